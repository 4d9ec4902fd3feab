/*
 * Click listener that calls initiateYMMEVehicleFitmentService with 2, the fragment's current
 * mSelectedMake and null for the last two arguments.
 */
package com.lanvato.mobile.ui.fragment;

import android.view.View;

class YmmeMakeClickListener implements View.OnClickListener {
	final AZProductDetailFragment fragment;
	YmmeMakeClickListener(AZProductDetailFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {	
		fragment.initiateYMMEVehicleFitmentService(2, fragment.mSelectedMake,
				null, null);
	}

}
