/*
 * Handles the product details reply for a scanned code while the fragment is added. A what of 100
 * carrying a CompleteProductDetailsResponse hides the progress dialog. On success it stores the
 * response, fills the detail views and shows the tab bar. It then logs a scanner event when the
 * scan name is known, sets the vehicle fitment line from the first ATG entry and opens the first
 * tab. On failure it shows the scan alert. A what of -1 shows the scan alert and hides the dialog,
 * and any other what is ignored.
 */
package com.lanvato.mobile.ui.fragment;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.response.AtgProductDetailsResponse;
import com.lanvato.mobile.model.response.CompleteProductDetailsResponse;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.util.AZUtils;

// scan result handler
class AZProductDetailFragment$4 extends Handler {
	final AZProductDetailFragment fragment;

	AZProductDetailFragment$4(AZProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message message) {
		if (fragment.isAdded()) {
			switch (message.what) {
			case 100:
				CompleteProductDetailsResponse productDetailsRes = null;
				if (message.obj != null
						&& message.obj instanceof CompleteProductDetailsResponse) {
					productDetailsRes = (CompleteProductDetailsResponse) message.obj;
				} else {
					// message.arg2 must be an ordinal of AZNetworkErrorCodes, or
					// values()[] throws.
					AZUtils.handleConnectionError(fragment.getmActivity(), null,
							AZNetworkErrorCodes.values()[message.arg2]);
					return;
				}
				AZProductDetailFragment.hideProgressDialog();
				// Success
				if (productDetailsRes != null && productDetailsRes.isSuccess()) {
					fragment.mProductDetails = productDetailsRes;
					fragment.populateProductDetailViews(fragment.mProductDetails);
					fragment.mRootView.findViewById(R.id.tabView).setVisibility(
							View.VISIBLE);

					// vehicle fit
					if (fragment.mProductDetails != null
							&& fragment.mProductDetails.getAtgResponse() != null
							&& fragment.mProductDetails.getAtgResponse().size() > 0) {
						// Code scanner tracking for barcode scan
						if (fragment.mProductExtraRes != null
								&& fragment.mProductExtraRes.getName() != null) {
							// The event carries the device id and the session id of the hosting
							// activity, and the scanned name is prefixed with "UPC-" for
							// trackCodeScanner. It fires only when the ATG list is non-empty.
							AppUsageCollector
									.getInstance()
									.trackEvent(
											"Scanner",
											"Product barcode has been scanned",
											"Barcode Scan",
											"1",
											AZUtils.getDeviceId(fragment.getActivity()),
											AZBaseActivity.getSessionId(fragment.getActivity()),
											TrackingHelper.trackCodeScanner("UPC-"
													+ fragment.mProductExtraRes.getName()));
						}

						// Only the first ATG entry is read, cast to AtgProductDetailsResponse, and
						// a value spelled "null" in any case counts as missing and hides the line.
						String vehicleFit = ((AtgProductDetailsResponse) fragment.mProductDetails
								.getAtgResponse().get(0)).getVehicleFit();
						if ( vehicleFit != null && !vehicleFit.equalsIgnoreCase("null")) {
							TextView vehicleFitment = (TextView) fragment.mRootView.findViewById(R.id.vehicle_fitment);
							if ( vehicleFitment != null ) {
								vehicleFitment.setVisibility(View.VISIBLE);
								vehicleFitment.setText(vehicleFit);
								Rect scrollBounds = new Rect();
								// The rectangle spans (0,0) to (left, height) in the view's
								// coordinates, and immediate=true scrolls it into view without
								// animation; the hidden branch does the same.
								scrollBounds.set(0, 0, vehicleFitment.getLeft(), (int) vehicleFitment.getHeight());
								vehicleFitment.requestRectangleOnScreen(scrollBounds, true );
							}
						} else {
							TextView vehicleFitment = (TextView) fragment.mRootView.findViewById(R.id.vehicle_fitment);
							if ( vehicleFitment != null ) {
								vehicleFitment.setVisibility(View.GONE);
								Rect scrollBounds = new Rect();
								scrollBounds.set(0, 0, vehicleFitment.getLeft(), (int) vehicleFitment.getHeight());
								vehicleFitment.requestRectangleOnScreen(scrollBounds, true );
							}
						}
					}
					// Show first tab as default
					fragment.showTab(0);
				} else {
					fragment.qr_showAlertDialog();
				}
				break;
			case -1:
				// populate error to the screen
				if (fragment.getmActivity() != null) {
					fragment.qr_showAlertDialog();
					AZProductDetailFragment.hideProgressDialog();
				}
				break;
			// Messages with any what other than 100 and -1 are dropped, so they leave the progress
			// dialog as it is.
			default:
				break;
			}
		}
	}
}
