package com.lanvato.mobile.ui.fragment;

/** The position a store search by location was started with. */
class SearchLongLatValues {
	String mLatitude;
	String mLongitude;

	SearchLongLatValues(AZStoreResultFragment fragment) {
	}

	String getLatitude() {
		return mLatitude;
	}

	String getmLongitude() {
		return mLongitude;
	}
}
