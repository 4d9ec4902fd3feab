/*
 * Shows a vehicle's upcoming maintenance ranges in an expandable list, with a header describing
 * the active vehicle and its estimated mileage. onCreateView reads the vehicle info argument and
 * inflates the list with its header. If a vehicle is present, onActivityCreated hides the list
 * behind a progress bar and asks AZModelManager for the maintenance data, which arrives through a
 * Handler. On code 100, onSuccessResult builds the mileage text, rebuilds the preference header
 * and attaches the adapter; other codes show a connection error. onVehicleSet rebuilds the header
 * using the current mMileageInfo.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.MaintenanceIntervalAdapter;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.GetVehicleUpcomingMaintenanceInfoModelRequest;
import com.lanvato.mobile.model.response.MaintenanceInRangeModelResponse;
import com.lanvato.mobile.model.response.UpcomingMaintenanceInfoModelResponse;
import com.lanvato.mobile.model.response.VehicleInfo;
import com.lanvato.mobile.ui.control.AZIconTextView;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.List;

public class AZMaintenanceIntervalFragment extends AZBaseFragment {


	private MaintenanceIntervalAdapter mExpandableListAdapter;
	ExpandableListView mExpandableListView;
	private View mHeaderView = null;
	/**
	 * Passed to the adapter along with the ranges; onSuccessResult resets it to one empty entry
	 * per maintenance range, so its size matches the range count.
	 */
	private final List<MaintenanceInRangeModelResponse> mMaintenanceInRangeModelResponse = new ArrayList<MaintenanceInRangeModelResponse>();

	/**
	 * Header text built by setEstimatedVehicle; null means neither mileage nor driving condition
	 * is known, and then the mileage row is left out of the header.
	 */
	private String mMileageInfo = null;

	View mRootView = null;

	/**
	 * Created in onActivityCreated and handed to the model manager, then replaced by the object
	 * carried in a success message.
	 */
	UpcomingMaintenanceInfoModelResponse mUpcomingMainRes = null;

	private VehicleInfo mVehicleInfo = null;

	public AZMaintenanceIntervalFragment() {

	}

	/**
	 * Runs on the main thread from the Handler after a success message. The list is built only for
	 * a successful response with at least one maintenance range. Either way, the list is shown and
	 * the progress bar hidden at the end.
	 */
	final void onSuccessResult(){
		if(mUpcomingMainRes != null && mUpcomingMainRes.getAtgResponse() != null && mUpcomingMainRes.isSuccess() && mUpcomingMainRes.getAtgResponse().getMaintenanceRange()!=null && mUpcomingMainRes.getAtgResponse().getMaintenanceRange().size() > 0){
			setEstimatedVehicle();
			// Must follow setEstimatedVehicle, because the header reads mMileageInfo.
			createUserPreferenceView(mRootView , AZConstants.PREF_OPTION.SHOW_VEHCILE_MILEAGE_INFO_WITH_SETTINGS);
			mExpandableListAdapter = new MaintenanceIntervalAdapter(mUpcomingMainRes.getAtgResponse().getMaintenanceRange() , mMaintenanceInRangeModelResponse,mVehicleInfo,getActivity());
			// For example, three maintenance ranges leave this list holding three empty entries.
			mMaintenanceInRangeModelResponse.clear();
			for(int i = 0 ; i < mUpcomingMainRes.getAtgResponse().getMaintenanceRange().size() ; i++){
				mMaintenanceInRangeModelResponse.add(new MaintenanceInRangeModelResponse());
			}
			mExpandableListView.setAdapter(mExpandableListAdapter);
			// Keep only one group expanded at a time
			mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

				// Starts at -1, so the first expansion also passes the check below. Expanding
				// group 2 and then group 5 collapses group 2; expanding the same group again
				// collapses nothing.
				private int previousGroup=-1;
				@Override
				public void onGroupExpand(int groupPosition) {
					if(groupPosition != previousGroup){
						mExpandableListView.collapseGroup(previousGroup);
					}
					previousGroup=groupPosition;

				}
			});

			// Needs the adapter already set and an attached activity from which to read the screen
			// width.
			setGroupIndicatorToRight();	
		}else{
			AZUtils.handleConnectionError(getmActivity(), mUpcomingMainRes.getFormException(), NetworkError.AZNetworkErrorCodes.FORM_ERROR);	
		}
		// Runs on both branches, so the progress bar is hidden once any response has been handled.
		mRootView.findViewById(R.id.maintenance_interval_expandable_list).setVisibility(View.VISIBLE);
		mRootView.findViewById(R.id.pb).setVisibility(View.INVISIBLE);
	}

	/**
	 * Takes the estimated mileage and driving condition from the response whenever the response
	 * and its inner response exist, and otherwise falls back to the vehicle's own maintenance
	 * record. Response values are only cast to String, not converted.
	 */
	private void setEstimatedVehicle() {
		String estimatedMileage = null;
		String condition = null;
		String mileageText;
		if(mUpcomingMainRes != null && mUpcomingMainRes.getAtgResponse() != null){
			
			if(mUpcomingMainRes.getAtgResponse().getEstimatedMileage() != null ){
				Object emileage = mUpcomingMainRes.getAtgResponse().getEstimatedMileage();
				if(emileage!=null){
					estimatedMileage= (String)emileage;
				}else{
					estimatedMileage=null;
				}
			}
			if(mUpcomingMainRes.getAtgResponse().getDrivingCondition() != null ){
				Object drivingCond = mUpcomingMainRes.getAtgResponse().getDrivingCondition();
				if(drivingCond!=null){
					condition= (String)drivingCond;
				}else{
					condition=null;
				}
			}
		}else{
			if(mVehicleInfo != null && mVehicleInfo.getMaintenance() != null){
				if(mVehicleInfo.getMaintenance().getCurrentMileage() != null){
					estimatedMileage = mVehicleInfo.getMaintenance().getCurrentMileage();
				}
				if(mVehicleInfo.getMaintenance().getDrivingCondition() != null){
					condition = mVehicleInfo.getMaintenance().getDrivingCondition();
				}
			}
		}
		// With mileage 45000 and condition Normal, the text is the mileage label and 45000, a line
		// break, then Normal followed by the driving condition string. A missing value drops its
		// half, and if both are missing the text is null.
		if(estimatedMileage != null && condition != null){
			mileageText = String.format("%s %s\n%s %s", getString(R.string.estimated_mileage_label) , estimatedMileage , condition ,getString(R.string.general_driving_condition));
		}else if(estimatedMileage != null){
			mileageText = String.format("%s %s", getString(R.string.estimated_mileage_label) , estimatedMileage);
		}else if(condition != null){
			mileageText = String.format("%s %s" , condition ,getString(R.string.general_driving_condition));
		}else{
			mileageText = null;
		}
		mMileageInfo = mileageText;
	}


	/**
	 * Moves the group indicator to the right edge. On a 1080-pixel-wide screen at density 3.0, 35
	 * and 5 convert to 105 and 15, so the bounds become 975 and 1065.
	 */
	private void setGroupIndicatorToRight() {
		/* Get the screen width */
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		mExpandableListView.setIndicatorBounds(width - getDipsFromPixel(35), width - getDipsFromPixel(5));

	}



	@Override
	protected void createUserPreferenceView(View inflateView , AZConstants.PREF_OPTION option) {
		if (inflateView != null) {
			LinearLayout headerMsg = (LinearLayout) inflateView.findViewById(R.id.linearLayoutPref);
			// Inflate the Views
			LayoutInflater infalInflater = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


			if (headerMsg != null ) {
				headerMsg.removeAllViews();

				// For SHOW_BOTH or PREF_NOT_SET with neither mileage text nor a default vehicle,
				// the header turns white and the option drops to PREF_NOT_SET. That value then
				// drives the separator and the whole-row click below.
				if (option == AZConstants.PREF_OPTION.SHOW_BOTH || option == AZConstants.PREF_OPTION.PREF_NOT_SET){
					if(mMileageInfo != null || sDefaultVehicle != null){
						headerMsg.setBackgroundColor(getResources().getColor(R.color.gray));
					}else{
						headerMsg.setBackgroundColor(getResources().getColor(R.color.white));
						option = AZConstants.PREF_OPTION.PREF_NOT_SET;
					}
					
				}else{
					headerMsg.setBackgroundColor(getResources().getColor(R.color.gray));
				}
				LinearLayout addViews2 = null;
				if (option == AZConstants.PREF_OPTION.PREF_NOT_SET) {
					drawLine(getmActivity(), headerMsg, R.color.black );
				}

					addViews2 = (LinearLayout) infalInflater.inflate(
							R.layout.active_vehicle_preference, null);
					AZIconTextView iconView2 = (AZIconTextView) addViews2
							.findViewById(R.id.default_show_only_font_v);
					iconView2.setText(getString(R.string.ic_car));
					TextView textView2 = (TextView) addViews2
							.findViewById(R.id.default_text_v);
					int fontV = 0;
					// The year, make, model and engine appear in bold black only when a default
					// vehicle exists and the option allows it; otherwise a set-up prompt is shown
					// in link colour and regular weight. fontV records the chosen weight for the
					// mileage row.
					if (sDefaultVehicle != null
							&& (option == AZConstants.PREF_OPTION.SHOW_BOTH || option == AZConstants.PREF_OPTION.SHOW_BOTH_WITH_SETTING
							|| option == AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY
							|| option == AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING || option == AZConstants.PREF_OPTION.SHOW_VEHCILE_MILEAGE_INFO_WITH_SETTINGS)) {
						textView2.setText(getString(R.string.pref_active_vehcile_name_joining_text)
								+ " "
								+ sDefaultVehicle.getmYear()
								+ " "
								+ sDefaultVehicle.getmMake()
								+ " "
								+ sDefaultVehicle.getmModel()
								+ " "
								+ sDefaultVehicle.getmEngine());
						textView2.setTextColor(getResources().getColor(R.color.black));
						fontV = R.string.font_hv_bold;
					} else {
						textView2.setText(getString(R.string.creative_default_vehcile_string));
						textView2.setTextColor(getResources().getColor(R.color.vehicle_set_up_hyperlink));
						fontV = R.string.font_hv_roman;
					}

					// The typeface file name comes from a string resource and is loaded from
					// assets under fonts/.
					textView2.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + getResources().getString(fontV)));
					ImageView rightArrow2 = (ImageView) addViews2
							.findViewById(R.id.chevron_v);
					TextView vehicleSetupLinkTv = (TextView) addViews2
							.findViewById(R.id.vehicle_setup_label);
					vehicleSetupLinkTv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							gotoManageMyVehicleScreen(getmActivity(),null);

						}
					});

					// The chevron and settings link appear only for the options that carry
					// settings, and only when a default vehicle exists.
					if (sDefaultVehicle != null && ( (option == AZConstants.PREF_OPTION.SHOW_BOTH_WITH_SETTING) ||
							(option == AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING)  || (option == AZConstants.PREF_OPTION.SHOW_VEHCILE_MILEAGE_INFO_WITH_SETTINGS))) {
						rightArrow2.setVisibility(View.VISIBLE);
						vehicleSetupLinkTv.setVisibility(View.VISIBLE);

					} else {
						rightArrow2.setVisibility(View.GONE);
						vehicleSetupLinkTv.setVisibility(View.GONE);
					}
					headerMsg.addView(addViews2);

				
				// Without a default vehicle, or with PREF_NOT_SET, tapping anywhere on the row
				// opens vehicle management.
				if(option == AZConstants.PREF_OPTION.PREF_NOT_SET || sDefaultVehicle == null){
					addViews2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							gotoManageMyVehicleScreen(getmActivity(),null);
						}
					});
				}
					
				// Separator between the vehicle row and what follows it.
				if(option == AZConstants.PREF_OPTION.PREF_NOT_SET || option == AZConstants.PREF_OPTION.SHOW_BOTH || option == AZConstants.PREF_OPTION.SHOW_BOTH_WITH_SETTING 	|| (mMileageInfo != null && option == AZConstants.PREF_OPTION.SHOW_VEHCILE_MILEAGE_INFO_WITH_SETTINGS)){
					drawLine(getmActivity(), headerMsg,R.color.black);
				}

				LinearLayout addViews = (LinearLayout) infalInflater.inflate(
						R.layout.active_vehicle_preference, null);
				AZIconTextView iconView = (AZIconTextView) addViews.findViewById(R.id.default_show_only_font_v);
				iconView.setText(getString(R.string.ic_car));
				TextView textView = (TextView) addViews.findViewById(R.id.default_text_v);
				// Falls back to the vehicle row's font
				int fontId = fontV;

				if(mMileageInfo != null && option == AZConstants.PREF_OPTION.SHOW_VEHCILE_MILEAGE_INFO_WITH_SETTINGS){
					fontId = R.string.font_hv_bold;
					textView.setTextColor(getResources().getColor(R.color.black));
					textView.setText(mMileageInfo);

				}
				// Unless the mileage row applies, this row keeps the vehicle row's font and is
				// built but never added.
				textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + getResources().getString(fontId)));
				ImageView rightArrow = (ImageView) addViews.findViewById(R.id.chevron_v);
				TextView editMileageLink = (TextView) addViews.findViewById(R.id.vehicle_setup_label);
				editMileageLink.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the edit screen with the same vehicle info, added on top of the
						// back stack.
						AZEditVehicleInfoFragment av = new AZEditVehicleInfoFragment();
						Bundle args = new Bundle();
						args.putSerializable("vehicle_info", mVehicleInfo);
						av.setArguments(args);
						AZLogger.debugLog("onLoadFragment" , "load AZEditVehicleInfoFragment in MyZone");
						if (mBaseOperation != null) {
							mBaseOperation.addNewFragment(
									"My Zone", av,
									BACKSTACK_STATE.ADD_FRAG);
						}
					}
				});

				if(mMileageInfo != null && (option == AZConstants.PREF_OPTION.SHOW_VEHCILE_MILEAGE_INFO_WITH_SETTINGS)){
					rightArrow.setVisibility(View.VISIBLE);
					editMileageLink.setVisibility(View.VISIBLE);

				}else{
					rightArrow.setVisibility(View.GONE);
					editMileageLink.setVisibility(View.GONE);
				}
				if(mMileageInfo != null && option == AZConstants.PREF_OPTION.SHOW_VEHCILE_MILEAGE_INFO_WITH_SETTINGS){
					headerMsg.addView(addViews);
				}
				
			}
		}
	}
	/**
	 * Multiplies by the display density and rounds to nearest. For example, 35 at density 1.5
	 * gives 52.5, plus 0.5, truncated to 53.
	 */
	public int getDipsFromPixel(float pixels) {
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Without vehicle info no request is made, and the list and progress bar keep the
		// visibility the layout gives them.
		GetVehicleUpcomingMaintenanceInfoModelRequest request = new GetVehicleUpcomingMaintenanceInfoModelRequest();
		if(mVehicleInfo != null){
			request.setVehicleId(mVehicleInfo.getVehicleId());
			mUpcomingMainRes = new UpcomingMaintenanceInfoModelResponse();
			// The list stays hidden and the progress bar shown until the Handler receives a
			// result.
			mRootView.findViewById(R.id.maintenance_interval_expandable_list).setVisibility(View.INVISIBLE);
			mRootView.findViewById(R.id.pb).setVisibility(View.VISIBLE);
			AZModelManager<GetVehicleUpcomingMaintenanceInfoModelRequest, UpcomingMaintenanceInfoModelResponse> aZModelManager = new AZModelManager<GetVehicleUpcomingMaintenanceInfoModelRequest, UpcomingMaintenanceInfoModelResponse>(getmActivity().getApplicationContext());
			// The Handler is created here on the main thread, so its messages are handled there
			// and can touch views.
			aZModelManager.getResult(request, mUpcomingMainRes, new Handler(){

				@Override
				public void handleMessage(Message msg) {
					// Skips the result once the fragment is no longer added, since the view and
					// resource calls need an attached activity.
					if(isAdded()){
						switch (msg.what) {
						case 100:
							mUpcomingMainRes = (UpcomingMaintenanceInfoModelResponse) msg.obj;
							onSuccessResult();
							break;
						default:
							mRootView.findViewById(R.id.maintenance_interval_expandable_list).setVisibility(View.VISIBLE);
							mRootView.findViewById(R.id.pb).setVisibility(View.INVISIBLE);
							// msg.arg2 is read as an ordinal of AZNetworkErrorCodes.
							AZUtils.handleConnectionError(getmActivity(),null, NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);		
							break;
						}
					}
				}
			});	

		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}


	@Override
	public void onClick(View v) {
	
		// The diagnose button in the list header opens service history for the same vehicle,
		// reusing an instance already on the back stack if there is one. Other clicks go to the
		// base class.
		if(v.getId() ==  R.id.diagnose_service_button){
			Fragment fragment = Fragment.instantiate(getmActivity(), AZServiceHistoryFragment.class.getName());
			Bundle args = new Bundle();
			args.putSerializable("vehicle_info", mVehicleInfo);
			fragment.setArguments(args);
			if(mBaseOperation != null){
				mBaseOperation.addNewFragment(
						"My Zone",
						fragment,
						BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}
		}else{
			super.onClick(v);
		}

		
		
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_maintenance_interval_screen,container, false);
		// Start of the load time that onResume reports to analytics.
		setTimeToLoad(System.currentTimeMillis());
		if(getArguments()!=null){
			Bundle args = getArguments();
			if(args.containsKey("vehicle_info")){
				mVehicleInfo = (VehicleInfo) args.getSerializable("vehicle_info");
			}
		}
		mExpandableListView = (ExpandableListView) mRootView.findViewById(R.id.maintenance_interval_expandable_list);
		mHeaderView = inflater.inflate(R.layout.maintenance_interval_header,null);
		mHeaderView.findViewById(R.id.diagnose_service_button).setOnClickListener(this);
		// The header is added here, before onSuccessResult sets the adapter; older platform
		// versions require headers to be added before setAdapter.
		mExpandableListView.addHeaderView(mHeaderView);
		createSearchView(mRootView);
		return mRootView;
	}



	@Override
	public void onResume() {
		super.onResume();
		// Reports the time since onCreateView. Because the start time is set only there, the
		// interval keeps growing on later resumes.
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(), "Autozone:Maintenance Interval Page");
	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
		// Rebuilds the header so the new default vehicle shows, reusing the current mileage text.
		if(getmActivity() != null){
			createUserPreferenceView(mRootView , AZConstants.PREF_OPTION.SHOW_VEHCILE_MILEAGE_INFO_WITH_SETTINGS);
		}
	}
}
