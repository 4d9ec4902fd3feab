// Stand-in for com.google.android.maps.MapController of the Google Maps v1 add-on (com.google.android.maps; an SDK add-on, not served):
// moves its MapView's centre (at once, no animation) and sets its zoom level.
package com.google.android.maps;

import android.os.Handler;
import android.os.Looper;

public class MapController {

	private final MapView mMapView;

	MapController(MapView mapView) {
		mMapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		mMapView.setMapCenter(point);
	}

	/** Moves the centre; the runnable runs on the main thread once the move is done. */
	public void animateTo(GeoPoint point, Runnable runnable) {
		animateTo(point);
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/** Clamps the level to 1..21 and returns the level set. */
	public int setZoom(int zoomLevel) {
		return mMapView.setZoomLevel(zoomLevel);
	}
}
