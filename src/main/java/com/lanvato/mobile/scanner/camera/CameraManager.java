package com.lanvato.mobile.scanner.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Drives the device camera (android.hardware.Camera) for scanning: opens it on the preview
 * surface, picks a preview size that fits the screen, keeps it focusing, hands single preview
 * frames to a decode handler, and knows the framing rectangle in which barcodes are looked for.
 */
public final class CameraManager {

	private static final int MIN_FRAME_WIDTH = 240;
	private static final int MIN_FRAME_HEIGHT = 240;
	private static final int MAX_FRAME_WIDTH = 1200;
	private static final int MAX_FRAME_HEIGHT = 675;
	private static final long AUTO_FOCUS_INTERVAL_MS = 2000L;

	private final Context mContext;
	private final PreviewCallback mPreviewCallback = new PreviewCallback();
	private final Handler mFocusHandler = new Handler(Looper.getMainLooper());
	/** Asks for focus again; posted after each focus attempt while the preview runs. */
	private final Runnable mRefocus = new Runnable() {
		@Override
		public void run() {
			synchronized (CameraManager.this) {
				focus();
			}
		}
	};
	private Camera mCamera;
	private Point mScreenResolution;
	private Point mCameraResolution;
	private Rect mFramingRect;
	private Rect mFramingRectInPreview;
	private boolean mInitialized;
	private boolean mPreviewing;
	private boolean mAutoFocus;
	private int mRequestedFramingRectWidth;
	private int mRequestedFramingRectHeight;

	public CameraManager(Context context) {
		mContext = context;
	}

	/**
	 * Opens the camera and shows its preview on the given surface.
	 * 
	 * @throws IOException
	 *             when the device has no camera or the surface cannot be used
	 */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		Camera theCamera = mCamera;
		if (theCamera == null) {
			theCamera = Camera.open();
			if (theCamera == null) {
				throw new IOException("No camera to open");
			}
			mCamera = theCamera;
		}
		theCamera.setPreviewDisplay(holder);

