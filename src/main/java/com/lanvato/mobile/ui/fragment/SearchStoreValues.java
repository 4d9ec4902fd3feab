package com.lanvato.mobile.ui.fragment;

/** The city, state or zip code a store search was started with. */
class SearchStoreValues {
	String mCity;
	String mState;
	String mZipCode;

	SearchStoreValues(AZStoreResultFragment fragment) {
	}

	String getCity() {
		return mCity;
	}

	String getState() {
		return mState;
	}

	String getZipCode() {
		return mZipCode;
	}
}
