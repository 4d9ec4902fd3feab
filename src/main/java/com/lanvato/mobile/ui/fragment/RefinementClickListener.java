/*
 * Handles taps on the refinement list. A tap on the selected row clears the selection. A tap on
 * any other row selects it and reports its refinement URL to OnViewResult, along with
 * mFilterPosition, the tapped position and mFilterOperation. The adapter's selection and the
 * fragment's mPreviousSelectedPosition are updated together, so Apply and a later refetch see the
 * same row.
 */
package com.lanvato.mobile.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lanvato.mobile.model.response.Refinement;

class RefinementClickListener implements AdapterView.OnItemClickListener {
	final AZProductFilterFragment fragment;
	RefinementClickListener(AZProductFilterFragment fragment){

		this.fragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {

		// The adapter's current selection, -1 for none, decides between clearing and selecting.
		int selection = fragment.mAZSearchRepairHelpAdapter
				.getSelection();
		if (selection > -1) {
			// Tapping the selected row again clears the selection
			if (selection == position) {
				fragment.mAZSearchRepairHelpAdapter
						.setSelection(-1);

				fragment.mPreviousSelectedPosition = -1;
			} else {
				fragment.mAZSearchRepairHelpAdapter.setSelection(position);
				fragment.mPreviousSelectedPosition = position;

				// The reported position is the flat list index, which counts header rows: with
				// ["Brand", A, B], tapping B passes 2.
				if ((Refinement) fragment.mAZSearchRepairHelpAdapter
						.getItem(position) != null)
					fragment.mOnViewResult.onItemClick(
							((Refinement) fragment.mAZSearchRepairHelpAdapter
									.getItem(position))
									.getRefinmentUrl(),
									fragment.mFilterPosition, position,
									fragment.mFilterOperation);
			}

		} else {
			fragment.mAZSearchRepairHelpAdapter.setSelection(position);

			fragment.mPreviousSelectedPosition = position;
			if ((Refinement) fragment.mAZSearchRepairHelpAdapter
					.getItem(position) != null)
				fragment.mOnViewResult.onItemClick(
						((Refinement) fragment.mAZSearchRepairHelpAdapter
								.getItem(position)).getRefinmentUrl(),
								fragment.mFilterPosition, position,
								fragment.mFilterOperation);
		}

	}

}
