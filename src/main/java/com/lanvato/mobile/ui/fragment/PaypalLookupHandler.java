/*
 * Receives the reply to the lookup started by CheckoutActionHandler and reaches the fragment
 * through that handler. The PaypalResponse is stored on the fragment as mPaypalRes, because
 * PaypalPostTask reads it from there. A reply with an error code shows that code in an alert. One
 * with both an order ID and a payload starts the post on the thread pool. Anything else, including
 * a non-100 code, reports a connection error chosen by msg.arg2.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.response.PaypalResponse;
import com.lanvato.mobile.util.AZUtils;

class PaypalLookupHandler extends Handler {
	final CheckoutActionHandler actionHandler;
	PaypalLookupHandler(CheckoutActionHandler actionHandler) {
		this.actionHandler = actionHandler;
	}
	public void handleMessage(Message msg) {
		if(actionHandler.fragment.isAdded()){
			// The dialog left up by CheckoutActionHandler is hidden for every code.
			AZCartListFragment.hideProgressDialog();
			switch (msg.what){
			case 100:
				if ( msg.obj != null
						&& msg.obj instanceof PaypalResponse) {
					actionHandler.fragment.mPaypalRes = (PaypalResponse)msg.obj;
					// An error code takes priority: the post is not attempted even if an order ID
					// and payload are also present.
					if(actionHandler.fragment.mPaypalRes.getLookUpresp() != null && actionHandler.fragment.mPaypalRes.getLookUpresp().getErrorCode() != null)
						AZCartListFragment.showAlertDialog(actionHandler.fragment.getActivity(), actionHandler.fragment.mPaypalRes.getLookUpresp().getErrorCode());
					else if(actionHandler.fragment.mPaypalRes.getLookUpresp() != null && actionHandler.fragment.mPaypalRes.getLookUpresp().getOrderId() != null && actionHandler.fragment.mPaypalRes.getLookUpresp().getPayload() != null)
						new PaypalPostTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					else
						AZUtils.handleConnectionError(actionHandler.fragment.getmActivity(), null, AZNetworkErrorCodes.values()[msg.arg2]);
				}
				break;
			default:
				AZUtils.handleConnectionError(actionHandler.fragment.getmActivity(), null, AZNetworkErrorCodes.values()[msg.arg2]);
				break;
			}
		}
	}
}
