/*
 * Shows the splash layout, prepares session and analytics state kept in static fields of
 * AZBaseActivity, then opens AZHomeActivity two seconds later and finishes. onCreate does the
 * setup and schedules the launch through handleMe. onStop cancels a pending launch and onRestart
 * schedules a new one, so the home screen opens only while the splash is in the foreground.
 */
package com.lanvato.mobile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.adobe.adms.measurement.ADMS_Measurement;
import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.AnalyticsConstants;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.model.response.DynamicContents;
import com.lanvato.mobile.network.AZSecurityManager;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.control.BaseTextView;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

@SuppressWarnings("unused")
public class AZSplashActivity
extends Activity {

	View mSplashImage;
	DynamicContents mAddToCartRequest = null;
	private Runnable mLaunchHomeRunnable;

	// Opens the home screen after a short delay.
	public void handleMe() {
		// The runnable is kept in mLaunchHomeRunnable so onStop can remove this exact post;
		// mSplashImage must already be assigned in onCreate, and the delay is 2000 ms.
		mSplashImage.postDelayed(mLaunchHomeRunnable = new Runnable() {

			@Override
			public void run() {
                Intent intent = new Intent(AZSplashActivity.this, AZHomeActivity.class);
                AZSplashActivity.this.startActivity(intent);
                // The fade replaces the default transition for this switch, and finish removes the
                // splash from the back stack so Back does not return to it.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	            finish();
			}
		}, 2000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AZUtils.getLocalYek(getApplicationContext());
		AZUtils.getEdocssap(getApplicationContext());
		AZLogger.setContext(getApplicationContext());

        setContentView(R.layout.az_splash_screen);

        // The stored session ID is decrypted with the value from AZUtils.getLocalYek and kept in
        // the static field so later screens can read the token.
        AZBaseActivity.mCurrentSessionToken = AZSecurityManager.getInstance(AZSplashActivity.this).decrypt(AZPreference.getSessionID(AZSplashActivity.this), AZUtils.getLocalYek(AZSplashActivity.this));
		// One shared measurement instance is configured and registered under the ADOBE engine key,
		// so later AppUsageCollector calls report through it.
		AZBaseActivity.mMeasurement = ADMS_Measurement.sharedInstance(this);
		TrackingHelper.configureAppMeasurement(AZBaseActivity.mMeasurement);
		AppUsageCollector.getInstance().setEngineInstance(AnalyticsConstants.EngineKey.ADOBE, AZBaseActivity.mMeasurement);

        mSplashImage = this.findViewById(R.id.view1);

        BaseTextView.initialize(getApplicationContext());

        handleMe();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancels the launch if the user leaves within the two seconds; otherwise the home screen
		// would open while the app is in the background.
		mSplashImage.removeCallbacks(mLaunchHomeRunnable);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		handleMe();
	}
}
