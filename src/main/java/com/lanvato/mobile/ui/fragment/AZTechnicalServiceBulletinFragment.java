/*
 * Lists technical service bulletins for a vehicle in an endless-scrolling list, fetching them from
 * the server one page at a time. createRequest builds each request from the vehicle in the
 * arguments and the current offset, makeNetworkCall sends it through AZModelManager, and
 * mTsbRequestHandler receives the reply. The handler either creates the adapter for the first page
 * or appends later pages to it. EndlessListView calls loadData when the user reaches the bottom,
 * which advances the offset before fetching. mAdapter and mInitialOffset hold the shared paging
 * state, and initializeView and onVehicleSet reset them to start again from the first page.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZTechnicalServiceBulletinAdapter;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.VehicleTsbRequest;
import com.lanvato.mobile.model.response.VehicleInfo;
import com.lanvato.mobile.model.response.VehicleTsbAtgResponse;
import com.lanvato.mobile.model.response.VehicleTsbResponse;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.EndlessListView;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.List;

public class AZTechnicalServiceBulletinFragment extends AZBaseFragment
		implements EndlessListView.EndlessListener {
	
	AZTechnicalServiceBulletinAdapter mAdapter;
	
	List<VehicleTsbAtgResponse> mTsbList;
	
	private View mRootView;
	
	/**
	 * Start index of the next page to request; it moves in steps of mNumberOfRecall.
	 */
	private int mInitialOffset = 0;
	
	/**
	 * Page size sent with each request; a reply shorter than this is treated as the last page.
	 */
	private final int mNumberOfRecall = 10;
	
	EndlessListView mListView;

	
	/**
	 * Fetches recall information from Server.
	 */
	
	private void makeNetworkCall() {
		// response object to hold the output
		VehicleTsbResponse tsbResponse = new VehicleTsbResponse();
		// generating request based on input from user
		VehicleTsbRequest tsbRequest = createRequest();
		
		AZModelManager<VehicleTsbRequest, VehicleTsbResponse> modelManager = new AZModelManager<VehicleTsbRequest, VehicleTsbResponse>(
				getmActivity().getApplicationContext());
		modelManager.getResult(tsbRequest, tsbResponse, mTsbRequestHandler);
		
	}
	
	/**
	 * Used for Pageination - load the data when list view reaches at the end
	 */
	
	@Override
	public void loadData() {
		AZLogger.debugLog("control",
				"inside loadData of com.lanvato.mobile.ui.fragment.AZTechnicalServiceBulletinFragment");
		// The offset is advanced before the call, so pages are requested at 10, 20 and so on from
		// here; the first page at 0 is requested by initializeView or onVehicleSet.
		mInitialOffset = mInitialOffset + mNumberOfRecall;
		makeNetworkCall();
		
	}
	
	private VehicleTsbRequest createRequest() {
		VehicleTsbRequest request = new VehicleTsbRequest();
		
		VehicleInfo mVehicleInfo = null;
		// Without a vehicle_info argument the request goes out with no vehicle id set.
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			if (bundle.containsKey("vehicle_info")) {
				mVehicleInfo = (VehicleInfo) bundle
						.getSerializable("vehicle_info");
			}
		}
		if (mVehicleInfo != null) {
			request.setVehicleId(mVehicleInfo.getVehicleId());
		}
		
		request.setStartIndex(String.valueOf(mInitialOffset));
		request.setNumberOfTsbs(String.valueOf(mNumberOfRecall));
		return request;
	}
	
	/**
	 * The Handler is built at field initialization with the default constructor, so it is bound to
	 * the looper of the thread that constructed the fragment.
	 */
	private final Handler mTsbRequestHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			// Replies that arrive after the fragment is detached are dropped, because the steps
			// below need an attached activity and its resources.
			if (isAdded()) {
				hideProgressDialog();
				
				switch (msg.what) {
					case 100:
						if (msg.obj != null
								&& msg.obj instanceof VehicleTsbResponse) {
							VehicleTsbResponse response = (VehicleTsbResponse) msg.obj;
							if (response != null && response.isSuccess()) {
								mTsbList = response
										.getAtgResponse();
								// first page: no adapter yet
								if (mAdapter == null) { // display response on
									// list view
									if (mTsbList != null
											&& mTsbList.size() > 0) {
										mAdapter = new AZTechnicalServiceBulletinAdapter(
												getmActivity(),
												mTsbList);
										mListView.setAdapter(
												mAdapter,
												AZTechnicalServiceBulletinFragment.this);
										// A first page shorter than the page size, say 7 bulletins
										// against 10, marks the list loaded. This is the same call
										// used when a page comes back empty.
										if (mTsbList.size() < mNumberOfRecall) {
											mListView.setLoaded(true);
										}
									} else { // recall list is empty
										// An empty first page still gets an empty adapter
										// attached, but mAdapter stays null, so a later reply
										// would take this first-page branch again.
										mListView.setAdapter(
												new AZTechnicalServiceBulletinAdapter(
														getmActivity(),
														new ArrayList<VehicleTsbAtgResponse>()),
												AZTechnicalServiceBulletinFragment.this);
										mListView.setLoaded(true);
									}
								} else { // adapter is not null just append the
									// value
									if (mTsbList != null
											&& mTsbList.size() > 0) {
										// The new page is appended to the existing adapter rather
										// than replacing it; mTsbList now holds only the latest
										// page, not the whole list.
										mListView.addNewData();
										
										mAdapter.addAll(mTsbList);
										mAdapter.notifyDataSetChanged();
										if(mTsbList.size()<mNumberOfRecall)
											mListView.setLoaded(true);
									} else { // no more items to append
										mListView.setLoaded(true);
									}
								}
							} else {
								showAlertDialog(
										getmActivity(),
										getString(R.string.error_no_recall_info));
							}
						} else {// when response is null
							AZUtils.handleConnectionError(
									getmActivity(),
									null,
									AZNetworkErrorCodes.values()[msg.arg2]);
						}
						break;
					
					default:
						AZUtils.handleConnectionError(getmActivity(), null,
								AZNetworkErrorCodes.values()[msg.arg2]);
						// GA tracking : To track System network error
						AppUsageCollector.getInstance().trackView(
								"System Alert", 0L,
								AZUtils.getDeviceId(mContext),
								AZBaseActivity.getSessionId(mContext),
								TrackingHelper.trackError("Unknow Error","Autozone:Technical Service Bulletin Page"));
						break;
				}
			}
		}
	};
	
	private void initializeView() {
		
		super.createSearchView(mRootView);
		super.createUserPreferenceView(mRootView,
				AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
		mListView = (EndlessListView) mRootView
				.findViewById(R.id.list_layout_listView_recalls);
		
		// An adapter that survived from an earlier view is reattached without a fetch. Otherwise
		// the offset is reset and the first page is requested behind a progress dialog, which the
		// handler hides.
		if (mAdapter != null && mAdapter.getCount() > 0) {
			mListView.setAdapter(mAdapter, this);
		} else {
			showProgresDialog(getmActivity());
			mInitialOffset = 0;
			makeNetworkCall(); // for fetching data for the first time
			
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mRootView = inflater.inflate(R.layout.az_technical_service_bulletin_list,
				null);
		setTimeToLoad(System.currentTimeMillis());
		initializeView(); // add view container in the root
		return mRootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		sendScreenNameToAnalytics(
				System.currentTimeMillis() - getTimeToLoad(),
				"Autozone:Technical Service Bulletin Page");
	}
	
	
	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
		if (getmActivity() != null) {
			super.createUserPreferenceView(mRootView,
					AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
			showProgresDialog(getmActivity());
			// Clearing mAdapter makes the next reply take the first-page branch, which sets a
			// fresh adapter instead of appending the new vehicle's bulletins to the old list.
			mAdapter = null;
			mInitialOffset = 0;
			
			makeNetworkCall(); // fetch the first page for the newly set vehicle
			
		}
	}
}
