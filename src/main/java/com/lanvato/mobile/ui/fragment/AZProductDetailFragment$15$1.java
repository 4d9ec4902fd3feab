/*
 * Positive-button handler for the vehicle confirmation dialog. It passes the response captured at
 * construction to setDefaultVehicle, reaching the fragment through the enclosing click listener.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.DialogInterface;

import com.lanvato.mobile.model.response.ProductDetailsAtgYMMEModelResponse;

class AZProductDetailFragment$15$1 implements
		android.content.DialogInterface.OnClickListener {
	final AZProductDetailFragment$15 parent;
	private final ProductDetailsAtgYMMEModelResponse response;

	AZProductDetailFragment$15$1(AZProductDetailFragment$15 parent,
			ProductDetailsAtgYMMEModelResponse response) {
		this.parent = parent;
		this.response = response;
	}

	public void onClick(DialogInterface dialog, int which) {
		parent.fragment.setDefaultVehicle(response);
	}
}
