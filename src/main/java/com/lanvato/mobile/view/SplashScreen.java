package com.lanvato.mobile.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import com.lanvato.mobile.R;

/**
 * Start-up splash of the tab version, shown over MainActivity when the "Show Splash" setting is
 * ON. It closes itself after a short time or when touched.
 */
public final class SplashScreen extends Activity {

	private static final long DISPLAY_MILLIS = 2500L;

	private final Handler mHandler = new Handler();

	private final Runnable mClose = new Runnable() {
		public void run() {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		mHandler.postDelayed(mClose, DISPLAY_MILLIS);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			mHandler.removeCallbacks(mClose);
			finish();
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(mClose);
		super.onDestroy();
	}
}
