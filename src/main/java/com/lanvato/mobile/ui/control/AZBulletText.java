/*
 * A BaseCheckBox that is drawn as a bullet point: each constructor calls init, which runs the base
 * init first and then sets a left padding from resources and the bullet drawable as the button.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvato.mobile.R;

public class AZBulletText extends BaseCheckBox
{

    public AZBulletText(Context context)
    {
        super(context);
        init(context, null);
    }

    public AZBulletText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public AZBulletText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs)
    {
        super.init(context, attrs);
        // set for bullet
        this.setPadding((int) getResources().getDimension(R.dimen.bullet_padding), 0, 0, 0);
        this.setButtonDrawable(R.drawable.az_bullet);
    }

}
