/*
 * Handles the response to a step run before checkout, started from one of two buttons whose view
 * ID is held in id. A BaseModelResponse with no form exceptions continues: ck_next_btn calls
 * goToCheckout(false), and paypal_btn starts a lookup through AZModelManager whose reply goes to
 * PaypalLookupHandler. With form exceptions, the cart is reloaded and all messages are joined into
 * one alert and logged. Other codes report a connection error, and a code-100 result that is null
 * or not a BaseModelResponse is ignored.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.PaypalLookupRequest;
import com.lanvato.mobile.model.response.BaseModelResponse;
import com.lanvato.mobile.model.response.PaypalResponse;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.util.AZUtils;

class CheckoutActionHandler extends Handler {
	/**
	 * View ID of the button that started the step; it alone decides which next step runs.
	 */
	private final int id;
	final AZCartListFragment fragment;
	CheckoutActionHandler(AZCartListFragment fragment,int id) {
		this.fragment=fragment;
		this.id=id;
	}

	@Override
	public void handleMessage(Message msg) {
		if(fragment.isAdded()){
			switch (msg.what){
			case 100:
				if ( msg.obj != null
						&& msg.obj instanceof BaseModelResponse) {
					BaseModelResponse respObj = (BaseModelResponse)msg.obj;
					// A null exception list and an empty one both count as success.
					if(respObj != null && (respObj.getFormExceptions() == null || respObj.getFormExceptions().size() < 1)) {
						if(id == R.id.ck_next_btn)
							fragment.goToCheckout(false);
						else if(id == R.id.paypal_btn) {
							PaypalLookupRequest paypalLookReq = new PaypalLookupRequest();
							PaypalResponse paypalRes = new PaypalResponse();
							AZModelManager<PaypalLookupRequest, PaypalResponse> paypalModel = new AZModelManager<PaypalLookupRequest, PaypalResponse>(fragment.getmActivity().getApplicationContext());
							// The dialog stays up here; PaypalLookupHandler hides it when the
							// lookup reply arrives.
							paypalModel.getResult(paypalLookReq, paypalRes  , new PaypalLookupHandler(CheckoutActionHandler.this));
						}
					}else {
						AZCartListFragment.hideProgressDialog();
						// The cart is fetched again on every failure, whether or not messages came
						// back.
						fragment.getCartItems();
						if(respObj != null && respObj.getFormExceptions() != null) {
							String message = "";
							for(String msgTemp :respObj.getFormExceptions()) {
								// Each message gets a newline prefix, so ["A","B"] becomes
								// "\nA\nB" and the alert text starts with a line break.
								message += "\n"+msgTemp;
							}	
							AZCartListFragment.showAlertDialog(fragment.getmActivity(), message);
							AppUsageCollector.getInstance().trackView(
									"System Alert",
									0L,
									AZUtils.getDeviceId(fragment.mContext),
									AZBaseActivity.getSessionId(fragment.mContext),
									TrackingHelper.trackError(
											message,
											"Autozone:Cart List Page"));
						}
					}
				}
				break;
			default:
				AZCartListFragment.hideProgressDialog();
				// msg.arg2 must be a valid ordinal of AZNetworkErrorCodes.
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
