// Stand-in for com.google.android.gms.maps.GoogleMap of the Google Maps Android API v2 (not served in a
// form that fits the support-v4 code): it keeps the markers and the camera centre and zoom it is given
// (readable through getMarkers, getCameraTarget and getCameraZoom) and draws them plainly in its
// SupportMapFragment's view: a grey ground with each marker as a red dot and its title, placed by the Web
// Mercator projection around the centre.
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

	private final List<MarkerOptions> mMarkers = new ArrayList<MarkerOptions>();
	private LatLng mTarget;
	private float mZoom;
	private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** The view that draws this map while its fragment has one. */
	View mView;

	GoogleMap() {
		mDotPaint.setColor(Color.RED);
		mTextPaint.setColor(Color.BLACK);
	}

	public void moveCamera(CameraUpdate update) {
		mTarget = update.target;
		mZoom = update.zoom;
		redraw();
	}

	public void addMarker(MarkerOptions options) {
		mMarkers.add(options);
		redraw();
	}

	public List<MarkerOptions> getMarkers() {
		return Collections.unmodifiableList(mMarkers);
	}

	/** The centre of the last camera move, or null before any. */
	public LatLng getCameraTarget() {
		return mTarget;
	}

	public float getCameraZoom() {
		return mZoom;
	}

	private void redraw() {
		if (mView != null) {
			mView.postInvalidate();
		}
	}

	void draw(Canvas canvas, int width, int height, float density) {
		canvas.drawColor(Color.rgb(229, 227, 223));
		mTextPaint.setTextSize(14 * density);
		// world width in pixels at this zoom: 256 dp tiles, doubled per level
		double scale = 256 * density * Math.pow(2, mZoom);
		LatLng centre = mTarget != null ? mTarget : new LatLng(0, 0);
		for (MarkerOptions marker : mMarkers) {
			float x = (float) (width / 2.0 + (x(marker.getPosition()) - x(centre)) * scale);
			float y = (float) (height / 2.0 + (y(marker.getPosition()) - y(centre)) * scale);
			canvas.drawCircle(x, y, 8 * density, mDotPaint);
			if (marker.getTitle() != null) {
				canvas.drawText(marker.getTitle(), x + 12 * density, y + 5 * density, mTextPaint);
			}
		}
	}

	private static double x(LatLng p) {
		return (p.longitude + 180.0) / 360.0;
	}

	private static double y(LatLng p) {
		double sin = Math.sin(Math.toRadians(p.latitude));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}
}
