/*
 * Handles the set-vehicle result for AZProductDetailFragment. Status 100 hides the progress
 * dialog, calls callManageVehicle and records an analytics event with the default vehicle's year,
 * make, model and engine joined by commas. Status -1 hides the dialog even when the fragment is
 * detached. If the fragment is still added, it then shows the vehicle-setting failure with the
 * error code in msg.arg2 and logs a system-alert view. Other statuses are ignored.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.util.AZUtils;

/**
 * Handles the set-vehicle response. Both status 100 and status -1 check that the fragment is added
 * before using it.
 */
class VehicleSetHandler extends Handler {
	final AZProductDetailFragment fragment;

	VehicleSetHandler(AZProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 100:

			if (fragment.isAdded()) {
				AZProductDetailFragment.hideProgressDialog();
				
				fragment.callManageVehicle();
				
				AppUsageCollector
						.getInstance()
						.trackEvent(
								"Vehicle",
								"The process of selecting the year, make, model and engine has been completed and vehicle has been set successfully!",
								"Vehicle Informations",
								"1",
								AZUtils.getDeviceId(fragment.mContext),
								AZBaseActivity.getSessionId(fragment.mContext),
								TrackingHelper
										.trackSetVehicle(
												fragment.getActivity(),
												AZProductDetailFragment.sDefaultVehicle
														.getmYear()
														+ ","
														+ AZProductDetailFragment.sDefaultVehicle
																.getmMake()
														+ ","
														+ AZProductDetailFragment.sDefaultVehicle
																.getmModel()
														+ ","
														+ AZProductDetailFragment.sDefaultVehicle
																.getmEngine(),
												"Autozone:YMME Page"));
			}
			break;
		case -1:
			// The dialog is reached statically, so it is hidden even when the fragment is no
			// longer added.
			AZProductDetailFragment.hideProgressDialog();
			if (!fragment.isAdded()) {
				break;
			}
			// msg.arg2 is used as an ordinal of AZNetworkErrorCodes.
			AZUtils.handleConnectionError(fragment.getmActivity(),
					fragment.getString(R.string.product_vehicle_setting_failure), AZNetworkErrorCodes.values()[msg.arg2]);
			AppUsageCollector
					.getInstance()
					.trackView(
							"System Alert",
							0L,
							AZUtils.getDeviceId(fragment.mContext),
							AZBaseActivity.getSessionId(fragment.mContext),
							TrackingHelper.trackError(fragment
									.getResources().getString(
											R.string.product_vehicle_setting_failure),
									"Autozone:Product Detail Page"));
			break;

		default:
		}
	}
}
