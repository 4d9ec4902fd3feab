/*
 * Shows search results as a ViewPager of four pages (parts, accessories, cross reference and
 * repair help), switched by four header buttons. Each button's click goes through onClick to
 * showTab, which resets all four labels, highlights the chosen one and moves the pager to that
 * page. onCreateView also adds the shared preference and search views, and onVehicleSet rebuilds
 * the preference view when a vehicle is chosen.
 */
package com.lanvato.mobile.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZSearchFragmentPagerAdapter;
import com.lanvato.mobile.ui.control.AZRobotoRegularTextView;
import com.lanvato.mobile.util.AZConstants.PREF_OPTION;

public class AZSearchResultFragment extends AZBaseFragment implements
		View.OnClickListener {
	private LinearLayout mButtonParts, mButtonAccessories, mButtonCrossRef,
			mButtonRepairHelp;
	private ViewPager mSearchPager;
	private View mRootView;

	/**
	 * Each call creates the regular font from assets and sets all four labels back to the
	 * attribute colour before highlighting one in white. A position outside 0 to 3 leaves every
	 * label unhighlighted and the pager where it was; for example, showTab(2) whitens the
	 * cross-reference label and calls setCurrentItem(2).
	 */
	private void showTab(int position) {
		Typeface mFont = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/" + getResources().getString(R.string.font_regular));

		AZRobotoRegularTextView textViewParts = (AZRobotoRegularTextView) mRootView
				.findViewById(R.id.textViewParts);
		textViewParts.setTextColor(getActivity().getResources().getColor(
				R.color.prodcut_attribute_value_color));
		textViewParts.setTypeface(mFont);

		AZRobotoRegularTextView textViewAccessories = (AZRobotoRegularTextView) mRootView
				.findViewById(R.id.textViewAccessories);
		textViewAccessories.setTextColor(getActivity().getResources().getColor(
				R.color.prodcut_attribute_value_color));
		textViewAccessories.setTypeface(mFont);

		AZRobotoRegularTextView textViewCrossRef = (AZRobotoRegularTextView) mRootView
				.findViewById(R.id.textViewCrossRef);
		textViewCrossRef.setTextColor(getActivity().getResources().getColor(
				R.color.prodcut_attribute_value_color));
		textViewCrossRef.setTypeface(mFont);

		AZRobotoRegularTextView textViewRepairHelp = (AZRobotoRegularTextView) mRootView
				.findViewById(R.id.textViewRepairHelp);
		textViewRepairHelp.setTextColor(getActivity().getResources().getColor(
				R.color.prodcut_attribute_value_color));
		textViewRepairHelp.setTypeface(mFont);

		// The page index must match the order of pages in the pager adapter.
		if (position == 0) {

			textViewParts.setTextColor(getActivity().getResources().getColor(
					R.color.white));
			mSearchPager.setCurrentItem(0);
		} else if (position == 1) {
			textViewAccessories.setTextColor(getActivity().getResources()
					.getColor(R.color.white));
			mSearchPager.setCurrentItem(1);

		} else if (position == 2) {
			textViewCrossRef.setTextColor(getActivity().getResources().getColor(
					R.color.white));
			mSearchPager.setCurrentItem(2);
		} else if (position == 3) {
			textViewRepairHelp.setTextColor(getActivity().getResources()
					.getColor(R.color.white));
			mSearchPager.setCurrentItem(3);
		}
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by view id; clicks from any other view go to the base class.
		if (v.getId() == mButtonParts.getId()) {
			showTab(0);

		} else if (v.getId() == mButtonAccessories.getId()) {
			showTab(1);

		} else if (v.getId() == mButtonCrossRef.getId()) {
			showTab(2);

		} else if (v.getId() == mButtonRepairHelp.getId()) {
			showTab(3);

		} else {
			super.onClick(v);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base class view is ignored, and this fragment's own layout is returned instead.
		super.onCreateView(inflater, container, savedInstanceState);
		mRootView = inflater.inflate(R.layout.fragment_search_result, container, false);
		setTimeToLoad(System.currentTimeMillis());
		mButtonParts = (LinearLayout) mRootView
				.findViewById(R.id.buttonParts);
		mButtonParts.setOnClickListener(this);

		mButtonAccessories = (LinearLayout) mRootView
				.findViewById(R.id.buttonAccessories);
		mButtonAccessories.setOnClickListener(this);

		mButtonCrossRef = (LinearLayout) mRootView
				.findViewById(R.id.buttonCrossRef);
		mButtonCrossRef.setOnClickListener(this);

		mButtonRepairHelp = (LinearLayout) mRootView
				.findViewById(R.id.buttonRepairHelp);
		mButtonRepairHelp.setOnClickListener(this);

		mSearchPager = (ViewPager) mRootView
				.findViewById(R.id.fragmentSearchpager);

		// Uses the child fragment manager because the pages are nested inside this fragment.
		AZSearchFragmentPagerAdapter searchPagerAdapter = new AZSearchFragmentPagerAdapter(
				getChildFragmentManager());

		mSearchPager.setAdapter(searchPagerAdapter);

		// Starts on the parts page with its label highlighted.
		showTab(0);
		// The preference view here shows only the vehicle, with a setting option.
		createUserPreferenceView(mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
		createSearchView(mRootView);
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(),
				"Autozone:Search Result Page");
	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
		// Skipped while the fragment has no activity; otherwise the vehicle summary is rebuilt in
		// the existing root view.
		if (getmActivity() != null) {
			createUserPreferenceView(mRootView,
					PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
		}

	}

}
