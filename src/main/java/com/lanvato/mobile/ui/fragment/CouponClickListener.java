/*
 * Sends a click on the coupon control to the fragment's performCoupon, whichever view was clicked.
 */
package com.lanvato.mobile.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class CouponClickListener implements OnClickListener {
	final AZCartListFragment fragment;
	CouponClickListener(AZCartListFragment fragment) {
		this.fragment = fragment;

	}
	@Override
	public void onClick(View v) {
		fragment.performCoupon();
	}
}
