// Stand-in for com.google.android.gms.maps.model.MarkerOptions of the Google Maps Android API v2 (not served
// in a form that fits the support-v4 code): the position and title of a marker to add to a map.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

	private LatLng mPosition;
	private String mTitle;

	public MarkerOptions position(LatLng position) {
		mPosition = position;
		return this;
	}

	public MarkerOptions title(String title) {
		mTitle = title;
		return this;
	}

	public LatLng getPosition() {
		return mPosition;
	}

	public String getTitle() {
		return mTitle;
	}
}
