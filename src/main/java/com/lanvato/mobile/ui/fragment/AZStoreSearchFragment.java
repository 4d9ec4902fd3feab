/*
 * Each search button fills a Bundle with its own "store_*" keys and validates its fields. It then
 * opens AZStoreResultFragment with that Bundle through mBaseOperation. The zip search sends
 * store_zip, and the city search sends store_city and store_state. The location search sends the
 * last known coordinates as strings and is not validated. Clicks from other views go to the base
 * class.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanvato.mobile.R;
import com.lanvato.mobile.helper.AZValidator;
import com.lanvato.mobile.model.AZValidatorModel;
import com.lanvato.mobile.util.AZConstants;

import java.util.ArrayList;

/**
 * Stores tab root: finds stores by zip code, by city and state, or near the device's position, and
 * opens AZStoreResultFragment with the search values as its arguments.
 */
public class AZStoreSearchFragment extends AZBaseFragment {
	private View mRootView;
	private EditText mZip;
	private EditText mCity;
	private EditText mState;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_store_search, container, false);
		// The start time is read back in onResume to report how long the screen took to load.
		setTimeToLoad(System.currentTimeMillis());
		mZip = (EditText) mRootView.findViewById(R.id.store_search_zip);
		mCity = (EditText) mRootView.findViewById(R.id.store_search_city);
		mState = (EditText) mRootView.findViewById(R.id.store_search_state);
		// All three buttons share this fragment's onClick, which tells them apart by view id.
		mRootView.findViewById(R.id.store_search_zip_button).setOnClickListener(this);
		mRootView.findViewById(R.id.store_search_city_button).setOnClickListener(this);
		mRootView.findViewById(R.id.store_search_location_button).setOnClickListener(this);
		createSearchView(mRootView);
		return mRootView;
	}

	@Override
	public void onClick(View view) {
		Bundle args = new Bundle();
		ArrayList<AZValidatorModel> validationModelList = new ArrayList<AZValidatorModel>();
		// Each branch adds its validator results to the list. Navigation happens only if
		// checkDataEntryErrors returns false for the whole list.
		if (view.getId() == R.id.store_search_zip_button) {
			validationModelList.add(AZValidator.getInstance().isZipCode(mZip));
			// The text is trimmed, so " 12345 " is sent as "12345".
			args.putString("store_zip", mZip.getText().toString().trim());
		} else if (view.getId() == R.id.store_search_city_button) {
			validationModelList.add(AZValidator.getInstance().isValidCity(mCity));
			validationModelList.add(AZValidator.getInstance().isNull(mState));
			args.putString("store_city", mCity.getText().toString().trim());
			args.putString("store_state", mState.getText().toString().trim());
		} else if (view.getId() == R.id.store_search_location_button) {
			Location location = lastKnownLocation();
			// With no cached fix from either provider, the user gets an alert and nothing opens.
			if (location == null) {
				showAlertDialog(getmActivity(), getString(R.string.location_not_available));
				return;
			}
			// The coordinates travel as decimal strings made by String.valueOf, such as "40.5" for
			// 40.5.
			args.putString("store_latitude", String.valueOf(location.getLatitude()));
			args.putString("store_longitude", String.valueOf(location.getLongitude()));
		} else {
			super.onClick(view);
			return;
		}
		// The location branch leaves the validator list empty, so it is never stopped here.
		if (!checkDataEntryErrors(mRootView, validationModelList)) {
			Fragment fragment = Fragment.instantiate(getmActivity(), AZStoreResultFragment.class.getName(), args);
			// Without mBaseOperation the click does nothing, even when the input is valid.
			if (mBaseOperation != null) {
				mBaseOperation.addNewFragment(null, fragment, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ALWAYS_ADD_NEW);
			}
		}
	}

	private Location lastKnownLocation() {
		LocationManager manager = (LocationManager) getmActivity().getSystemService(Context.LOCATION_SERVICE);
		// getLastKnownLocation returns a cached fix without asking for a new one. GPS is tried
		// first and the network provider only when GPS has none, so either result, or null, can
		// come back.
		Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}

	@Override
	public void onResume() {
		super.onResume();
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(), "CarParts:Store Locator");
	}
}
