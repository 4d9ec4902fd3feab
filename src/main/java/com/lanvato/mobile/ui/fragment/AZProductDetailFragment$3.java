/*
 * Handles the reply to a vehicle fitment (YMME) request while the fragment is added. A what of 100
 * carrying a successful ProductDetailsYMMEModelResponse replaces mYMMEModelRes and redraws the
 * fitment views. An unsuccessful reply instead hides the progress layout and shows the error text.
 * Any other what reports a connection error from message.arg2 and shows the same error state.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.response.ProductDetailsYMMEModelResponse;
import com.lanvato.mobile.util.AZUtils;

// vehicle fitment handler
class AZProductDetailFragment$3 extends Handler {
	final AZProductDetailFragment fragment;

	AZProductDetailFragment$3(AZProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message message) {
		if ( fragment.isAdded() ) {
			LinearLayout progressLayout = (LinearLayout) fragment.mRootView
					.findViewById(R.id.pr_ymme_progress_layout);
			TextView productYMMEError = (TextView) fragment.mRootView
					.findViewById(R.id.pr_ymme_error);
			switch (message.what) {
			case 100:
				ProductDetailsYMMEModelResponse ymmeResponse = null;
				if (message.obj != null
						&& message.obj instanceof ProductDetailsYMMEModelResponse) {
					ymmeResponse = (ProductDetailsYMMEModelResponse) message.obj;
				} else {
					// message.arg2 must be an ordinal of AZNetworkErrorCodes, or
					// values()[] throws.
					AZUtils.handleConnectionError(
							fragment.getmActivity(),
							null,
							AZNetworkErrorCodes.values()[message.arg2]);
					return;
				}
				AZProductDetailFragment.hideProgressDialog();
				// Success
				if (ymmeResponse != null && fragment.isAdded()
						&& ymmeResponse.isSuccess()) {
					// The level is read from the old response before it is replaced and then
					// copied onto the new one, so the option listeners dispatch on that level, not
					// on the level carried by the reply. For example, with mYMMEModelRes at level
					// 1, the new response is also set to level 1. mYMMEModelRes must already be
					// non-null here or getLevel throws.
					int level = fragment.mYMMEModelRes.getLevel();
					fragment.mYMMEModelRes = ymmeResponse;
					fragment.mYMMEModelRes.setLevel(level);
					fragment.populateYMMEVehicleFitmentViews();
				} else {
					progressLayout.setVisibility(View.GONE);
					productYMMEError.setVisibility(View.VISIBLE);
				}
				break;

			default:
				// populate error to the screen
				if (fragment.getmActivity() != null) {
					AZUtils.handleConnectionError(
							fragment.getmActivity(),
							null,
							AZNetworkErrorCodes.values()[message.arg2]);
					AZProductDetailFragment.hideProgressDialog();
					progressLayout.setVisibility(View.GONE);
					productYMMEError.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	}
}
