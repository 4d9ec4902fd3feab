package com.lanvato.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

/**
 * Layer above the tabs in which views are placed at absolute positions for animations (a part
 * image flying to the cart tab). CustomAnimationLayout.LayoutParams(width, height, x, y) is
 * AbsoluteLayout's.
 */
@SuppressWarnings("deprecation")
public class CustomAnimationLayout extends AbsoluteLayout {

	public CustomAnimationLayout(Context context) {
		super(context);
	}

	public CustomAnimationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
