package com.lanvato.mobile.model;

import android.os.Handler;
import android.os.Message;

import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;

/**
 * A Handler for AZModelManager.getResult that hands the result to setContent. AZModelManager posts
 * what 100 with the response in obj on success, and what -1 with an AZNetworkErrorCodes ordinal in
 * arg1 on failure; a failure gives a null response and the code's name as iException. The request
 * is not in the message, so iRequest is null.
 */
public abstract class DataHandler<Response, Request> extends Handler {

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 100) {
			setContent((Response) msg.obj, null, null, false);
		} else {
			setContent(null, null, AZNetworkErrorCodes.values()[msg.arg1].name(), false);
		}
	}

	public abstract void setContent(Response iResponse, Request iRequest, String iException, boolean isRequestCanceled);
}
