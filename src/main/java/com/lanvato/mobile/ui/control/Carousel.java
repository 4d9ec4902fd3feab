/*
 * Builds a vertical box with a ViewPager that takes all the height left over and a row of page
 * dots below it. setupUI hands a fixed list of page views to the pager through an inline
 * PagerAdapter and tells the indicator how many pages there are.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable row of pages (banners, product images, first-run pages) with the page dots of
 * AZCirclePageIndicator below it. The pages are handed over by setupUI.
 */
public class Carousel extends LinearLayout {

	private final ViewPager mPager;
	private final AZCirclePageIndicator mIndicator;

	public Carousel(Context context) {
		this(context, null);
	}

	public Carousel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mPager = new ViewPager(context);
		// A height of 0 with weight 1 lets the pager fill whatever height the indicator does not
		// use.
		addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		mIndicator = new AZCirclePageIndicator(context);
		// The 20 is in dp: on a screen with density 2.0 the indicator row is 40 px high.
		addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (20 * getResources().getDisplayMetrics().density)));
	}

	public void setupUI(final List<View> pages) {
		// The adapter works on its own copy, so later changes to the caller's list cannot change
		// the page count the pager was given.
		final List<View> views = new ArrayList<View>(pages);
		mPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page view is its own key object, returned as-is by instantiateItem.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = views.get(position);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The view is removed from the pager but stays in the list, so instantiateItem can
				// add the same instance again when the user swipes back to it. A view can have
				// only one parent, so it must be removed before it is added again.
				container.removeView((View) object);
			}
		});
		mIndicator.setCount(views.size(), mPager);
		// The pager shows the first page after a new adapter is set, so the indicator is told to
		// match it.
		mIndicator.onPageSelected(0);
	}
}
