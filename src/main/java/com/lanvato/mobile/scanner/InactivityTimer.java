/*
 * Finishes the activity after five minutes without a call to onActivity. The countdown is a
 * delayed task on the main looper. onActivity cancels and reposts it, onPause cancels it and
 * unregisters the battery receiver, and onResume registers the receiver and restarts it. Battery
 * broadcasts restart the countdown while unplugged and cancel it while plugged in.
 */
package com.lanvato.mobile.scanner;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes the activity after five minutes without a scan while the device runs on battery.
 * While the device is plugged in the timer does not run.
 */
public final class InactivityTimer {

	/**
	 * 5 × 60 × 1000 = 300,000 ms, five minutes.
	 */
	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Activity mActivity;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final BroadcastReceiver mPowerStatusReceiver = new PowerStatusReceiver();
	private boolean mRegistered;
	private final Runnable mFinishTask = new Runnable() {
		@Override
		public void run() {
			mActivity.finish();
		}
	};

	public InactivityTimer(Activity activity) {
		mActivity = activity;
		onActivity();
	}

	/** Starts the countdown again. */
	public synchronized void onActivity() {
		cancel();
		mHandler.postDelayed(mFinishTask, INACTIVITY_DELAY_MS);
	}

	public synchronized void onPause() {
		cancel();
		if (mRegistered) {
			mActivity.unregisterReceiver(mPowerStatusReceiver);
			mRegistered = false;
		}
	}

	public synchronized void onResume() {
		if (!mRegistered) {
			mActivity.registerReceiver(mPowerStatusReceiver,
					new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			mRegistered = true;
		}
		onActivity();
	}

	/**
	 * Only the countdown is cancelled here; the receiver stays registered until onPause.
	 */
	public void shutdown() {
		cancel();
	}

	private synchronized void cancel() {
		mHandler.removeCallbacks(mFinishTask);
	}

	private final class PowerStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				// 0 means on battery
				boolean onBatteryNow = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0;
				if (onBatteryNow) {
					onActivity();
				} else {
					cancel();
				}
			}
		}
	}

}
