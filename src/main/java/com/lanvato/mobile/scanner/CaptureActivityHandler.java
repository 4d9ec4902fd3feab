package com.lanvato.mobile.scanner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.lanvato.mobile.R;
import com.lanvato.mobile.scanner.camera.CameraManager;
import com.lanvato.mobile.ui.fragment.AZScanningFragment;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Runs the scan on the UI thread's side: asks the camera for a preview frame, has a decode thread
 * read it with zxing, and either hands a found barcode to the fragment (handleDecode) or asks for
 * the next frame.
 */
public final class CaptureActivityHandler extends Handler {

	public static final String BARCODE_BITMAP = "barcode_bitmap";
	public static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	private final AZScanningFragment mFragment;
	private final DecodeThread mDecodeThread;
	private final CameraManager mCameraManager;
	private State mState;

	public CaptureActivityHandler(AZScanningFragment fragment, Activity activity,
			Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> baseHints,
			String characterSet, CameraManager cameraManager) {
		super(Looper.getMainLooper());
		mFragment = fragment;
		mDecodeThread = new DecodeThread(decodeFormats, baseHints, characterSet);
		mDecodeThread.start();
		mState = State.SUCCESS;

		// Start ourselves capturing previews and decoding.
		mCameraManager = cameraManager;
		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.restart_preview) {
			restartPreviewAndDecode();
		} else if (message.what == R.id.decode_succeeded) {
			mState = State.SUCCESS;
			Bundle bundle = message.getData();
			Bitmap barcode = null;
			float scaleFactor = 1.0f;
			if (bundle != null && bundle.containsKey(BARCODE_BITMAP)) {
				barcode = bundle.getParcelable(BARCODE_BITMAP);
				scaleFactor = bundle.getFloat(BARCODE_SCALED_FACTOR, 1.0f);
			}
			mFragment.handleDecode((Result) message.obj, barcode, scaleFactor);
		} else if (message.what == R.id.decode_failed) {
			// We're decoding as fast as possible, so when one decode fails, start another.
			mState = State.PREVIEW;
			mCameraManager.requestPreviewFrame(mDecodeThread.getHandler(), R.id.decode);
		}
	}

	/** Stops the preview and the decode thread; waits at most half a second for the thread. */
	public void quitSynchronously() {
		mState = State.DONE;
		mCameraManager.stopPreview();
		Message quit = Message.obtain(mDecodeThread.getHandler(), R.id.quit);
		quit.sendToTarget();
		try {
			mDecodeThread.join(500L);
		} catch (InterruptedException e) {
			// continue
		}

		// Be absolutely sure we don't send any queued up messages
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	private void restartPreviewAndDecode() {
		if (mState == State.SUCCESS) {
			mState = State.PREVIEW;
			mCameraManager.requestPreviewFrame(mDecodeThread.getHandler(), R.id.decode);
			mFragment.drawViewfinder();
		}
	}

	/**
	 * The thread that reads the preview frames with zxing, so the UI thread is not held up.
	 */
	private final class DecodeThread extends Thread {

		private final Map<DecodeHintType, Object> mHints;
		private final CountDownLatch mHandlerInitLatch = new CountDownLatch(1);
		private Handler mHandler;

		DecodeThread(Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> baseHints,
				String characterSet) {
			mHints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
			if (baseHints != null) {
				mHints.putAll(baseHints);
			}
			// With no formats asked for, every format the readers know is looked for.
			if (decodeFormats == null || decodeFormats.isEmpty()) {
				decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
				decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
				decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
				decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
				decodeFormats.addAll(DecodeFormatManager.AZTEC_FORMATS);
				decodeFormats.addAll(DecodeFormatManager.PDF417_FORMATS);
			}
			mHints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
			if (characterSet != null) {
				mHints.put(DecodeHintType.CHARACTER_SET, characterSet);
			}
			mHints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
				@Override
				public void foundPossibleResultPoint(ResultPoint point) {
					ViewfinderView viewfinderView = mFragment.getViewfinderView();
					if (viewfinderView != null) {
						viewfinderView.addPossibleResultPoint(point);
					}
				}
			});
		}

		Handler getHandler() {
			try {
				mHandlerInitLatch.await();
			} catch (InterruptedException ie) {
				// continue?
			}
			return mHandler;
		}

		@Override
		public void run() {
			Looper.prepare();
			mHandler = new DecodeHandler(mHints);
			mHandlerInitLatch.countDown();
			Looper.loop();
		}
	}

	/**
	 * Decodes one preview frame per R.id.decode message and answers R.id.decode_succeeded (with
	 * the result and a thumbnail of the frame) or R.id.decode_failed; R.id.quit ends the thread.
	 */
	private final class DecodeHandler extends Handler {

		private final MultiFormatReader mMultiFormatReader;
		private boolean mRunning = true;

		DecodeHandler(Map<DecodeHintType, Object> hints) {
			mMultiFormatReader = new MultiFormatReader();
			mMultiFormatReader.setHints(hints);
		}

		@Override
		public void handleMessage(Message message) {
			if (!mRunning) {
				return;
			}
			if (message.what == R.id.decode) {
				decode((byte[]) message.obj, message.arg1, message.arg2);
			} else if (message.what == R.id.quit) {
				mRunning = false;
				Looper.myLooper().quit();
			}
		}

		/**
		 * Decode the data within the viewfinder rectangle.
		 */
		private void decode(byte[] data, int width, int height) {
			Result rawResult = null;
			PlanarYUVLuminanceSource source = mCameraManager.buildLuminanceSource(data, width, height);
			if (source != null) {
				BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
				try {
					rawResult = mMultiFormatReader.decodeWithState(bitmap);
				} catch (ReaderException re) {
					// continue
				} finally {
					mMultiFormatReader.reset();
				}
			}

			if (rawResult != null) {
				Message message = Message.obtain(CaptureActivityHandler.this, R.id.decode_succeeded, rawResult);
				Bundle bundle = new Bundle();
				int[] pixels = source.renderThumbnail();
				int thumbnailWidth = source.getThumbnailWidth();
				int thumbnailHeight = source.getThumbnailHeight();
				Bitmap thumbnail = Bitmap.createBitmap(pixels, 0, thumbnailWidth, thumbnailWidth,
						thumbnailHeight, Bitmap.Config.ARGB_8888);
				bundle.putParcelable(BARCODE_BITMAP, thumbnail);
				bundle.putFloat(BARCODE_SCALED_FACTOR, (float) thumbnailWidth / source.getWidth());
				message.setData(bundle);
				message.sendToTarget();
			} else {
				Message message = Message.obtain(CaptureActivityHandler.this, R.id.decode_failed);
				message.sendToTarget();
			}
		}
	}

}
