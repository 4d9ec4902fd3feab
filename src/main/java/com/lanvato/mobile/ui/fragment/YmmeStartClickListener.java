/*
 * Click listener that calls initiateYMMEVehicleFitmentService with 1 and null for the other three
 * arguments.
 */
package com.lanvato.mobile.ui.fragment;

import android.view.View;

class YmmeStartClickListener implements View.OnClickListener {
	final AZProductDetailFragment fragment;
	YmmeStartClickListener(AZProductDetailFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {		
		fragment.initiateYMMEVehicleFitmentService(1, null,
				null, null);
		
	}

}
