// Stand-in for com.google.android.maps.MapView of the Google Maps v1 add-on (com.google.android.maps; an SDK add-on, not served):
// keeps the centre and zoom level its MapController gives it (readable by getMapCenter and getZoomLevel)
// and its overlays; it draws a plain grey ground with its overlays over it, placed by the Web Mercator
// projection around the centre, and offers a tap to the overlays from the top one down.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

	private final MapController mController = new MapController(this);
	private final List<Overlay> mOverlays = new ArrayList<Overlay>();
	private GeoPoint mCenter = new GeoPoint(0, 0);
	private int mZoomLevel = 1;
	private boolean mBuiltInZoomControls;
	private boolean mSatellite;
	private boolean mTraffic;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Kept; this stand-in shows no zoom buttons. */
	public void setBuiltInZoomControls(boolean on) {
		mBuiltInZoomControls = on;
	}

	/** Kept; the ground is drawn plain either way. */
	public void setSatellite(boolean on) {
		mSatellite = on;
	}

	/** Kept; no traffic is drawn. */
	public void setTraffic(boolean on) {
		mTraffic = on;
	}

	public MapController getController() {
		return mController;
	}

	public List<Overlay> getOverlays() {
		return mOverlays;
	}

	public GeoPoint getMapCenter() {
		return mCenter;
	}

	public int getZoomLevel() {
		return mZoomLevel;
	}

	void setMapCenter(GeoPoint point) {
		mCenter = point;
		postInvalidate();
	}

	int setZoomLevel(int zoomLevel) {
		mZoomLevel = Math.max(1, Math.min(21, zoomLevel));
		postInvalidate();
		return mZoomLevel;
	}

	/** World width in pixels at the zoom level: 256 dp tiles, doubled per level. */
	private double scale() {
		return 256 * getResources().getDisplayMetrics().density * Math.pow(2, mZoomLevel);
	}

	void toPixels(GeoPoint point, Point out) {
		out.x = (int) Math.round(getWidth() / 2.0 + (x(point) - x(mCenter)) * scale());
		out.y = (int) Math.round(getHeight() / 2.0 + (y(point) - y(mCenter)) * scale());
	}

	private GeoPoint fromPixels(float px, float py) {
		double x = x(mCenter) + (px - getWidth() / 2.0) / scale();
		double y = y(mCenter) + (py - getHeight() / 2.0) / scale();
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
		return new GeoPoint((int) Math.round(latitude * 1E6), (int) Math.round((x * 360.0 - 180.0) * 1E6));
	}

	private static double x(GeoPoint p) {
		return (p.getLongitudeE6() / 1E6 + 180.0) / 360.0;
	}

	private static double y(GeoPoint p) {
		double sin = Math.sin(Math.toRadians(p.getLatitudeE6() / 1E6));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(229, 227, 223));
		for (Overlay overlay : new ArrayList<Overlay>(mOverlays)) {
			overlay.draw(canvas, this, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint p = fromPixels(event.getX(), event.getY());
			List<Overlay> overlays = new ArrayList<Overlay>(mOverlays);
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i).onTap(p, this)) {
					break;
				}
			}
		}
		return true;
	}
}
