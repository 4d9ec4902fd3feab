// Stand-in for com.google.android.gms.maps.CameraUpdateFactory of the Google Maps Android API v2 (not
// served in a form that fits the support-v4 code), under the shrunk name b that AZMapsFragment uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class b {

	private b() {
	}

	/** newLatLngZoom(LatLng, float) */
	public static CameraUpdate a(LatLng latLng, float zoom) {
		return new CameraUpdate(latLng, zoom);
	}
}
