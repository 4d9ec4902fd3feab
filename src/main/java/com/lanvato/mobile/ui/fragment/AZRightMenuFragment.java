/*
 * Builds a right-side filter menu from a product shelf description read out of the app assets,
 * with one checkbox row per filter type and per filter category. onCreateView parses
 * product_shelf_page.json with a Jackson ObjectMapper and then builds the view with getMenView. A
 * single onClick handles every button and row: rows toggle their box and keep mSelectedTypes or
 * mSelectedCategories in step, reset buttons clear one group, and both done buttons ask the host
 * to close the menu. The selection lists outlive any one view, so a rebuilt menu shows the same
 * boxes checked.
 */
package com.lanvato.mobile.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.ProductShelfModel;
import com.lanvato.mobile.ui.control.AZLinearLayout;
import com.lanvato.mobile.util.AZLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

@SuppressLint({ "ValidFragment", "NewApi" })
public class AZRightMenuFragment extends AZBaseFragment implements
		View.OnClickListener {

	// Checkboxes of the current view only; getMenView clears and refills these so a reset never
	// touches boxes from an older view.
	private final ArrayList<CheckBox> mCategoryBoxes = new ArrayList<CheckBox>();
	
	private ProductShelfModel mProductShelfPage = null;
	
	
	// Labels of the checked boxes, kept apart from the views so the state survives a rebuild of
	// the menu.
	private final ArrayList<String> mSelectedCategories = new ArrayList<String>();
	private final ArrayList<String> mSelectedTypes = new ArrayList<String>();
	private final ArrayList<CheckBox> mTypeBoxes = new ArrayList<CheckBox>();

	private LayoutInflater mInflater;

	// Requires mProductShelfPage and mInflater to be set, which onCreateView does before calling
	// this. Each row gets a tag naming its group and a checkbox tagged with its label; a box
	// starts checked when that label is already in the group's selection list.
	public View getMenView(ViewGroup mContainer,
			Bundle savedInstanceState) {

		List<String> filterType = mProductShelfPage.getFilterType();
		List<String> filterCategory = mProductShelfPage.getFilterCategory();
		mTypeBoxes.clear();
		mCategoryBoxes.clear();
		
		View view = mInflater.inflate(R.layout.fragment_filter_right_menu,
				null);
		LinearLayout typeLayout = (LinearLayout) view
				.findViewById(R.id.filter_type_linear_layout);

		LinearLayout categoryLayout = (LinearLayout) view
				.findViewById(R.id.filter_category_linear_layout);

		AZLinearLayout scrollView = (AZLinearLayout) view
				.findViewById(R.id.alert_container);
		// Taking clicks on the container lets onClick swallow them, so they stop there.
		scrollView.setOnClickListener(this);

		int count = filterType.size();
		for (int i = 0; i < count; i++) {
			View row = mInflater.inflate(R.layout.filter_row, null);
			TextView tv = (TextView) row.findViewById(R.id.filter_text);
			CheckBox cb = (CheckBox) row.findViewById(R.id.filter_check_box);

			tv.setText(filterType.get(i));
			cb.setTag(filterType.get(i));
			cb.setChecked(mSelectedTypes.contains(filterType.get(i)));
			// onClick reads this tag to tell a type row from a category row.
			row.setTag("filter_type");
			row.setOnClickListener(this);
			mTypeBoxes.add(cb);
			typeLayout.addView(row);
		}

		count = filterCategory.size();
		for (int i = 0; i < count; i++) {
			View row = mInflater.inflate(R.layout.filter_row, null);
			TextView tv = (TextView) row.findViewById(R.id.filter_text);
			CheckBox cb = (CheckBox) row.findViewById(R.id.filter_check_box);

			tv.setText(filterCategory.get(i));
			cb.setTag(filterCategory.get(i));
			cb.setChecked(mSelectedCategories.contains(filterCategory.get(i)));
			row.setTag("filter_category");
			row.setOnClickListener(this);
			mCategoryBoxes.add(cb);
			categoryLayout.addView(row);
		}

		TextView tvDone = (TextView) view.findViewById(R.id.title_done_button);
		tvDone.setOnClickListener(this);

		tvDone = (TextView) view.findViewById(R.id.done_button);
		tvDone.setOnClickListener(this);

		tvDone = (TextView) view.findViewById(R.id.filter_type_reset);
		tvDone.setOnClickListener(this);

		tvDone = (TextView) view.findViewById(R.id.filter_category_reset);
		tvDone.setOnClickListener(this);

		return view;

	}

	@Override
	public void onClick(View v) {

		// All views share this one listener, so the view id picks the action.
		if (v.getId() == R.id.title_done_button || v.getId() == R.id.done_button) {
			if (mBaseOperation != null)
				mBaseOperation.onCloseRightMenu();
		} else if (v.getId() == R.id.filter_type_reset) {
			resetFilter(mTypeBoxes);
			// resetFilter only unchecks boxes, so the selection list is cleared here as well to
			// keep the two matching.
			mSelectedTypes.clear();
		} else if (v.getId() == R.id.filter_category_reset) {
			resetFilter(mCategoryBoxes);
			mSelectedCategories.clear();
		} else if (v.getId() == R.id.alert_container) {
			return;
		} else if (v.getId() == R.id.filter_row) {
			// Rows are matched by the id R.id.filter_row and told apart by the group tag set in
			// getMenView.
			String tag = (String) v.getTag();

			if (tag != null) {
				CheckBox cb = (CheckBox) v.findViewById(R.id.filter_check_box);
				String filterTag = (String) cb.getTag();
				if (tag.equalsIgnoreCase("filter_type")) {

					// The row click toggles the box itself, and the list follows: unchecking
					// removes one occurrence of the label, checking appends it.
					if (cb.isChecked()) {
						cb.setChecked(false);
						mSelectedTypes.remove(filterTag);
					} else {
						cb.setChecked(true);
						mSelectedTypes.add(filterTag);
					}
					// For illustration, checking "Oil" then "Filters" logs "selectedTypes Oil,
					// Filters, " with a trailing separator.
					String selectedTypes = "";
					for (String tp : mSelectedTypes) {
						selectedTypes = selectedTypes + tp + ", ";
					}
					Log.d("@@##", "selectedTypes " + selectedTypes);

				} else if (tag.equalsIgnoreCase("filter_category")) {
					
					// Same toggle as for types, applied to mSelectedCategories.
					if (cb.isChecked()) {
						cb.setChecked(false);
						mSelectedCategories.remove(filterTag);
					} else {
						cb.setChecked(true);
						mSelectedCategories.add(filterTag);
					}
					String selectedTypes = "";
					
					for (String tp : mSelectedCategories) {
						selectedTypes = selectedTypes + tp + ", ";
					}
					Log.d("@@##", "selectedTypes " + selectedTypes);

				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mInflater = inflater;
		setTimeToLoad(System.currentTimeMillis());
		try {
			// On an IOException the failure is only logged, and mProductShelfPage keeps its
			// earlier value, null the first time.
			InputStream is= getActivity().getAssets().open("product_shelf_page.json"); //$NON-NLS-1$
			ObjectMapper mapper = new ObjectMapper();
			mProductShelfPage = mapper.readValue(is, ProductShelfModel.class);
		} catch (IOException iox) {
			AZLogger.exceptionLog(iox);
		}
		View myView = getMenView(container, savedInstanceState);

		return myView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The reported time counts from the stamp set in onCreateView.
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(),
				"Autozone:Right Menu Page");
	}

	/* (non-Javadoc)
	 * @see com.lanvato.mobile.ui.fragment.AZBaseFragment#onVehicleSet()
	 */
	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
		
	}

	// Unchecks each box in the given list; the caller clears the matching selection list.
	public void resetFilter(ArrayList<CheckBox> boxes) {

		int acount = boxes.size();
		for (int i = 0; i < acount; i++) {
			boxes.get(i).setChecked(false);
		}
	}

}
