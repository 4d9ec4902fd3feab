/*
 * Shows a paged list of components fetched through AZModelManager and opens a detail fragment for
 * the tapped row. When the view is created, an existing adapter is reattached; otherwise the first
 * page is requested. EndlessListView calls loadData for each further page, and the Handler
 * response callback either builds the adapter from the first page or appends to it. A page shorter
 * than the page size stops further loading. A vehicle change resets the offset and adapter and
 * requests the list again.
 */
package com.lanvato.mobile.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZComponentListAdapter;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.GetComponentLocationLandingRequest;
import com.lanvato.mobile.model.response.GetComponentLocationLandingResponse;
import com.lanvato.mobile.model.response.PartListResponse;
import com.lanvato.mobile.ui.control.EndlessListView;
import com.lanvato.mobile.ui.control.EndlessListView.EndlessListener;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class {@link AZComponentFragment}
 *         This class consists the list of component.
 */
@SuppressLint({ "ValidFragment", "DefaultLocale" })
public class AZComponentFragment extends AZBaseFragment implements
		EndlessListener {

	// Inflated in onCreateView; initialiseView and onVehicleSet look up views in it, so it must be
	// set before they run.
	private View mRootView;
	
	/**
	 * Holds the list view.
	 */
	EndlessListView mListView;

	/**
	 * Holds the list view adapter.
	 */
	AZComponentListAdapter mAdapter;

	/**
	 * Holds the list of parts.Used to populate list view.
	 */
	List<PartListResponse> mPartList = new ArrayList<PartListResponse>();

	

	// Start index sent with each request: 0 for the first page, then raised by the page size on
	// each loadData call, giving 0, 10, 20.
	private int mInitialOffset = 0;

	
	// Sent as the last index of every request, and also used as the threshold: a response with
	// fewer rows than this marks the list as fully loaded.
	private final int  mNumberOfComponent = 10; 


	public AZComponentFragment() {
		super();

	}

	/**
	 * Method used to initialize the UI elements of the fragment.
	 */
	
	private void initialiseView() {

		mListView = (EndlessListView) mRootView.findViewById(R.id.list);
		mListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							int position, long id) {
						// The detail fragment gets the tapped row's id and name under
						// "component_id" and "component_name"; it is pushed only when
						// mBaseOperation is available.
						Fragment fragment = Fragment.instantiate(
								AZComponentFragment.this.getActivity(),
								AZComponentDetailFragment.class.getName());
						Bundle args = new Bundle();
						args.putString("component_id", mAdapter
								.getItem(position).getPartId());
						args.putString("component_name", mAdapter
								.getItem(position).getPartName());
						fragment.setArguments(args);
						if (null != mBaseOperation) {
							mBaseOperation.addNewFragment(
									null,
									fragment,
									AZConstants.BACKSTACK_STATE.ADD_FRAG);
						}
					}
				});

		super.createSearchView(mRootView);

		super.createUserPreferenceView(mRootView,
				AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY);
		// An adapter kept from an earlier view, for example after returning from the back stack,
		// is reattached without a request; otherwise the offset is reset and the first page is
		// fetched.
		if (null != mAdapter && mAdapter.getCount() > 0) {
			mListView.setAdapter(mAdapter,this);
		}
		else{	
			showProgresDialog(getmActivity());
			mInitialOffset = 0;
			makeNetworkCall();
		}
	}
	/**
	 * Method used to make network call
	 */
	private void makeNetworkCall() {
		showProgresDialog(getmActivity());
		GetComponentLocationLandingRequest request = new GetComponentLocationLandingRequest();
		// Only the start index advances; the last index stays 10, so the third page sends start 20
		// and last 10.
		request.setStartIndex(String.valueOf(mInitialOffset));
		request.setLastIndex(String.valueOf(mNumberOfComponent));
		// The vehicle id is added only when a default vehicle is set; otherwise the request goes
		// out without one.
		if(null != sDefaultVehicle)
			request.setVehicleId(sDefaultVehicle.getmID());
		GetComponentLocationLandingResponse response = new GetComponentLocationLandingResponse();
		new AZModelManager<>(getmActivity().getApplicationContext())
				.getResult(request, response, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						
						// What 100 carries: the response object in msg.obj. What -1 carries: an
						// error code index in msg.arg2. Any other code is ignored.
						switch (msg.what) {
						case 100:
							GetComponentLocationLandingResponse response = (GetComponentLocationLandingResponse) msg.obj;
							// mPartList is replaced by the latest page alone; the adapter holds
							// the accumulated rows.
							mPartList = response.getPartList();
							// A null adapter means this is the first page, either the initial load
							// or the first load after a vehicle change.
							if (null == mAdapter) {
								if (mPartList.size() > 0) {
									mAdapter = new AZComponentListAdapter(
											getmActivity(), mPartList,
											R.layout.item_palette);
									mAdapter.setRows(mPartList);
									mListView
									.setAdapter(mAdapter,AZComponentFragment.this);
									// Fewer rows than the page size means no further pages, so
									// endless loading stops; for example, a first page of 7 rows.
									if (mPartList.size() < mNumberOfComponent)
										mListView.setLoaded(true);
								} else {							
									// An empty first page stops loading and shows an alert whose
									// OK button removes this fragment with REMOVE_ME.
									mListView.setLoaded(true);
									showAlertDialog(getString(R.string.service_NodataFound), new AlertDialogSuccessOperation(){@Override
										public void OnClickOkOperation() {
											if (null != mBaseOperation) {
												mBaseOperation
														.addNewFragment(
																"Repair Help",
																AZComponentFragment.this,
						                                       AZConstants.BACKSTACK_STATE.REMOVE_ME);
											}
										}});
								}
							} else {
								if (mPartList.size() > 0) {
									// Later pages are appended with addAll and the list is
									// refreshed with notifyDataSetChanged.
									mListView.addNewData();
									mAdapter.addAll(mPartList);
									mAdapter.notifyDataSetChanged();

									if (mPartList.size() < mNumberOfComponent)
										mListView.setLoaded(true);
								} else {						
					                     mListView.setLoaded(true);
					                     
								}
							}							
							AZLogger.warnLog("-------GetComponentLocationLandingRequest-------",
									msg.obj.toString());
							hideProgressDialog();	
							break;
						case -1:
							AZLogger.warnLog("-------GetComponentLocationLandingRequest-------",
									"ERROR in SERVICE CALL");
							// msg.arg2 is used as an ordinal into the NetworkError code enum to
							// pick the error shown.
							AZUtils.handleConnectionError(
									getmActivity(),
									null,
									NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);						
							AZComponentFragment.hideProgressDialog();
							break;
						default:
							break;
						}
					}
				});
	}


	@Override
	public void loadData() {
		AZLogger.debugLog("control","inside loadData of " +AZComponentFragment.class.getName() );
		// EndlessListView calls this when more rows are needed, and it advances the offset by one
		// page before requesting it.
		mInitialOffset = mInitialOffset + mNumberOfComponent;		
		makeNetworkCall();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_componentview, container, false);
		// The time recorded here is subtracted in onResume to report the load time with the screen
		// name to analytics.
		setTimeToLoad(System.currentTimeMillis());
		initialiseView();
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(),
				"Autozone:Component Page");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
		if(getmActivity() != null){
		      createUserPreferenceView(mRootView,
		            AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY);
		      mInitialOffset = 0;
		      // Clearing the adapter makes the next response take the first-page path, and
		      // setLoaded(false) re-enables endless loading; all of this runs only while attached
		      // to an activity.
		      mAdapter = null;
		      mListView.setLoaded(false);
		      makeNetworkCall();
		      }
	}
}
