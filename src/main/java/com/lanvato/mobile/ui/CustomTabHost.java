package com.lanvato.mobile.ui;

import android.app.Instrumentation;
import android.app.LocalActivityManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;

import java.util.ArrayList;

/**
 * Tab container of the old tab version, modelled on TabHost: the indicators go into the
 * CustomTabWidget (@android:id/tabs), each tab's activity runs in the host's LocalActivityManager
 * and its window is shown in @android:id/tabcontent. The indicator of the cart tab carries a count
 * badge (R.id.count) and the tag "cart_tab". Its first child is the animation layer
 * (@android:id/content, a CustomAnimationLayout), so that findViewById meets it before the content
 * views of the tab activities' windows; it is drawn last, above the tabs.
 */
public class CustomTabHost extends FrameLayout {

	private final ArrayList<TabSpec> mTabSpecs = new ArrayList<TabSpec>();
	private CustomTabWidget mTabWidget;
	private FrameLayout mTabContent;
	private LocalActivityManager mLocalActivityManager;
	private int mCurrentTab = -1;
	private View mCurrentView;

	public CustomTabHost(Context context) {
		super(context);
		setChildrenDrawingOrderEnabled(true);
	}

	public CustomTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		setChildrenDrawingOrderEnabled(true);
	}

	/** Draws the first child (the animation layer) after all others. */
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		return i == childCount - 1 ? 0 : i + 1;
	}

	/**
	 * Finds the widget and the content frame and keeps the manager that runs the tab activities.
	 */
	void setup(LocalActivityManager activityManager) {
		mTabWidget = (CustomTabWidget) findViewById(android.R.id.tabs);
		mTabContent = (FrameLayout) findViewById(android.R.id.tabcontent);
		mLocalActivityManager = activityManager;
	}

	public TabSpec newTabSpec(String tag) {
		return new TabSpec(tag);
	}

	public void addTab(TabSpec tabSpec) {
		final int index = mTabSpecs.size();
		tabSpec.mIndicatorView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setCurrentTab(index);
			}
		});
		mTabWidget.addView(tabSpec.mIndicatorView,
				new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
		mTabSpecs.add(tabSpec);
		if (mCurrentTab == -1) {
			setCurrentTab(0);
		}
	}

	/**
	 * Shows the tab at index, starting its activity on first use.
	 */
	public void setCurrentTab(int index) {
		if (index < 0 || index >= mTabSpecs.size() || index == mCurrentTab) {
			return;
		}
		show(index, mTabSpecs.get(index).mIntent);
	}

	/**
	 * Shows the tab at index and hands it a search: its activity receives an ACTION_SEARCH intent
	 * with the query (onNewIntent).
	 * 
	 * @param recreate true to restart the tab's activity before the search is handed over
	 * @param searchQuery the search phrase
	 */
	public void setCurrentTab(int index, boolean recreate, String searchQuery) {
		final TabSpec spec = mTabSpecs.get(index);
		final Intent launch = new Intent(spec.mIntent);
		if (recreate) {
			launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		show(index, launch);
		final Intent search = new Intent(spec.mIntent).setAction(Intent.ACTION_SEARCH)
				.putExtra(SearchManager.QUERY, searchQuery);
		new Instrumentation().callActivityOnNewIntent(mLocalActivityManager.getActivity(spec.mTag), search);
	}

	private void show(int index, Intent intent) {
		if (mCurrentView != null) {
			mCurrentView.setVisibility(View.GONE);
		}
		if (mCurrentTab >= 0) {
			mTabSpecs.get(mCurrentTab).mIndicatorView.setSelected(false);
		}
		final TabSpec spec = mTabSpecs.get(index);
		final Window w = mLocalActivityManager.startActivity(spec.mTag, intent);
		final View view = w != null ? w.getDecorView() : null;
		if (spec.mLaunchedView != null && spec.mLaunchedView != view && spec.mLaunchedView.getParent() != null) {
			mTabContent.removeView(spec.mLaunchedView);
		}
		spec.mLaunchedView = view;
		mCurrentTab = index;
		mCurrentView = view;
		spec.mIndicatorView.setSelected(true);
		if (view != null) {
			if (view.getParent() == null) {
				mTabContent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			}
			view.setVisibility(View.VISIBLE);
			view.setFocusableInTouchMode(true);
			((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			view.requestFocus();
		}
	}

	/**
	 * A view of the current tab lost focus (e.g. hidden by the tab's view switcher): its window takes it
	 * back, so that keys such as BACK keep reaching the tab's activity.
	 */
	@Override
	public void clearChildFocus(View child) {
		super.clearChildFocus(child);
		if (mCurrentView != null) {
			mCurrentView.requestFocus();
		}
	}

	/**
	 * Focus given to the host (as out of touch mode after a view lost it) goes to the current tab's
	 * window first.
	 */
	@Override
	protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
		return mCurrentView != null && mCurrentView.requestFocus(direction, previouslyFocusedRect)
				|| super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
	}

	/**
	 * A tab: its tag, indicator and the activity it shows.
	 */
	public class TabSpec {
		private final String mTag;
		private View mIndicatorView;
		private Intent mIntent;
		private View mLaunchedView;

		private TabSpec(String tag) {
			mTag = tag;
		}

		public TabSpec setIndicator(String label) {
			return setIndicator(label, 0, false);
		}

		/**
		 * @param count the number shown in the badge (hidden while 0)
		 * @param isCartTab true for the cart tab, whose badge the application updates
		 */
		public TabSpec setIndicator(String label, int count, boolean isCartTab) {
			mIndicatorView = LayoutInflater.from(getContext()).inflate(R.layout.tab_indicator, mTabWidget, false);
			((TextView) mIndicatorView.findViewById(android.R.id.title)).setText(label);
			final TextView countView = (TextView) mIndicatorView.findViewById(R.id.count);
			countView.setText(String.valueOf(count));
			countView.setVisibility(isCartTab && count > 0 ? View.VISIBLE : View.GONE);
			if (isCartTab) {
				mIndicatorView.setTag("cart_tab");
			}
			return this;
		}

		public TabSpec setContent(Intent intent) {
			mIntent = intent;
			return this;
		}
	}
}
