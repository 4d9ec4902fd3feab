package com.lanvato.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of tab indicators of a CustomTabHost; the host adds one indicator view per tab, in tab
 * order.
 */
public class CustomTabWidget extends LinearLayout {

	public CustomTabWidget(Context context) {
		super(context);
	}

	public CustomTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
