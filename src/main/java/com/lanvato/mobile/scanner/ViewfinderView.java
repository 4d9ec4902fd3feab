package com.lanvato.mobile.scanner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.lanvato.mobile.R;
import com.lanvato.mobile.scanner.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lies over the camera preview: darkens the screen outside the framing rectangle, draws a red
 * laser line across its middle and the points the reader found on the way to a result.
 */
public final class ViewfinderView extends View {

	private static final int[] SCANNER_ALPHA = { 0, 64, 128, 192, 255, 192, 128, 64 };
	private static final long ANIMATION_DELAY = 80L;
	private static final int MAX_RESULT_POINTS = 20;
	private static final int POINT_SIZE = 6;

	private CameraManager mCameraManager;
	private final Paint mPaint;
	private final int mMaskColor;
	private final int mLaserColor;
	private final int mResultPointColor;
	private int mScannerAlpha;
	private List<ResultPoint> mPossibleResultPoints;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Resources resources = getResources();
		mMaskColor = resources.getColor(R.color.viewfinder_mask);
		mLaserColor = resources.getColor(R.color.viewfinder_laser);
		mResultPointColor = resources.getColor(R.color.possible_result_points);
		mPossibleResultPoints = new ArrayList<ResultPoint>(5);
	}

	public void setCameraManager(CameraManager cameraManager) {
		mCameraManager = cameraManager;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (mCameraManager == null) {
			return; // not ready yet, early draw before done configuring
		}
		Rect frame = mCameraManager.getFramingRect();
		Rect previewFrame = mCameraManager.getFramingRectInPreview();
		if (frame == null || previewFrame == null) {
			return;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Draw the exterior (i.e. outside the framing rect) darkened
		mPaint.setColor(mMaskColor);
		canvas.drawRect(0, 0, width, frame.top, mPaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, mPaint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, mPaint);
		canvas.drawRect(0, frame.bottom + 1, width, height, mPaint);

		// Draw a red "laser scanner" line through the middle to show decoding is active
		mPaint.setColor(mLaserColor);
		mPaint.setAlpha(SCANNER_ALPHA[mScannerAlpha]);
		mScannerAlpha = (mScannerAlpha + 1) % SCANNER_ALPHA.length;
		int middle = frame.height() / 2 + frame.top;
		canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, mPaint);

		// The points are found in preview coordinates; they are scaled to the screen frame.
		float scaleX = frame.width() / (float) previewFrame.width();
		float scaleY = frame.height() / (float) previewFrame.height();
		List<ResultPoint> currentPossible;
		synchronized (this) {
			currentPossible = mPossibleResultPoints;
			mPossibleResultPoints = new ArrayList<ResultPoint>(5);
		}
		mPaint.setAlpha(255);
		mPaint.setColor(mResultPointColor);
		for (ResultPoint point : currentPossible) {
			canvas.drawCircle(frame.left + (int) (point.getX() * scaleX),
					frame.top + (int) (point.getY() * scaleY), POINT_SIZE, mPaint);
		}

		// Request another update at the animation interval, but only repaint the laser line,
		// not the entire viewfinder mask.
		postInvalidateDelayed(ANIMATION_DELAY, frame.left - POINT_SIZE, frame.top - POINT_SIZE,
				frame.right + POINT_SIZE, frame.bottom + POINT_SIZE);
	}

	/** Draws the viewfinder again. */
	public void drawViewfinder() {
		invalidate();
	}

	/** Called from the decode thread with a point the reader has found. */
	public void addPossibleResultPoint(ResultPoint point) {
		synchronized (this) {
			mPossibleResultPoints.add(point);
			int size = mPossibleResultPoints.size();
			if (size > MAX_RESULT_POINTS) {
				// trim it
				mPossibleResultPoints.subList(0, size - MAX_RESULT_POINTS / 2).clear();
			}
		}
	}

}
