/*
 * Shows a vehicle's service history and opens editing screens from it. onCreateView reads the
 * optional VehicleInfo under "vehicle_info", shows a progress view and asks AZModelManager for the
 * history, keyed by the vehicle's repository id when one is present. The result comes back on a
 * Handler, and a successful response goes to getServiceHistory, which inflates one clickable row
 * and a divider per entry into mHistoryLayout. Tapping a row, the add-event button or the
 * maintenance-interval link builds a fragment with the vehicle in its arguments and hands it to
 * mBaseOperation under the "My Zone" title.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.ServiceHistoryRequest;
import com.lanvato.mobile.model.response.ServiceHistoryATGResponse;
import com.lanvato.mobile.model.response.ServiceHistoryModelResponse;
import com.lanvato.mobile.model.response.VehicleInfo;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZRobotoRegularTextView;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZConstants.PREF_OPTION;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.List;

public class AZServiceHistoryFragment extends AZBaseFragment {

	/**
	 * Reassigned for every inflated row, so after a load these two fields point only at the last
	 * row's views.
	 */
	private TextView mAZHistoryName;
	private TextView mAZHistoryValue;
	private LinearLayout mHistoryLayout;
	private LinearLayout mRepairGuideLayout;
	private AZRobotoRegularTextView mAZAddEvent;

	/**
	 * Kept so the Handler callback and onVehicleSet can reach views after onCreateView has
	 * returned.
	 */
	View mRootView = null;
    VehicleInfo mVehicleInfo=null;
    /**
     * Holds the last successful response passed to getServiceHistory.
     */
    ServiceHistoryModelResponse mServiceHistoryModelResponse;
	
	/**
	 * Appends a row plus a divider to mHistoryLayout for each entry and never clears the layout,
	 * so each call adds to what is already there; three entries give six new children. A null or
	 * empty list adds nothing.
	 */
	protected void getServiceHistory(ServiceHistoryModelResponse serviceHistoryModelResponse) {

		
		List<ServiceHistoryATGResponse> serviceHistoryList = serviceHistoryModelResponse.getAtgResponse();

		if (serviceHistoryList != null && serviceHistoryList.size() > 0) {
			for (int i = 0; i < serviceHistoryList.size(); i++) {
				// getActivity() must be non-null here; the Handler returns early when the fragment
				// is not added, before this method can run.
				LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				View mAZHistoryRootView = inflater.inflate(R.layout.service_history_row, null);
				mAZHistoryName = (TextView) mAZHistoryRootView
						.findViewById(R.id.service_history_row_name);
				mAZHistoryName.setText(serviceHistoryList.get(i).getAction());
				mAZHistoryValue = (TextView) mAZHistoryRootView
						.findViewById(R.id.service_history_row_value);
				// The completed mileage is shown after a dash, so a value of 30000 reads " -
				// 30000" beside the action name.
				mAZHistoryValue.setText(" - "+serviceHistoryList.get(i).getMileageCompleted());
				ImageView arrow = (ImageView) mAZHistoryRootView.findViewById(R.id.service_history_row_arrow);
				arrow.setBackgroundResource(R.drawable.service_history_arrow);
				// The entry is stored on the row so the click listener can read it back from the
				// clicked view instead of capturing the loop index.
				mAZHistoryRootView.setTag(serviceHistoryList.get(i));
                mHistoryLayout.addView(mAZHistoryRootView);

				// Divider line added after each inflated row
				View view = new View(getmActivity());
				// A full-width divider one pixel high follows each row.
				view.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1));
				view.setBackgroundColor(getResources().getColor(
						R.color.service_history_divider));
				mHistoryLayout.addView(view);
				mAZHistoryRootView.setBackgroundResource(R.drawable.service_history_row_bg);

				if (mAZHistoryRootView != null) {
					mAZHistoryRootView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
								ServiceHistoryATGResponse serviveHistory = (ServiceHistoryATGResponse) v.getTag();
								Fragment fragment = Fragment.instantiate(getActivity(),
										AZAddItemFragment.class.getName());
								Bundle bundle = new Bundle();
								// Row taps pass both the vehicle and the tapped entry, while the
								// add-event button passes only the vehicle.
								bundle.putSerializable("vehicle_info", mVehicleInfo);
								bundle.putSerializable("service_info", serviveHistory);
						        fragment.setArguments(bundle);
		                		// When mBaseOperation is null the tap does nothing.
		                		if (mBaseOperation != null) {
		            				mBaseOperation.addNewFragment("My Zone", fragment,BACKSTACK_STATE.ADD_FRAG);
		                		}
						}
					});
				}
			}
		}
	}

	/**
	 * Registered on the maintenance-interval link in onCreateView; any other view id is handed to
	 * the base class.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_maintenance_interval) {
			Fragment fragment = Fragment.instantiate(getmActivity(), AZMaintenanceIntervalFragment.class.getName());
			Bundle bundle = new Bundle();
			bundle.putSerializable("vehicle_info", mVehicleInfo);
	        fragment.setArguments(bundle);
    		if (mBaseOperation != null) {
				mBaseOperation.addNewFragment("My Zone", fragment,BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
    		}
		} else {
		super.onClick(view);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
	    mRootView = inflater.inflate(R.layout.fragment_az_service_history, container, false);
	    
	    // Start time of the load; onResume subtracts it to report how long the screen took.
	    setTimeToLoad(System.currentTimeMillis());

		mHistoryLayout = (LinearLayout) mRootView.findViewById(R.id.ll_az_service_history);
		mRepairGuideLayout = (LinearLayout) mRootView.findViewById(R.id.ll_service_history_repair_guide);
		mAZAddEvent = (AZRobotoRegularTextView) mRootView.findViewById(R.id.add_event_btn);
		     
        // The vehicle is optional; without it the request goes out with no repository id set.
        if (getArguments() != null) {
        	Bundle bundle = getArguments();
        	if (bundle.containsKey("vehicle_info")) {
            	mVehicleInfo = (VehicleInfo) bundle.getSerializable("vehicle_info"); 
        	}
        }
		
		mRootView.findViewById(R.id.tv_maintenance_interval).setOnClickListener(this);
		// Progress stays visible and content invisible until the Handler swaps them.
		mRootView.findViewById(R.id.service_history_progress).setVisibility(View.VISIBLE);
	    mRootView.findViewById(R.id.service_history_content).setVisibility(View.INVISIBLE);
		
		ServiceHistoryRequest serviceHistoryRequest = new ServiceHistoryRequest();
        if (mVehicleInfo != null) {
        	serviceHistoryRequest.setVehicleRepositoryID(mVehicleInfo.getRepositoryId());
        }
        
        ServiceHistoryModelResponse serviceHistoryModelResponse = new ServiceHistoryModelResponse();
        AZModelManager azModelManager = new AZModelManager(getmActivity().getApplicationContext());
        azModelManager.getResult(serviceHistoryRequest,serviceHistoryModelResponse, new Handler() {
        	@Override
        	public void handleMessage(Message msg) {
        		// The reply can arrive after the fragment is detached; returning here avoids
        		// touching the activity, resources or views.
        		if (!isAdded()) {
        			return;
        		}
        		switch (msg.what) {
        		case 100:
        			// Under what 100 the message object must be a ServiceHistoryModelResponse; a
        			// successful one is rendered, a failed one is reported as a form error, and
        			// both cases then swap progress for content.
        			if (msg.obj != null	&& msg.obj instanceof ServiceHistoryModelResponse) {
        				ServiceHistoryModelResponse serviceHistoryModelResponseTemp = (ServiceHistoryModelResponse) msg.obj;
        				if (serviceHistoryModelResponseTemp != null && serviceHistoryModelResponseTemp.isSuccess()) {
        					List<ServiceHistoryATGResponse> serviceHistoryList = new ArrayList<ServiceHistoryATGResponse>();
        					if (serviceHistoryList != null) {
            				mServiceHistoryModelResponse = serviceHistoryModelResponseTemp;
            				getServiceHistory(mServiceHistoryModelResponse);
        					}
        				} else {
        					AZUtils.handleConnectionError(getmActivity(),serviceHistoryModelResponseTemp.getFormException(), AZNetworkErrorCodes.FORM_ERROR);
        				}
        			    mRootView.findViewById(R.id.service_history_progress).setVisibility(View.INVISIBLE);
        			    mRootView.findViewById(R.id.service_history_content).setVisibility(View.VISIBLE);
        			} else {
        				// Here arg2 is used as an ordinal into AZNetworkErrorCodes, so it must lie
        				// within its range; this branch leaves progress and content visibility as
        				// they were.
        				AZUtils.handleConnectionError(getmActivity(),null, AZNetworkErrorCodes.values()[msg.arg2]);
        			}
        			break;
        		// Any other message code shows the content, reports the error from arg2 and
        		// records a "System Alert" view with the load-error text.
        		default:
        		    mRootView.findViewById(R.id.service_history_progress).setVisibility(View.INVISIBLE);
        		    mRootView.findViewById(R.id.service_history_content).setVisibility(View.VISIBLE);
        			AZUtils.handleConnectionError(getmActivity(),null, AZNetworkErrorCodes.values()[msg.arg2]);
        			AppUsageCollector.getInstance().trackView(
                            "System Alert", 0, AZUtils
                                    .getDeviceId(mContext),
                            AZBaseActivity.getSessionId(mContext),
                            TrackingHelper.trackError(getResources()
                                    .getString(R.string.service_history_load_error),
                                    "Autozone:Service History Page"));
        			break;
        		}
        	}
        });
        
        
        // Opens the add-item screen for the vehicle only, with POP_IF_PRESENT_ELSE_ADD_NEW rather
        // than the ADD_FRAG used by row taps.
        mAZAddEvent.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Fragment fragment = Fragment.instantiate(getmActivity(), AZAddItemFragment.class.getName());
				Bundle bundle = new Bundle();
				bundle.putSerializable("vehicle_info", mVehicleInfo);
		        fragment.setArguments(bundle);
        		if (mBaseOperation != null) {
    				mBaseOperation.addNewFragment("My Zone", fragment,BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
        		}
			}
		});
      
		createSearchView(mRootView);
        createUserPreferenceView(mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
		
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Elapsed time from setTimeToLoad; created at 1000 ms and resumed at 1250 ms gives 250 ms.
		sendScreenNameToAnalytics((System.currentTimeMillis() - getTimeToLoad()),
				"Autozone:Service History Page");
	}
	
	/**
	 * Only the preference view is rebuilt when the vehicle changes; the history is not fetched
	 * again.
	 */
	@Override
    public void onVehicleSet() {
        super.onVehicleSet();
        if (getmActivity()!=null){
    		createUserPreferenceView(mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING); 
        }
    }
}
