// Stand-in for com.google.android.gms.maps.CameraUpdateFactory of the Google Maps Android API v2 (not
// served in a form that fits the support-v4 code).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate(latLng, zoom);
	}
}
