/*
 * Shows one recall's details. It reads the recall item and an optional vehicle from the arguments,
 * shows the recall number and date, then requests the detail HTML and loads it into a WebView. The
 * request uses the recall number, plus the vehicle id when a vehicle was passed. initializeView
 * does both the header and the request, and onVehicleSet runs it again.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.RecallDetailRequest;
import com.lanvato.mobile.model.response.RecallDetailModel;
import com.lanvato.mobile.model.response.RecallModelResponse;
import com.lanvato.mobile.model.response.VehicleInfo;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.util.AZConstants.PREF_OPTION;
import com.lanvato.mobile.util.AZUtils;

public class AZRecallDetailFragment extends AZBaseFragment {

	/**
	 * Set in onCreateView and read by initializeView and the reply Handler.
	 */
	View mRootView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.az_fragment_recall_detail, null);
		setTimeToLoad(System.currentTimeMillis());
		initializeView();
		return mRootView;
	}

	private void initializeView() {
		createSearchView(mRootView);
		createUserPreferenceView(mRootView,
				PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);

		Bundle bundle = getArguments();
		if (bundle != null) {

			// When arguments exist, "recall_item" must be present, since its getters are called
			// without a null check.
			final RecallModelResponse recallModel = (RecallModelResponse) bundle
					.getSerializable("recall_item");
			VehicleInfo vehicleInfo = bundle.containsKey("vehicle_info") ? (VehicleInfo) bundle
					.getSerializable("vehicle_info") : null;

			if (recallModel.getMNumber() != null) {
				TextView number_view = (TextView) mRootView
						.findViewById(R.id.recall_number);
				number_view.setText(recallModel.getMNumber());
			}
			if (recallModel.getMDate() != null) {
				TextView date_view = (TextView) mRootView
						.findViewById(R.id.recall_date);
				date_view.setText(recallModel.getMDate());
			}

			RecallDetailRequest request = new RecallDetailRequest();
			// Without "vehicle_info", the request is sent with the number only.
			if (vehicleInfo != null) {
				request.setVehicleId(vehicleInfo.getVehicleId());
			}
			request.setNumber(recallModel.getMNumber());

			RecallDetailModel detailModel = new RecallDetailModel();

			AZModelManager<Object, RecallDetailModel> manager = new AZModelManager<Object, RecallDetailModel>(
					getmActivity().getApplicationContext());
			showProgresDialog(getmActivity());
			manager.getResult(request, detailModel, new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// The reply is processed only while the fragment is attached to an activity.
					if (AZRecallDetailFragment.this.isAdded()) {
						hideProgressDialog();
						switch (msg.what) {
						case 100:
							// A what of 100 with a missing or wrong-typed obj takes the same error
							// path as a failed request, again indexing AZNetworkErrorCodes by
							// msg.arg2.
							if (msg.obj != null
									&& msg.obj instanceof RecallDetailModel) {
								RecallDetailModel model = (RecallDetailModel) msg.obj;
								// A parsed model that is not successful shows its form exception
								// under FORM_ERROR, not a connection code.
								if (model != null && model.isSuccess()) {
									String html = "<HTML>"
											+ model.getAtgResponse()
													.getRecallDetails()
											+ "</HTML>";
									WebView recall_detail_view = (WebView) mRootView
											.findViewById(R.id.recall_detail_content);
									// loadData reads its string as URL-encoded, so a literal % or
									// # would be taken as an escape or a fragment start. % must be
									// replaced first; otherwise the %23 produced for # would
									// become %2523. For example, "50% #1" becomes "50%25 %231".
									recall_detail_view.loadData(html.replace("%", "%25").replace("#", "%23"),
											"text/html", null);

								} else {
									AZUtils.handleConnectionError(
											getmActivity(),
											model.getFormException(),
											AZNetworkErrorCodes.FORM_ERROR);
								}
							} else {
								AZUtils.handleConnectionError(getmActivity(),
										null,
										AZNetworkErrorCodes
												.values()[msg.arg2]);
							}
							break;
						default:
							AZUtils.handleConnectionError(getmActivity(),
									null,
									AZNetworkErrorCodes
											.values()[msg.arg2]);
							// Failures in this branch are also recorded as an analytics event
							// tagged with the recall detail page name.
							AppUsageCollector.getInstance().trackEvent(
									"azanderrormessage",
									"System Alert",
									"Unknow Error",
									"0",
									AZUtils.getDeviceId(mContext),
									AZBaseActivity.getSessionId(mContext),
									TrackingHelper
											.trackError(
													"Unknow Error",
													"Autozone:Recall Detail Page"));
							break;
						}
					}
				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Measured from the time set in onCreateView, so resumes without a new view report a
		// growing value.
		long loadTime = System.currentTimeMillis() - getTimeToLoad();
		sendScreenNameToAnalytics(loadTime, "Autozone:Recall Detail Page");
	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
		if (getmActivity() != null) {
			// initializeView runs the header and detail request again from the same arguments.
			createUserPreferenceView(mRootView,
					PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
			initializeView();
		}
	}

}
