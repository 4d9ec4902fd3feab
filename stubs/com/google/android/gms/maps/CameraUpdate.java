// Stand-in for com.google.android.gms.maps.CameraUpdate of the Google Maps Android API v2 (not served in a
// form that fits the support-v4 code): a camera move to a centre and a zoom level.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	final LatLng target;
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
