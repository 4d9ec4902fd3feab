package com.lanvato.mobile.ui;

import android.app.ActivityGroup;

import com.lanvato.mobile.R;

/**
 * Activity that hosts a CustomTabHost, modelled on TabActivity: each tab's activity runs in this
 * group's LocalActivityManager. Its content is R.layout.custom_tab_host unless a subclass sets a
 * layout holding @android:id/tabhost.
 */
@SuppressWarnings("deprecation")
public class CustomTabActivity extends ActivityGroup {

	private CustomTabHost mTabHost;

	public CustomTabHost getTabHost() {
		if (mTabHost == null) {
			if (findViewById(android.R.id.tabhost) == null) {
				setContentView(R.layout.custom_tab_host);
			}
			mTabHost = (CustomTabHost) findViewById(android.R.id.tabhost);
			mTabHost.setup(getLocalActivityManager());
		}
		return mTabHost;
	}

	public CustomTabWidget getTabWidget() {
		return (CustomTabWidget) getTabHost().findViewById(android.R.id.tabs);
	}
}
