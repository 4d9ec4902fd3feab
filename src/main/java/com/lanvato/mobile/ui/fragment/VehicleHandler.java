/*
 * Receives the manage-vehicle result for AZProductDetailFragment and ignores it once the fragment
 * is no longer added. On success it clears the cached product details, rebuilds the user
 * preference view with the vehicle-only setting and shows the first tab. On failure it shows the
 * first form exception and logs a system-alert view. Any status other than 100 hides the progress
 * dialog and shows the network error selected by msg.arg2, as long as the activity exists.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.response.ManageMyVehicleModelResponse;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.util.AZConstants.PREF_OPTION;
import com.lanvato.mobile.util.AZUtils;

class VehicleHandler extends Handler {
	final AZProductDetailFragment fragment;

	VehicleHandler(AZProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.isAdded()) {
			switch (msg.what) {
			case 100:
				// Stored before the success check, so the fragment keeps even a failed response.
				fragment.mManageMyVehicleModelRes = (ManageMyVehicleModelResponse) msg.obj;
				if (fragment.mManageMyVehicleModelRes.isSuccess()) {
					fragment.mProductDetails = null;
					AZProductDetailFragment.hideProgressDialog();
					fragment.createUserPreferenceView(fragment.mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
					fragment.showTab(0);
				} else {
					AZProductDetailFragment.hideProgressDialog();
					// The first form exception is cast to String and used as the alert text, so
					// the list must hold at least one entry.
					String title = (fragment.mManageMyVehicleModelRes != null) ? (String) fragment.mManageMyVehicleModelRes.getFormExceptions().get(0) : ""; 
					AZProductDetailFragment.showAlertDialog(
							fragment.getmActivity(), title);
					AppUsageCollector.getInstance().trackView(
							"System Alert", 0L,
							AZUtils.getDeviceId(fragment.mContext),
							AZBaseActivity.getSessionId(fragment.mContext),
							TrackingHelper.trackError("",
									"Autozone:Product Detail Page"));

				}
				break;
			default:
				if (fragment.getmActivity() != null) {
					// msg.arg2 indexes AZNetworkErrorCodes by ordinal.
					AZUtils.handleConnectionError(fragment.getmActivity(),
							null, AZNetworkErrorCodes.values()[msg.arg2]);

					AZProductDetailFragment.hideProgressDialog();
				}
			}
		}
	}
}
