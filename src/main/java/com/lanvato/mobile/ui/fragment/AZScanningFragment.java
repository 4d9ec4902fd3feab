/*
 * Runs a live barcode scanner inside a fragment. onCreateView builds the inactivity timer, beep
 * and ambient-light helpers. onResume then creates a CameraManager, forces landscape, hides the
 * tab bar and opens the camera either at once or from surfaceCreated, depending on mHasSurface.
 * initCamera opens the driver and creates the CaptureActivityHandler, and decoded results come
 * back through handleDecode, which hands them to onScan. onPause reverses this by stopping the
 * handler, closing the driver and restoring portrait orientation and the tab bar, so the handler
 * and camera exist only between resume and pause.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanvato.mobile.R;
import com.lanvato.mobile.interfaces.DefaultsUpdate;
import com.lanvato.mobile.scanner.AmbientLightManager;
import com.lanvato.mobile.scanner.BeepManager;
import com.lanvato.mobile.scanner.CaptureActivityHandler;
import com.lanvato.mobile.scanner.DecodeFormatManager;
import com.lanvato.mobile.scanner.DecodeHintManager;
import com.lanvato.mobile.scanner.FinishListener;
import com.lanvato.mobile.scanner.InactivityTimer;
import com.lanvato.mobile.scanner.IntentSource;
import com.lanvato.mobile.scanner.ViewfinderView;
import com.lanvato.mobile.scanner.camera.CameraManager;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

public final class AZScanningFragment extends AZBaseFragment implements
		SurfaceHolder.Callback {

	public static final int HISTORY_REQUEST_CODE = 47820;

	private static final String TAG = AZScanningFragment.class.getSimpleName();

	/**
	 * Replaced on every onResume because onPause closes the previous driver; the viewfinder and
	 * handler are given the current instance.
	 */
	private CameraManager mCameraManager;
	/**
	 * Null whenever the camera is not running: initCamera sets it and onPause clears it.
	 */
	private CaptureActivityHandler mHandler;
	/**
	 * Holds a result that arrived while no handler existed, until initCamera flushes it.
	 */
	private Result mSavedResultToShow;
	private ViewfinderView mViewfinderView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
	 * the camera directly and waiting for the callback.
	 */
	private boolean mHasSurface;
	/**
	 * Reset to NONE on each resume and set to NATIVE_APP_INTENT only for the scan action.
	 */
	private IntentSource mSource;
	private String mCharacterSet;
	private Collection<BarcodeFormat> mDecodeFormats;
	private Map<DecodeHintType, ?> mDecodeHints;
	private InactivityTimer mInactivityTimer;
	private BeepManager mBeepManager;
	private AmbientLightManager mAmbientLightManager;
	/**
	 * Set by handleDecode and cleared by onResume and resetStatusView; the back key checks it.
	 */
	private Result mLastResult;
	/**
	 * The host activity, cast in onAttach and used to show or hide the tab bar.
	 */
	private DefaultsUpdate mDefaultsUpdate;

	private View mRootView = null;

	/**
	 * A valid barcode has been found, so give an indication of success and show
	 * the results.
	 * 
	 * @param rawResult
	 *            The contents of the barcode.
	 */
	public void handleDecode(Result rawResult, Bitmap barcode,
			float scaleFactor) {
		// Any decode counts as activity for the inactivity timer, even when no bitmap came with
		// it.
		mInactivityTimer.onActivity();
		mLastResult = rawResult;
		// A null bitmap only records the result in mLastResult; only a live scan beeps, hides the
		// layout and calls onScan.
		boolean fromLiveScan = (barcode != null);
		if (fromLiveScan) {

			mBeepManager.playBeepSoundAndVibrate();
			mRootView.setVisibility(View.GONE);
			onScan(rawResult);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException unless the host activity implements DefaultsUpdate.
		mDefaultsUpdate = (DefaultsUpdate) activity;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// onResume subtracts this start time to report the load duration to analytics.
		setTimeToLoad(System.currentTimeMillis());
		// Keeps the display awake while scanning; onDestroyView clears the flag.
		getActivity().getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// No surface exists yet, so the first onResume installs the callback and waits for
		// surfaceCreated.
		mHasSurface = false;
		mInactivityTimer = new InactivityTimer(this.getActivity());
		mBeepManager = new BeepManager(getActivity());
		mAmbientLightManager = new AmbientLightManager(getActivity());
		mRootView = inflater.inflate(R.layout.activity_document_scan, null);
		return mRootView;
	}

	@Override
	public void onDestroyView() {
		getActivity().getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Restores the same portrait orientation and tab bar as onPause.
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		showTab();
		mInactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * A plain method rather than a Fragment callback, so the host must forward key events to it;
	 * true means the key was consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// When started by a scan intent, back cancels the request and finishes the activity.
			if (mSource == IntentSource.NATIVE_APP_INTENT) {
				getActivity().setResult(Activity.RESULT_CANCELED);
				getActivity().finish();
				return true;
			} else if ((mSource == IntentSource.NONE || mSource == IntentSource.ZXING_LINK)
					&& mLastResult != null) {

				// Scan with no uncommitted action
				restartPreviewAfterDelay(0L);
				return true;
			}
			break;
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA:
			// Handle these events so they don't launch the Camera app
			return true;
			// Use volume up/down to turn the light on and off
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			mCameraManager.setTorch(false);
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:
			mCameraManager.setTorch(true);
			return true;
		}
		// Unhandled keys, including back when no result is shown, are left to the host.
		return false;
	}

	@Override
	public void onPause() {
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		showTab();
		// The handler is stopped and dropped before the camera driver is closed, so the next
		// initCamera builds a fresh one.
		if (mHandler != null) {
			mHandler.quitSynchronously();
			mHandler = null;
		}
		mInactivityTimer.onPause();
		mAmbientLightManager.stop();
		mCameraManager.closeDriver();
		// The callback was installed in onResume only when no surface existed, so it is removed in
		// that same case.
		if (!mHasSurface) {
			SurfaceView surfaceView = (SurfaceView) mRootView
					.findViewById(R.id.scanning_surface_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(),
				"Autozone:Scan Page");

		// A fresh manager each resume; initCamera later opens its driver.
		mCameraManager = new CameraManager(getActivity().getApplication());

		mViewfinderView = (ViewfinderView) mRootView
				.findViewById(R.id.scanning_surface_viewfinder_view);
		mViewfinderView.setCameraManager(mCameraManager);

		// Cleared so that initCamera creates a new handler for this camera session.
		mHandler = null;
		mLastResult = null;
		AZUtils.showValidToast(getActivity(),
				getActivity().getString(R.string.msg_scanning_tap_to_focus));
		// Scanning runs in landscape; onPause and onDestroy switch back to portrait.
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		hideTab();
		resetStatusView();
		SurfaceView surfaceView = (SurfaceView) mRootView
				.findViewById(R.id.scanning_surface_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (mHasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
		}

		mBeepManager.updatePrefs();
		mAmbientLightManager.start(mCameraManager);

		mInactivityTimer.onResume();

		Intent intent = getActivity().getIntent();

		// Defaults that hold unless the activity's intent carries the scan action.
		mSource = IntentSource.NONE;
		mDecodeFormats = null;
		mCharacterSet = null;

		if (intent != null) {

			String action = intent.getAction();

			if ("com.google.zxing.client.android.SCAN".equals(action)) {

				// Scan the formats the intent requested.
				mSource = IntentSource.NATIVE_APP_INTENT;
				mDecodeFormats = DecodeFormatManager.parseDecodeFormats(intent);
				mDecodeHints = DecodeHintManager.parseDecodeHints(intent);

				// A manual framing rect needs both extras and both must be positive; for example,
				// SCAN_WIDTH 600 with SCAN_HEIGHT 0 keeps the default rect.
				if (intent.hasExtra("SCAN_WIDTH")
						&& intent.hasExtra("SCAN_HEIGHT")) {
					int width = intent.getIntExtra("SCAN_WIDTH", 0);
					int height = intent.getIntExtra("SCAN_HEIGHT", 0);
					if (width > 0 && height > 0) {
						mCameraManager.setManualFramingRect(width, height);
					}
				}
			}
			// Read for any intent, not only the scan action.
			mCharacterSet = intent.getStringExtra("CHARACTER_SET");
		}
	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
		// no need to refresh the view

	}

	/**
	 * Restarts the camera to the initial state
	 * 
	 * @param delayMS
	 *            Delay in milliseconds before the preview restarts
	 */
	public void restartPreviewAfterDelay(long delayMS) {
		// Without a handler only the status view resets; otherwise restart_preview is posted after
		// delayMS, which is 0 from the back key.
		if (mHandler != null) {
			mHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
		}
		resetStatusView();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// do nothing
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A null holder is only logged here; initCamera then throws IllegalStateException for it.
		if (holder == null) {
			Log.e(TAG,
					"*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// Ensures the camera is initialised once per surface lifetime.
		if (!mHasSurface) {
			mHasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// With this cleared, the next onResume installs the callback and waits instead of opening
		// the camera.
		mHasSurface = false;
	}

	public void drawViewfinder() {
		mViewfinderView.drawViewfinder();
	}

	public CameraManager getCameraManager() {
		return mCameraManager;
	}

	/**
	 * Returns null while paused or before initCamera has run.
	 */
	public Handler getHandler() {
		return mHandler;
	}

	public ViewfinderView getViewfinderView() {
		return mViewfinderView;
	}

	/**
	 * Sends the given or previously stored result to the handler, or stores it
	 * while no handler exists.
	 */
	private void decodeOrStoreSavedBitmap(Bitmap barcode, Result result) {
		// Bitmap is not used
		if (mHandler == null) {
			// Without a handler the argument, even null, replaces the saved result. With a
			// handler, a null argument flushes the saved one: initCamera's call with (null, null)
			// sends any stored result as decode_succeeded and then clears it.
			mSavedResultToShow = result;
		} else {
			if (result != null) {
				mSavedResultToShow = result;
			}
			if (mSavedResultToShow != null) {
				Message message = Message.obtain(mHandler,
						R.id.decode_succeeded, mSavedResultToShow);
				mHandler.sendMessage(message);
			}
			mSavedResultToShow = null;
		}
	}

	/**
	 * The OK button and cancelling the dialog both go to a FinishListener built with the host
	 * activity.
	 */
	private void displayFrameworkBugMessageAndExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage(getString(R.string.msg_camera_framework_bug));
		builder.setPositiveButton(R.string.button_ok, new FinishListener(
				getActivity()));
		builder.setOnCancelListener(new FinishListener(getActivity()));
		builder.show();
	}

	private void hideTab() {
		if (mDefaultsUpdate != null) {
			mDefaultsUpdate.showHideTabBar(false);
		}
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}

		// A second call for the same open camera returns early and keeps the existing handler.
		if (mCameraManager.isOpen()) {
			Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
			return;
		}

		try {
			mCameraManager.openDriver(surfaceHolder);
			// The handler takes the formats, hints and character set as they are at this moment.
			if (mHandler == null) {
				mHandler = new CaptureActivityHandler(this, getActivity(),
						mDecodeFormats, mDecodeHints, mCharacterSet,
						mCameraManager);
			}
			decodeOrStoreSavedBitmap(null, null);
		} catch (IOException ioe) {
			AZLogger.exceptionLog(ioe);
			displayFrameworkBugMessageAndExit();
		} catch (RuntimeException e) {
			AZLogger.exceptionLog(e);
			displayFrameworkBugMessageAndExit();
		}
	}

	/**
	 * Shows the viewfinder again and forgets the last result, so the back key no longer restarts
	 * the preview.
	 */
	private void resetStatusView() {
		mViewfinderView.setVisibility(View.VISIBLE);
		mLastResult = null;
	}

	private void showTab() {
		if (mDefaultsUpdate != null) {
			mDefaultsUpdate.showHideTabBar(true);
		}
	}

}
