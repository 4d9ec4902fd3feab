/*
 * Click listener that restarts the vehicle lookup at level 0, passing the fragment's selected make
 * and model and no year.
 */
package com.lanvato.mobile.ui.fragment;

import android.view.View;

class AZProductDetailFragment$10 implements View.OnClickListener {
	final AZProductDetailFragment fragment;

	AZProductDetailFragment$10(AZProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.initiateYMMEVehicleFitmentService(0, fragment.mSelectedMake,
				fragment.mSelectedModel, null);
	}
}
