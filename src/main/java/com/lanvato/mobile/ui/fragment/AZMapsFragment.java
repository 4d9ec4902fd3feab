/*
 * Shows a single store on a Google map, with a marker and the camera at zoom 14. Latitude,
 * longitude and name are copied from the arguments into static fields, so a key missing from the
 * arguments keeps the value from an earlier instance. onCreateView looks up the map through the
 * activity's fragment manager under R.id.map. It is fetched again in onActivityCreated, and in
 * onResume while still null; both of those recentre the camera. onDestroyView removes that map
 * fragment.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvato.mobile.R;
import com.lanvato.mobile.util.AZUtils;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class AZMapsFragment extends AZBaseFragment {

	private static double mLatitude;
	private static double mLongitude;
	private static String mStoreName;
	private GoogleMap mGoogleMap;
	/**
	 * The map that already carries the marker; comparing it with mGoogleMap gives a new map
	 * instance its own marker.
	 */
	private GoogleMap mMarkedMap;
	private SupportMapFragment mMapFragment;

	private View mRootView = null;

	public AZMapsFragment() {
	}

	private void displayStoreLocation(double latitude , double longitude , String storeName){

		MarkerOptions marker = new MarkerOptions().position(
				new LatLng(latitude , longitude)).title(storeName);

		// The marker is built regardless, but zoom 14 and the marker are applied only when
		// mGoogleMap is non-null. The marker is added once per map instance.
		if(mGoogleMap != null){
			mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,longitude) , 14));
			if(mMarkedMap != mGoogleMap){
				mGoogleMap.addMarker(marker);
				mMarkedMap = mGoogleMap;
			}
		}

	}

	/**
	 * Looks up the map only while none is held and the fragment is added; a toast reports when no
	 * map could be obtained.
	 */
	private void initializeMap() {
		if (mGoogleMap == null) {

			if(isAdded()){
				mMapFragment = ((SupportMapFragment) getmActivity().getSupportFragmentManager().findFragmentById(R.id.map));
				mGoogleMap = mMapFragment.getMap();
			}

			if (mGoogleMap == null) {
				AZUtils.showValidToast(mContext, mContext
						.getString(R.string.maps_not_available));
			}
		}
	}

	private void intializeView() {
		createSearchView(mRootView);
		initializeMap();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Fetches the map again from the fragment found in onCreateView, now that the activity
		// exists, before centring on the store.
		mGoogleMap = mMapFragment.getMap();
		displayStoreLocation(mLatitude, mLongitude, mStoreName);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_store_result_page, null);
		setTimeToLoad(System.currentTimeMillis());
		Bundle args = getArguments();
		if(args != null){
			if(args.containsKey("latitude")){
				mLatitude = args.getDouble("latitude");
			}
			if(args.containsKey("longitude")){
				mLongitude = args.getDouble("longitude");
			}
			if(args.containsKey("storeName")){
				mStoreName = args.getString("storeName");
			}
		}
		intializeView();
		return mRootView;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			// Removes the map fragment from the activity's fragment manager when this view goes
			// away; any exception from the removal is ignored.
			getActivity().getSupportFragmentManager().beginTransaction().remove(mMapFragment).commit();
		}catch (Exception e) {
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(), "Autozone:Store Result Page");
		// The lookup is repeated whenever the earlier attempt left mGoogleMap null. The camera is
		// recentred on every resume; the marker is added only if this map lacks it.
		if(mGoogleMap == null)
		{
			mMapFragment = ((SupportMapFragment) getmActivity().getSupportFragmentManager().findFragmentById(R.id.map));
			mGoogleMap = mMapFragment.getMap();
		}
		displayStoreLocation(mLatitude, mLongitude, mStoreName);
	}



}
