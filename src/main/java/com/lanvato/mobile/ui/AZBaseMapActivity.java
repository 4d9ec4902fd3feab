package com.lanvato.mobile.ui;

import com.google.android.maps.MapActivity;

/**
 * Base of the old tab screens that show a map (a MapView only works inside a MapActivity). Exit
 * handling is the same as AZBaseActivity's.
 */
public abstract class AZBaseMapActivity extends MapActivity implements AZActivity {

	/** These screens show store positions, never routes. */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	public void showExitDlg() {
		AZBaseActivity.showExitDlg(this);
	}

	public boolean exitForReal() {
		return AZBaseActivity.exitForReal(this);
	}
}
