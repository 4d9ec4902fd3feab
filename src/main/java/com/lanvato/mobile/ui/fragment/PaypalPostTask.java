/*
 * Posts the stored mPaypalRes as form data off the main thread through AZConnectionManager. On the
 * main thread it then opens AZInAppWebViewFragment with the returned text as "url", the response's
 * term URL as "redirect_url", the express flag set, and the response itself attached.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;

import com.lanvato.mobile.network.AZConnectionManager;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZLogger;

class PaypalPostTask extends AsyncTask<Void, Void, String> {
	final PaypalLookupHandler handler;

	PaypalPostTask(PaypalLookupHandler handler) {
		this.handler = handler;
	}

	@Override
	protected String doInBackground(Void...params) {
		AZLogger.debugLog("control", "inside doInBackground of ");
		// result stays null if the post throws; onPostExecute still runs and passes null as the
		// url.
		String result = null;
		try {
			result = AZConnectionManager.getInstance(handler.actionHandler.fragment.getmActivity()).postFormData(handler.actionHandler.fragment.mPaypalRes);
		} catch (Exception e) {
			AZLogger.exceptionLog(e);
			AZLogger.errorLog("", "result: "+e.getMessage());
		}

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		AZLogger.debugLog("control", "inside onPostExecute of ");
		AZInAppWebViewFragment inAppFrag = new AZInAppWebViewFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", result);
		bundle.putString("redirect_url", handler.actionHandler.fragment.mPaypalRes.getTermUrl());
		bundle.putBoolean("is_express", true);
		// "has_sth" is stored as the opposite of the fragment's hasSTH flag.
		bundle.putBoolean("has_sth", !handler.actionHandler.fragment.hasSTH);
		bundle.putSerializable("paypal", handler.actionHandler.fragment.mPaypalRes);
		inAppFrag.setArguments(bundle);
		// The fragment is shown only when mBaseOperation is set; otherwise the fragment built
		// above is dropped.
		if(handler.actionHandler.fragment.mBaseOperation != null)
			handler.actionHandler.fragment.mBaseOperation.addNewFragment("Cart", inAppFrag,AZConstants.BACKSTACK_STATE.ADD_FRAG);
	}

}
