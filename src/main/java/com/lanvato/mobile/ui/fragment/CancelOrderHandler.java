/*
 * Takes the result of a cancel-order request on the main thread and updates the cart list fragment
 * given to the constructor. A successful CancelOrderResponse hides the rem_err line and reloads
 * the cart through getCartItems. A failed one shows its trimmed form-exception text in that line
 * and logs a "System Alert" view built from the first form exception. A missing or other-typed
 * result, or any message code other than 100, goes to AZUtils.handleConnectionError with the error
 * code chosen by msg.arg2.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.response.CancelOrderResponse;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.util.AZUtils;

 class CancelOrderHandler extends Handler {
	final AZCartListFragment fragment;
	 CancelOrderHandler(AZCartListFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Nothing runs once the fragment is no longer added to its activity, so no view lookups or
		// dialogs happen after it is detached.
		if(fragment.isAdded()){
			switch (msg.what){
			case 100:
				if ( msg.obj != null
				&& msg.obj instanceof CancelOrderResponse) {
					AZCartListFragment.hideProgressDialog();
					CancelOrderResponse cancelResp = (CancelOrderResponse)msg.obj;
					if(cancelResp != null && cancelResp.isSuccess()) {
						fragment.mRootView.findViewById(R.id.rem_err).setVisibility(View.GONE);
						fragment.getCartItems();
					}else {
						fragment.mRootView.findViewById(R.id.rem_err).setVisibility(View.VISIBLE);
						((TextView)fragment.mRootView.findViewById(R.id.rem_err)).setText(cancelResp.getFormException().trim());
						AppUsageCollector.getInstance()
						.trackView(
								"System Alert",
								0L,
								AZUtils.getDeviceId(fragment.mContext),
								AZBaseActivity.getSessionId(fragment.mContext),
								TrackingHelper.trackError(
										cancelResp.getFormExceptions().get(0),
										"Autozone:Cart List Page"));
					}
				}else {
					// msg.arg2 is used as an index into the AZNetworkErrorCodes constants, so it
					// must be a valid ordinal of that enum.
					AZUtils.handleConnectionError(fragment.getmActivity(), null, AZNetworkErrorCodes.values()[msg.arg2]);
				}
				break;
			default:
				// Every code other than 100 hides the dialog, reports the connection error and
				// logs a generic error view.
				AZCartListFragment.hideProgressDialog();
				AZUtils.handleConnectionError(fragment.getmActivity(), null, AZNetworkErrorCodes.values()[msg.arg2]);
				AppUsageCollector.getInstance().trackView(
						"System Alert",
						0L,
						AZUtils.getDeviceId(fragment.mContext),
						AZBaseActivity.getSessionId(fragment.mContext),
						TrackingHelper.trackError(
								"Unknow Error",
								"Autozone:Cart List Page"));
				break;
			}
		}
	}
}
