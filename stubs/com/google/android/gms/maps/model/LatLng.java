// Stand-in for com.google.android.gms.maps.model.LatLng of the Google Maps Android API v2 (not served in a
// form that fits the support-v4 code): a point in degrees, latitude clamped to [-90, 90] and longitude
// wrapped into [-180, 180) as Google's class does.
package com.google.android.gms.maps.model;

public final class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
		this.longitude = (-180.0 <= longitude && longitude < 180.0) ? longitude
				: ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
	}
}
