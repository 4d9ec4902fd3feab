/*
 * Draws a row of page dots for a ViewPager, with the current page in a second colour. setCount
 * registers the indicator as the pager's listener and stores the page count; onPageSelected stores
 * the chosen page and redraws; onSizeChanged records the width used to place the row. Dots are 30
 * px apart with a radius of 10 and their centres at y = 10.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;

import com.lanvato.mobile.util.AZLogger;

public class AZCirclePageIndicator extends View implements OnPageChangeListener {

	private int mSelectedPageIndex;
	private int mViewWidth;
	private int mCount;
	Paint mPaintInactive;
	Paint mPaintActive;

	public AZCirclePageIndicator(Context context) {
		super(context);
		init(context);
	}

	public AZCirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AZCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Without this, the View framework may skip onDraw for this view.
		setWillNotDraw(false);
		mPaintInactive = new Paint();
		mPaintInactive.setStrokeWidth(20f);
		mPaintInactive.setColor(Color.RED);
		mPaintActive = new Paint();
		mPaintActive.setStrokeWidth(20f);
		mPaintActive.setColor(Color.YELLOW);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		AZLogger.debugLog("control","inside onDraw of com.lanvato.mobile.ui.control.CirclePageIndicator");
		// Example: with a width of 300 and 4 pages, leftPadding is 90, so the dots are drawn at x
		// = 90, 120, 150 and 180.
		int leftPadding = ((mViewWidth - mCount * 30) / 2);
		for (int i = 0; i < mCount; i++) {
			canvas.drawCircle(leftPadding + i * 30, 10f, 10f, mPaintInactive);
		}
		// no active dot until a page count has been set
		if (mCount > 0) {
			// The index is reduced modulo the count; for example, page 5 of 4 highlights dot 1, at
			// leftPadding + 30.
			canvas.drawCircle(leftPadding + mSelectedPageIndex % mCount * 30, 10f, 10f, mPaintActive);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		AZLogger.debugLog("control","inside onPageScrollStateChanged of com.lanvato.mobile.ui.control.CirclePageIndicator");
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		AZLogger.debugLog("control","inside onPageScrolled of com.lanvato.mobile.ui.control.CirclePageIndicator");
	}

	@Override
	public void onPageSelected(int position) {
		AZLogger.debugLog("control","inside onPageSelected of com.lanvato.mobile.ui.control.CirclePageIndicator");
		mSelectedPageIndex = position;
		invalidate();
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mViewWidth = w;
	}

	public void setCount(int count, ViewPager container) {
		AZLogger.debugLog("control","inside setCount of com.lanvato.mobile.ui.control.CirclePageIndicator");
		// setOnPageChangeListener replaces any listener that was already set on the pager.
		container.setOnPageChangeListener(this);
		mCount = count;
		invalidate();
	}

	public void setAnimationSetupCallBack(AnimationSetupCallBack animationSetupCallBack) {

	}
	
	public static interface AnimationSetupCallBack {

		 void startAnimation();
	}
}
