// Stand-in for com.google.android.maps.MyLocationOverlay of the Google Maps v1 add-on (com.google.android.maps; an SDK add-on, not served):
// enableMyLocation asks the LocationManager's enabled GPS and network providers for fixes; each fix is
// kept and drawn as a blue dot on the map.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

public class MyLocationOverlay extends Overlay implements LocationListener {

	private final MapView mMapView;
	private final LocationManager mLocationManager;
	private boolean mMyLocationEnabled;
	private Location mLastFix;

	public MyLocationOverlay(Context context, MapView mapView) {
		mMapView = mapView;
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public synchronized void onLocationChanged(Location location) {
		mLastFix = location;
		mMapView.postInvalidate();
	}

	public boolean isMyLocationEnabled() {
		return mMyLocationEnabled;
	}

	/** Whether at least one provider will send fixes. */
	public synchronized boolean enableMyLocation() {
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			if (mLocationManager.isProviderEnabled(provider)) {
				mLocationManager.requestLocationUpdates(provider, 0, 0, this);
				mMyLocationEnabled = true;
			}
		}
		return mMyLocationEnabled;
	}

	public synchronized void disableMyLocation() {
		mLocationManager.removeUpdates(this);
		mMyLocationEnabled = false;
	}

	@Override
	public synchronized void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (mLastFix != null) {
			Point at = new Point();
			mapView.toPixels(new GeoPoint((int) Math.round(mLastFix.getLatitude() * 1E6),
					(int) Math.round(mLastFix.getLongitude() * 1E6)), at);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.BLUE);
			canvas.drawCircle(at.x, at.y, 8 * mapView.getResources().getDisplayMetrics().density, paint);
		}
	}
}
