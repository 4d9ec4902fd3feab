/*
 * Handles the reply to a product details request, acting only while the fragment is still added. A
 * what of 100 carrying a CompleteProductDetailsResponse hides the progress dialog. On success it
 * stores the response, fills the detail views, shows the tab bar, and shows or hides the vehicle
 * fitment line from the first ATG entry; on failure it shows the fragment's alert. Any other what
 * value shows the alert and hides the dialog when an activity exists. In the what-100 case the
 * first tab is shown once a response object is found, whether or not it succeeded.
 */
package com.lanvato.mobile.ui.fragment;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.response.AtgProductDetailsResponse;
import com.lanvato.mobile.model.response.CompleteProductDetailsResponse;
import com.lanvato.mobile.util.AZUtils;

// product details handler
class AZProductDetailFragment$1 extends Handler {
	final AZProductDetailFragment fragment;

	AZProductDetailFragment$1(AZProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message message) {
		// Messages that arrive after the fragment is detached are ignored, so no view lookup runs
		// against a fragment that has left its activity.
		if ( fragment.isAdded() ) {
			switch (message.what) {
			case 100:
				CompleteProductDetailsResponse productDetailsRes = null;
				if (message.obj != null
						&& message.obj instanceof CompleteProductDetailsResponse) {
					productDetailsRes = (CompleteProductDetailsResponse) message.obj;
				} else {
					// A what-100 message without a CompleteProductDetailsResponse is reported as a
					// connection error. message.arg2 must be an ordinal of
					// AZNetworkErrorCodes, or values()[] throws.
					AZProductDetailFragment.hideProgressDialog();
					AZUtils.handleConnectionError(
							fragment.getmActivity(),
							null,
							AZNetworkErrorCodes.values()[message.arg2]);
					return;
				}
				AZProductDetailFragment.hideProgressDialog();
				// Success
				if (productDetailsRes != null
						&& productDetailsRes.isSuccess()) {
					// The response is kept on the fragment before populating, and the rest of this
					// branch reads it back through mProductDetails.
					fragment.mProductDetails = productDetailsRes;
					fragment.populateProductDetailViews(fragment.mProductDetails);
					fragment.mRootView.findViewById(R.id.tabView)
							.setVisibility(View.VISIBLE);
					
					
					// vehicle fit
					if (fragment.mProductDetails != null
							&& fragment.mProductDetails.getAtgResponse() != null
							&& fragment.mProductDetails.getAtgResponse().size() > 0) {
						// Only the first ATG entry is read, and the cast requires getAtgResponse
						// to hold AtgProductDetailsResponse items or it throws ClassCastException.
						String vehicleFit = ((AtgProductDetailsResponse) fragment.mProductDetails
								.getAtgResponse().get(0)).getVehicleFit();
						// A value spelled "null" in any letter case is treated like a missing
						// value, so the line is hidden rather than showing that word.
						if ( vehicleFit != null && !vehicleFit.equalsIgnoreCase("null")) {
							TextView vehicleFitment = (TextView) fragment.mRootView.findViewById(R.id.vehicle_fitment);
							if ( vehicleFitment != null ) {
								vehicleFitment.setVisibility(View.VISIBLE);
								vehicleFitment.setText(vehicleFit);
								Rect scrollBounds = new Rect();
								// The rectangle spans (0,0) to (left, height) in the view's own
								// coordinates, and immediate=true asks the parents to scroll it
								// into view without animation.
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
				} else {
					fragment.showAlertDialog();
				}

				// Show first tab as default
				fragment.showTab(0);
				break;

			// Every what other than 100 lands here, and unlike the what-100 fallback this path
			// does not read message.arg2.
			default:
				// populate error to the screen
				if (fragment.getmActivity() != null) {
					fragment.showAlertDialog();
					AZProductDetailFragment.hideProgressDialog();
				}
				break;
			}
		}
	}
}
