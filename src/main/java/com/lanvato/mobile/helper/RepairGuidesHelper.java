package com.lanvato.mobile.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvato.mobile.R;
import com.lanvato.mobile.da.VehiclesMetaData;

/**
 * Shows the repair guides of a saved vehicle in a WebView (R.layout.repair_guide_view, root id
 * R.id.repair_guide_web_layout). Links open inside the view, so BACK can walk its history.
 */
public final class RepairGuidesHelper {

	public final WebView mWebView;

	/** Shown while a guide page loads; null until the first load. */
	public ProgressDialog mProgressIndicator;

	public final View mRepairGuideRootView;

	private final Activity mActivity;

	public RepairGuidesHelper(final Activity activity) {
		mActivity = activity;
		mRepairGuideRootView = LayoutInflater.from(activity).inflate(R.layout.repair_guide_view, null);
		mWebView = (WebView) mRepairGuideRootView.findViewById(R.id.repair_guide_web_view);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				showProgress();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (mProgressIndicator != null) {
					mProgressIndicator.dismiss();
				}
			}
		});
	}

	/**
	 * Loads the guide index for the saved vehicle with the given row id.
	 */
	public void loadRepairGuide(final int vehicleId) {
		final Cursor c = mActivity.getContentResolver().query(
				ContentUris.withAppendedId(VehiclesMetaData.CONTENT_URI, vehicleId),
				new String[] { VehiclesMetaData.YEAR, VehiclesMetaData.MAKE_ID, VehiclesMetaData.MODEL_ID,
						VehiclesMetaData.AZ_VEHICLE_ID }, null, null, null);
		if (c != null) {
			if (c.moveToFirst()) {
				mWebView.clearHistory();
				mWebView.loadUrl(mActivity.getString(R.string.repair_guides_url, c.getInt(0), c.getInt(1), c.getInt(2),
						c.getInt(3)));
			}
			c.close();
		}
	}

	private void showProgress() {
		if (mProgressIndicator == null) {
			mProgressIndicator = new ProgressDialog(mActivity);
			mProgressIndicator.setIndeterminate(true);
			mProgressIndicator.setCancelable(true);
			mProgressIndicator.setMessage(mActivity.getString(R.string.loading_repair_guide));
		}
		if (!mProgressIndicator.isShowing()) {
			mProgressIndicator.show();
		}
	}
}
