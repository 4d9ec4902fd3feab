package com.lanvato.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvato.mobile.interfaces.OnNetworkChangeListener;
import com.lanvato.mobile.util.AZUtils;

/**
 * Registered at run time for android.net.conn.CONNECTIVITY_CHANGE (AZBaseFragment.onAttach);
 * tells the listener whether a fast connection is up.
 */
public class AZNetworkReceiver extends BroadcastReceiver {

	private final OnNetworkChangeListener mListener;

	public AZNetworkReceiver(OnNetworkChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (mListener != null) {
			mListener.onNetworkChange(AZUtils.isConnectedFast(context));
		}
	}
}
