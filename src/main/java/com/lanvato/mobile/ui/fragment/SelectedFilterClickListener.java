/*
 * Handles the close icon on an applied-filter row. It reads the SelectedFilter stored as the
 * view's tag and reports that filter's URL to OnViewResult; it does nothing when the callback or
 * the tag is null.
 */
package com.lanvato.mobile.ui.fragment;

import android.view.View;

import com.lanvato.mobile.model.response.SelectedFilter;

class SelectedFilterClickListener implements View.OnClickListener {
	final AZProductFilterFragment fragment;
	SelectedFilterClickListener(AZProductFilterFragment fragment2) {
		fragment=fragment2;
	}
	@Override
	public void onClick(View v) {

	final SelectedFilter selectedFilter = (SelectedFilter) v.getTag();
	// Both position arguments are -1 because this row is not part of the refinement list.
	if (fragment.mOnViewResult != null && selectedFilter != null)
		fragment.mOnViewResult.onItemClick(
				selectedFilter
						.getRefinmentUrl(),
				-1,
				-1,
				fragment.mFilterOperation);
	}
}
