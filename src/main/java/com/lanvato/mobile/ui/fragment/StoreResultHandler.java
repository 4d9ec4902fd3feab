package com.lanvato.mobile.ui.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.lanvato.mobile.R;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.response.StoreModelResponse;
import com.lanvato.mobile.util.AZUtils;

import java.util.List;

/**
 * Receives the stores of a search (what 100: the response in obj; what -1: the error ordinal in
 * arg2) and has AZStoreResultFragment show them, or the no-result message.
 */
abstract class StoreResultHandler extends Handler {
	final AZStoreResultFragment mFragment;

	StoreResultHandler(AZStoreResultFragment fragment) {
		mFragment = fragment;
	}

	abstract List<StoreModelResponse> stores(Object response);

	@Override
	public void handleMessage(Message msg) {
		AZBaseFragment.hideProgressDialog();
		if (!mFragment.isAdded()) {
			return;
		}
		if (msg.what == 100) {
			List<StoreModelResponse> stores = stores(msg.obj);
			if (stores == null || stores.isEmpty()) {
				AZBaseFragment.showAlertDialog(mFragment.getmActivity(), mFragment.getString(R.string.no_store_found));
			} else {
				new UpdateUI(mFragment, mFragment.getmActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, stores);
			}
		} else {
			AZUtils.handleConnectionError(mFragment.getmActivity(), null, AZNetworkErrorCodes.values()[msg.arg2]);
		}
	}
}
