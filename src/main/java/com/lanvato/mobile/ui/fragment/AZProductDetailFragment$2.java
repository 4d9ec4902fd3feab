/*
 * Handles the reply to a product review request while the fragment is added. A what of 100 with a
 * ProductReviewDetailsResponse hides the progress dialog, stores the response in
 * mProductReviewDetailsRes and populates the review views. Without a response, the review layout
 * is swapped for the error text. Any other what reports a connection error from message.arg2,
 * hides the dialog and shows the same error text.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.response.ProductReviewDetailsResponse;
import com.lanvato.mobile.util.AZUtils;

class AZProductDetailFragment$2 extends Handler {
	final AZProductDetailFragment fragment;

	AZProductDetailFragment$2(AZProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message message) {
		if ( fragment.isAdded() ) {
			// Both views are looked up before the switch because the failure branches toggle them
			// as a pair: the layout is hidden and the error text shown.
			LinearLayout producReviewLayout = (LinearLayout) fragment.mRootView
					.findViewById(R.id.product_review_layout);
			TextView productReviewError = (TextView) fragment.mRootView
					.findViewById(R.id.review_error);
			switch (message.what) {
			case 100:
				ProductReviewDetailsResponse productReviewDetailsRes = null;
				if (message.obj != null
						&& message.obj instanceof ProductReviewDetailsResponse) {
					productReviewDetailsRes = (ProductReviewDetailsResponse) message.obj;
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
				if (productReviewDetailsRes != null && fragment.isAdded()) {
					fragment.mProductReviewDetailsRes = productReviewDetailsRes;
					fragment.populateProductReviewViews();
				} else {
					producReviewLayout.setVisibility(View.GONE);
					productReviewError.setVisibility(View.VISIBLE);
				}
				break;

			default:
				// populate error to the screen
				if (fragment.getmActivity() != null) {
					// The error code is taken from arg2 by its ordinal in AZNetworkErrorCodes, as
					// in the what-100 fallback.
					AZUtils.handleConnectionError(
							fragment.getmActivity(),
							null,
							AZNetworkErrorCodes.values()[message.arg2]);
					AZProductDetailFragment.hideProgressDialog();
					producReviewLayout.setVisibility(View.GONE);
					productReviewError.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	}
}
