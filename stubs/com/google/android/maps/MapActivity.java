// Stand-in for com.google.android.maps.MapActivity of the Google Maps v1 add-on (com.google.android.maps; an SDK add-on, not served):
// the activity a MapView lives in.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
