// Stand-in for com.google.android.maps.Overlay of the Google Maps v1 add-on (com.google.android.maps; an SDK add-on, not served):
// something a MapView draws over its ground and offers taps to.
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** Whether this overlay handled a tap at the point. */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
