/*
 * Click listener bound to one YMME option that advances the vehicle selection according to the
 * level stored in mYMMEModelRes. Level 1 stores the make and requests level 2, and level 2 stores
 * the model and requests level 0. Level 0 stores the year and requests level 3 with make, model
 * and year. Level 3 opens a confirmation dialog whose OK button calls setDefaultVehicle with this
 * option.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.lanvato.mobile.model.response.ProductDetailsAtgYMMEModelResponse;

class AZProductDetailFragment$15 implements View.OnClickListener {
	final AZProductDetailFragment fragment;
	private final ProductDetailsAtgYMMEModelResponse response;

	AZProductDetailFragment$15(AZProductDetailFragment fragment,
			ProductDetailsAtgYMMEModelResponse response) {
		this.fragment = fragment;
		this.response = response;
	}

	public void onClick(View v) {
		if (fragment.mYMMEModelRes.getLevel() == 0) {
			fragment.mSelectedYear = response;
			fragment.initiateYMMEVehicleFitmentService(3, fragment.mSelectedMake,
					fragment.mSelectedModel, fragment.mSelectedYear);
		} else if (fragment.mYMMEModelRes.getLevel() == 1) {
			fragment.mSelectedMake = response;
			fragment.initiateYMMEVehicleFitmentService(2, fragment.mSelectedMake, null, null);
		} else if (fragment.mYMMEModelRes.getLevel() == 2) {
			fragment.mSelectedModel = response;
			fragment.initiateYMMEVehicleFitmentService(0, fragment.mSelectedMake,
					fragment.mSelectedModel, null);
		} else if ((fragment.mYMMEModelRes.getLevel() == 3)
				&& (fragment.isAdded())) {
			// The dialog is built only while the fragment is added, because the builder needs the
			// hosting activity from getActivity.
			AlertDialog.Builder msgBox = new AlertDialog.Builder(fragment.getActivity());
			msgBox.setTitle(2131230746);
			msgBox.setMessage(2131230811);
			msgBox.setPositiveButton(
					android.R.string.ok,
					new AZProductDetailFragment$15$1(this, response));
			msgBox.setNegativeButton(android.R.string.cancel,
					new AZProductDetailFragment$15$2(this));
			msgBox.create().show();
		}
	}
}
