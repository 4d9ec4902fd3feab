/*
 * A BaseCheckBox whose constructors all run the base init, which here only adds a debug log entry.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvato.mobile.util.AZLogger;

public class AZCheckbox extends BaseCheckBox
{

    public AZCheckbox(Context context)
    {
        super(context);
        init(context, null);
    }

    public AZCheckbox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public AZCheckbox(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs)
    {
        super.init(context, attrs);
        AZLogger.debugLog("control","inside init of com.lanvato.mobile.ui.control.AZCheckbox");
    }

}