		if (!mInitialized) {
			mInitialized = true;
			initFromCameraParameters(theCamera);
			if (mRequestedFramingRectWidth > 0 && mRequestedFramingRectHeight > 0) {
				setManualFramingRect(mRequestedFramingRectWidth, mRequestedFramingRectHeight);
				mRequestedFramingRectWidth = 0;
				mRequestedFramingRectHeight = 0;
			}
		}
		setDesiredCameraParameters(theCamera);
	}

	public synchronized boolean isOpen() {
		return mCamera != null;
	}

	/** Releases the camera. */
	public synchronized void closeDriver() {
		if (mCamera != null) {
			mFocusHandler.removeCallbacksAndMessages(null);
			mCamera.release();
			mCamera = null;
			mPreviewing = false;
			mInitialized = false;
			// The screen may turn when the camera is opened again, so the frames are recomputed.
			mFramingRect = null;
			mFramingRectInPreview = null;
		}
	}

	/** Starts drawing preview frames to the screen, and keeps the camera focusing. */
	public synchronized void startPreview() {
		Camera theCamera = mCamera;
		if (theCamera != null && !mPreviewing) {
			theCamera.startPreview();
			mPreviewing = true;
			if (mAutoFocus) {
				focus();
			}
		}
	}

	public synchronized void stopPreview() {
		mFocusHandler.removeCallbacksAndMessages(null);
		if (mCamera != null && mPreviewing) {
			mCamera.stopPreview();
			mPreviewCallback.setHandler(null, 0);
			mPreviewing = false;
		}
	}

	/** Turns the flash on as a torch, or off. Cameras without a torch are left alone. */
	public synchronized void setTorch(boolean newSetting) {
		if (mCamera != null) {
			Camera.Parameters parameters = mCamera.getParameters();
			String flashMode = newSetting ? Camera.Parameters.FLASH_MODE_TORCH
					: Camera.Parameters.FLASH_MODE_OFF;
			List<String> supported = parameters.getSupportedFlashModes();
			if (supported != null && supported.contains(flashMode)
					&& !flashMode.equals(parameters.getFlashMode())) {
				parameters.setFlashMode(flashMode);
				mCamera.setParameters(parameters);
			}
		}
	}

	/**
	 * Sends one preview frame to the handler as a message with the given what, the frame bytes as
	 * obj and its width and height in arg1 and arg2.
	 */
	public synchronized void requestPreviewFrame(Handler handler, int message) {
		Camera theCamera = mCamera;
		if (theCamera != null && mPreviewing) {
			mPreviewCallback.setHandler(handler, message);
			theCamera.setOneShotPreviewCallback(mPreviewCallback);
		}
	}

	/**
	 * The rectangle of the screen in which barcodes are looked for (drawn by the viewfinder), or
	 * null before the camera has been opened.
	 */
	public synchronized Rect getFramingRect() {
		if (mFramingRect == null) {
			if (mCamera == null || mScreenResolution == null) {
				return null;
			}
			int width = findDesiredDimensionInRange(mScreenResolution.x, MIN_FRAME_WIDTH, MAX_FRAME_WIDTH);
			int height = findDesiredDimensionInRange(mScreenResolution.y, MIN_FRAME_HEIGHT, MAX_FRAME_HEIGHT);
			int leftOffset = (mScreenResolution.x - width) / 2;
			int topOffset = (mScreenResolution.y - height) / 2;
			mFramingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
		}
		return mFramingRect;
	}

	/** The framing rectangle in preview frame coordinates. */
	public synchronized Rect getFramingRectInPreview() {
		if (mFramingRectInPreview == null) {
			Rect framingRect = getFramingRect();
			if (framingRect == null || mCameraResolution == null || mScreenResolution == null) {
				return null;
			}
			Rect rect = new Rect(framingRect);
			rect.left = rect.left * mCameraResolution.x / mScreenResolution.x;
			rect.right = rect.right * mCameraResolution.x / mScreenResolution.x;
			rect.top = rect.top * mCameraResolution.y / mScreenResolution.y;
			rect.bottom = rect.bottom * mCameraResolution.y / mScreenResolution.y;
			mFramingRectInPreview = rect;
		}
		return mFramingRectInPreview;
	}

	/**
	 * Sets the framing rectangle to the given size in screen pixels, centred. Before the camera
	 * is opened the size is kept and applied when it opens.
	 */
	public synchronized void setManualFramingRect(int width, int height) {
		if (mInitialized) {
			if (width > mScreenResolution.x) {
				width = mScreenResolution.x;
			}
			if (height > mScreenResolution.y) {
				height = mScreenResolution.y;
			}
			int leftOffset = (mScreenResolution.x - width) / 2;
			int topOffset = (mScreenResolution.y - height) / 2;
			mFramingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
			mFramingRectInPreview = null;
		} else {
			mRequestedFramingRectWidth = width;
			mRequestedFramingRectHeight = height;
		}
	}

	/**
	 * The part of a preview frame inside the framing rectangle, as a source for the zxing
	 * readers.
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRectInPreview();
		if (rect == null) {
			return null;
		}
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
				rect.width(), rect.height(), false);
	}

	private static int findDesiredDimensionInRange(int resolution, int hardMin, int hardMax) {
		int dim = 5 * resolution / 8; // 62.5% of the screen
		if (dim < hardMin) {
			return hardMin;
		}
		if (dim > hardMax) {
			return hardMax;
		}
		return dim;
	}

	private void initFromCameraParameters(Camera camera) {
		WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		Point screen = new Point();
		display.getSize(screen);
		mScreenResolution = screen;
		mCameraResolution = findBestPreviewSize(camera.getParameters(), screen);
	}

	/**
	 * The supported preview size whose shape is closest to the screen's (as seen in landscape),
	 * the larger one of equally close sizes; the camera's current size when it lists none.
	 */
	private static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
		Camera.Size current = parameters.getPreviewSize();
		Point best = current != null ? new Point(current.width, current.height) : new Point(screen);
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes == null || sizes.isEmpty()) {
			return best;
		}
		double screenRatio = (double) Math.max(screen.x, screen.y) / Math.max(1, Math.min(screen.x, screen.y));
		double bestDistortion = Double.MAX_VALUE;
		int bestPixels = 0;
		for (Camera.Size size : sizes) {
			double ratio = (double) Math.max(size.width, size.height) / Math.max(1, Math.min(size.width, size.height));
			double distortion = Math.abs(ratio - screenRatio);
			int pixels = size.width * size.height;
			if (distortion < bestDistortion - 0.01
					|| (Math.abs(distortion - bestDistortion) <= 0.01 && pixels > bestPixels)) {
				bestDistortion = distortion;
				bestPixels = pixels;
				best = new Point(size.width, size.height);
			}
		}
		return best;
	}

	private void setDesiredCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		if (mCameraResolution != null) {
			parameters.setPreviewSize(mCameraResolution.x, mCameraResolution.y);
		}
		List<String> focusModes = parameters.getSupportedFocusModes();
		mAutoFocus = focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
		if (mAutoFocus) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		}
		camera.setParameters(parameters);
	}

	/** Focuses now and again every two seconds while the preview runs. */
	private void focus() {
		if (mCamera == null || !mPreviewing) {
			return;
		}
		try {
			mCamera.autoFocus(new Camera.AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					mFocusHandler.postDelayed(mRefocus, AUTO_FOCUS_INTERVAL_MS);
				}
			});
		} catch (RuntimeException re) {
			// the camera refused to focus now; it is asked again after the interval
			mFocusHandler.postDelayed(mRefocus, AUTO_FOCUS_INTERVAL_MS);
		}
	}

	/** Passes the next preview frame to the handler that asked for it, once. */
	private final class PreviewCallback implements Camera.PreviewCallback {
		private Handler mPreviewHandler;
		private int mPreviewMessage;

		void setHandler(Handler previewHandler, int previewMessage) {
			mPreviewHandler = previewHandler;
			mPreviewMessage = previewMessage;
		}

		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			Handler thePreviewHandler = mPreviewHandler;
			Point resolution = mCameraResolution;
			if (thePreviewHandler != null && resolution != null) {
				Message message = thePreviewHandler.obtainMessage(mPreviewMessage, resolution.x,
						resolution.y, data);
				message.sendToTarget();
				mPreviewHandler = null;
			}
		}
	}

}
