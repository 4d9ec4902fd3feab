/*
 * Shows the user's vehicles: a default vehicle with its service rows, and a list of other vehicles
 * that each offer set-default, edit and remove actions. onActivityCreated calls updateUI, which
 * requests the vehicle data through AZModelManager. Its handler stores the reply in
 * mManageMyVehicleModelRes and calls loadData, which rebuilds every view from that field and
 * refreshes the YMME table. A successful set-default or remove request calls updateUI again, so
 * each change reloads the whole screen. One shared click listener reads the VehicleInfo from the
 * clicked view's tag, so loadData and createOtherVehicleList must tag views before they are
 * clicked.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.YMMETable;
import com.lanvato.mobile.database.YMMETableDAO;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.YMMEModel;
import com.lanvato.mobile.model.request.ManageMyVehicleModelRequest;
import com.lanvato.mobile.model.request.RemoveVehicleModelRequest;
import com.lanvato.mobile.model.request.SwitchVehicleModelRequest;
import com.lanvato.mobile.model.response.AddVehicleModelResponse;
import com.lanvato.mobile.model.response.BaseModelResponse;
import com.lanvato.mobile.model.response.ManageMyVehicleModelResponse;
import com.lanvato.mobile.model.response.ServiceList;
import com.lanvato.mobile.model.response.VehicleInfo;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.List;

/**
 * Implements AlertDialogSuccessOperation only to receive the OK callback, which this class leaves
 * empty.
 */
public class AZManageMyVehiclesFragment extends AZBaseFragment implements
		AlertDialogSuccessOperation {

	/**
	 * Holds one inflated row per service of the default vehicle, each followed by a divider;
	 * loadData empties it before refilling it.
	 */
	ViewGroup mLayoutCurrentVehicleDetails;
	/**
	 * Holds one row_other_vehicle row per entry in getMyVehicles(); createOtherVehicleList empties
	 * it on each call.
	 */
	private ViewGroup mLayoutOtherVehicleDetails;
	/**
	 * Starts as an empty response object that updateUI hands to getResult; the success handler
	 * then replaces it with msg.obj, and loadData and the service-row clicks read it.
	 */
	ManageMyVehicleModelResponse mManageMyVehicleModelRes = new ManageMyVehicleModelResponse();
	private TextView mCurrentVehicle;
	private TextView mCurrentVehicleDetail;

	/**
	 * Shared by the default-vehicle controls and the other-vehicle rows, so several ids map to one
	 * action; each action takes its VehicleInfo from the view's tag.
	 */
	private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.myvehicle_linear_set_deflet:
			case R.id.myvehicle_img_set_default:
			case R.id.myvehicle_img_set_default_lite:
			case R.id.myvehicle_txt_default_lite:
				// setDefaultVehicle reads item.getRepositoryId() right away, so untagged views are
				// ignored here; edit and remove pass the tag on unchecked.
				if (v.getTag() != null) {
					setDefaultVehicle((VehicleInfo) v.getTag());
				}
				break;
			case R.id.myvehicle_linear_edit_detail:
			case R.id.myvehicle_txt_edit:
				editVehicle((VehicleInfo) v.getTag());
				break;
			case R.id.lightmyvehicle_linear_edit_details:
			case R.id.myvehicle_txt_edit_lite:
				editVehicle((VehicleInfo) v.getTag());
				break;
			case R.id.myvehicle_img_remove_vehicle:
			case R.id.myvehicle_txt_remove:
				removeVehicle((VehicleInfo) v.getTag());
				break;
			case R.id.lightmyvehicle_linear_remove_vehicle:
			case R.id.lightmyvehicle_txt_remove:
				removeVehicle((VehicleInfo) v.getTag());
				break;
			case R.id.txtAddNewVehicle:
				// Adding a vehicle opens the YMME picker; POP_IF_PRESENT_ELSE_ADD_NEW lets the
				// base operation reuse an existing instance on the back stack.
				final Fragment mAZYMMEFragment = Fragment.instantiate(
						getmActivity(), AZYMMEFragment.class.getName());
				if (mBaseOperation != null) {
					mBaseOperation
							.addNewFragment("My Zone", mAZYMMEFragment,
									BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Enables or disables the edit option depending on the login state.
	 */
	private void changeState(final LinearLayout mLinearEditRemove,
			TextView mLightTxtEditRemove) {
		// Login state is read fresh on each call, so rows built after a login change pick up the
		// new state. Either view may be null, and only the TextView is recolored.
		if (AZPreference.isLoggedIn(getmActivity())) {
			if (mLinearEditRemove != null)
				mLinearEditRemove.setEnabled(true);
			if (mLightTxtEditRemove != null) {
				mLightTxtEditRemove.setEnabled(true);
				mLightTxtEditRemove.setTextColor(getResources().getColor(
						R.color.azlabel_blue));
			}
		} else {
			if (mLinearEditRemove != null)
				mLinearEditRemove.setEnabled(false);
			if (mLightTxtEditRemove != null) {
				mLightTxtEditRemove.setEnabled(false);
				mLightTxtEditRemove.setTextColor(getResources().getColor(
						R.color.azlabel_gray));
			}
		}
	}

	/**
	 * Kept as a field so the removal reply lands here. isAdded is checked first so that a reply
	 * arriving after the fragment is detached touches no views. what 100 carries the response in
	 * obj; any other value is a connection error whose code index is in arg2.
	 */
	private final Handler mRemoveVehicleHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isAdded()) {
				switch (msg.what) {
				case 100:
					BaseModelResponse response = (BaseModelResponse) msg.obj;
					if (response != null && isAdded()) {
						if (response.isSuccess()) {
							// A successful removal reloads the whole list through updateUI rather
							// than deleting the row locally.
							updateVehicleViews();
						} else {
							showAlertDialog(getmActivity(),
									R.string.string_noNetork_Error);
							AppUsageCollector
									.getInstance()
									.trackView(
											"System Alert",
											0L,
											AZUtils.getDeviceId(mContext),
											AZBaseActivity.getSessionId(mContext),
											TrackingHelper
													.trackError(
															getResources()
																	.getString(
																			R.string.string_noNetork_Error),
															"Autozone:Manage Vehicle Page"));
						}
					}
					// The dialog shown in removeVehicle is hidden here whether or not the removal
					// succeeded.
					hideProgressDialog();
					break;
				default:
					if (getmActivity() != null) {
						// arg2 must be a valid ordinal of AZNetworkErrorCodes, or
						// values()[msg.arg2] throws.
						AZUtils.handleConnectionError(getmActivity(), null,
								AZNetworkErrorCodes.values()[msg.arg2]);
						hideProgressDialog();
					}
					break;
				}
			}
		}
	};

	/**
	 * Only a logged-in user may edit. The vehicle travels under "vehicle_info", and ADD_FRAG
	 * always pushes a new edit screen instead of reusing one. A logged-out user gets the sign-up
	 * alert instead.
	 */
	final void editVehicle(VehicleInfo vehicleInfo) {
		if (AZPreference.isLoggedIn(getmActivity())) {
			final Bundle bundle = new Bundle();
			bundle.putSerializable("vehicle_info", vehicleInfo);
			final Fragment mAZEditVehicleInfoFragment = Fragment.instantiate(
					getmActivity(), AZEditVehicleInfoFragment.class.getName());
			mAZEditVehicleInfoFragment.setArguments(bundle);
			if (mBaseOperation != null) {
				mBaseOperation
						.addNewFragment("My Zone",
								mAZEditVehicleInfoFragment,
								BACKSTACK_STATE.ADD_FRAG);
			}
		} else {
			if (getmActivity() != null) {
				showAlertDialog(getmActivity(),
						getmActivity().getString(R.string.string_signup));
			}
		}
	}

	/**
	 * Sends only the vehicle's repository id. The reply is written into a fresh BaseModelResponse
	 * and delivered to mRemoveVehicleHandler; a null vehicle sends nothing.
	 */
	final void initiateRemoveVehicleService(VehicleInfo vehicleInfo) {
		if (vehicleInfo != null) {
			RemoveVehicleModelRequest mRemoveVehicleModelRequest = new RemoveVehicleModelRequest();
			mRemoveVehicleModelRequest.setRemoveVehicleId(vehicleInfo
					.getRepositoryId());
			BaseModelResponse mBaseModelResponse = new BaseModelResponse();

			AZModelManager<BaseModelResponse, RemoveVehicleModelRequest> mAZModelManager = new AZModelManager<BaseModelResponse, RemoveVehicleModelRequest>(
					getmActivity());
			mAZModelManager.getResult(mRemoveVehicleModelRequest,
					mBaseModelResponse, mRemoveVehicleHandler);
		}
	}

	/**
	 * Runs after every successful reload, so it looks the views up again each time and clears the
	 * dynamic containers before refilling them.
	 */
	final void loadData() {

		mLayoutCurrentVehicleDetails = (ViewGroup) mRootView
				.findViewById(R.id.layoutVehicleDetail);
		mLayoutOtherVehicleDetails = (ViewGroup) mRootView
				.findViewById(R.id.vehicle_other_vehicle);

		mCurrentVehicle = (TextView) mRootView
				.findViewById(R.id.myvehicle_txt_current_vehicle);
		mCurrentVehicleDetail = (TextView) mRootView
				.findViewById(R.id.txtCurrentVehicle);
		if ((mManageMyVehicleModelRes != null)
				&& (mManageMyVehicleModelRes.getDefaultVehicleProfile() != null)
				&& (mManageMyVehicleModelRes.getDefaultVehicleProfile()
						.getVehicleInfo() != null)) {
			if (mManageMyVehicleModelRes.getDefaultVehicleProfile()
					.getVehicleInfo().getName() != null) {
				// With the name "Truck", "%s (%s)" yields the my_current_vehicle label followed by
				// " (Truck)"; without a name only the label is shown.
				mCurrentVehicle.setText(String.format("%s (%s)",
						getString(R.string.my_current_vehicle),
						mManageMyVehicleModelRes.getDefaultVehicleProfile()
								.getVehicleInfo().getName()));
			} else {
				mCurrentVehicle
						.setText(getString(R.string.my_current_vehicle));
			}

			if (mManageMyVehicleModelRes.getDefaultVehicleProfile()
					.getVehicleInfo().getVehicleName() != null) {
				mCurrentVehicleDetail.setText(mManageMyVehicleModelRes
						.getDefaultVehicleProfile().getVehicleInfo()
						.getVehicleName());
				// The header's visibility depends on the vehicle name, not on getName.
				mCurrentVehicle.setVisibility(View.VISIBLE);
			} else {
				mCurrentVehicle.setVisibility(View.GONE);
			}
			// The mileage is formatted into string_current_milage only when both the maintenance
			// object and its mileage exist; otherwise a fixed message is shown.
			if ((mManageMyVehicleModelRes.getDefaultVehicleProfile()
					.getVehicleInfo().getMaintenance() != null)
					&& mManageMyVehicleModelRes.getDefaultVehicleProfile()
							.getVehicleInfo().getMaintenance()
							.getCurrentMileage() != null) {
				((TextView) mRootView
						.findViewById(R.id.currentMyVehicleTvMileage))
						.setText(String.format(
								getString(R.string.string_current_milage),
								mManageMyVehicleModelRes
										.getDefaultVehicleProfile()
										.getVehicleInfo().getMaintenance()
										.getCurrentMileage()));
			} else {
				((TextView) mRootView
						.findViewById(R.id.currentMyVehicleTvMileage))
						.setText(getString(R.string.string_current_milage_msg));
			}
		}

		// Clearing first keeps repeated reloads from stacking duplicate service rows.
		if (mLayoutCurrentVehicleDetails.getChildCount() > 0) {
			mLayoutCurrentVehicleDetails.removeAllViews();
		}

		// Rows are built only for a non-empty service list; otherwise the container stays empty
		// after the clear above.
		if ((mLayoutCurrentVehicleDetails != null)
				&& (mManageMyVehicleModelRes != null)
				&& (mManageMyVehicleModelRes.getDefaultVehicleProfile() != null)
				&& (mManageMyVehicleModelRes.getDefaultVehicleProfile()
						.getServiceList() != null)
				&& (mManageMyVehicleModelRes.getDefaultVehicleProfile()
						.getServiceList().size() > 0)) {

			final LayoutInflater li = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			for (final ServiceList maintIntervalList : mManageMyVehicleModelRes
					.getDefaultVehicleProfile().getServiceList()) {
				final View view = li.inflate(
						R.layout.my_vehicle_bottom_part, null);
				((TextView) view.findViewById(R.id.txtServiceName))
						.setText(maintIntervalList.getName());
				ServiceHolder mHolder = new ServiceHolder();
				mHolder.mService = maintIntervalList;
				// Names are matched exactly and case-sensitively. An unmatched name leaves
				// mServiceType null, so its row is drawn but its click does nothing. Only
				// maintenance, recall and bulletin rows show a count.
				if (!TextUtils.isEmpty(maintIntervalList.getName())) {
					final String strType = maintIntervalList.getName();
					if (strType.equals("Maintenance Info")) {
						mHolder.mServiceType = SERVICE_TYPE.MAINTENANCE_INFO;
						setCount(view, mHolder.mService);
					} else if (strType.equals("Repair Guide")) {
						mHolder.mServiceType = SERVICE_TYPE.REPAIR_GUIDE;
					} else if (strType.equals("Recall Notices")) {
						mHolder.mServiceType = SERVICE_TYPE.RECALL_NOTICE;
						setCount(view, mHolder.mService);
					} else if (strType.equals("Technical Service Bulletins")) {
						mHolder.mServiceType = SERVICE_TYPE.TECHNICAL_SERVICE_BULLETIN;
						setCount(view, mHolder.mService);
					} else if (strType.equals("Service History")) {
						mHolder.mServiceType = SERVICE_TYPE.SERVICE_HISTORY;
					}
				}

				view.setBackgroundResource(R.drawable.mybackground);
				view.setTag(mHolder);
				// The click reads its holder back from the tag and sends the current default
				// vehicle, when present, under "vehicle_info".
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final ServiceHolder mHolder = (ServiceHolder) v
								.getTag();
						if ((mHolder != null)
								&& (mHolder.mServiceType != null)) {
							final Bundle bundle = new Bundle();
							if (mManageMyVehicleModelRes != null
									&& mManageMyVehicleModelRes
											.getDefaultVehicleProfile() != null
									&& mManageMyVehicleModelRes
											.getDefaultVehicleProfile()
											.getVehicleInfo() != null) {
								bundle.putSerializable(
										"vehicle_info",
										mManageMyVehicleModelRes
												.getDefaultVehicleProfile()
												.getVehicleInfo());
							}

							switch (mHolder.mServiceType) {
							case MAINTENANCE_INFO:
								// Only a count of exactly zero blocks navigation. "0" stops here,
								// while "3", "-1" or "n/a" open the screen, because isDigitsOnly
								// rejects the minus sign and letters.
								if (AZUtils.isNotNull(mHolder.mService
										.getCount())
										&& TextUtils
												.isDigitsOnly(mHolder.mService
														.getCount())
										&& (Integer
												.parseInt(mHolder.mService
														.getCount()) == 0))
									break;

								final Fragment mAZMaintenanceIntervalFragment = Fragment
										.instantiate(
												getmActivity(),
												AZMaintenanceIntervalFragment.class
														.getName());
								mAZMaintenanceIntervalFragment
										.setArguments(bundle);
								if (mBaseOperation != null) {
									mBaseOperation
											.addNewFragment(
													"My Zone",
													mAZMaintenanceIntervalFragment,
													BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
								}
								break;
							// The repair guide has no count check and is added under "Repair Help"
							// instead of "My Zone".
							case REPAIR_GUIDE:
								final Fragment mRepairHelpFragment = Fragment
										.instantiate(
												getmActivity(),
												AZRepairHelpFragment.class
														.getName());
								mRepairHelpFragment.setArguments(bundle);
								if (mBaseOperation != null) {
									mBaseOperation
											.addNewFragment(
													"Repair Help",
													mRepairHelpFragment,
													BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
								}
								break;
							case RECALL_NOTICE:
								// Same zero-count rule as maintenance: "0" suppresses the recall
								// list.
								if (AZUtils.isNotNull(mHolder.mService.getCount())
										&& TextUtils
												.isDigitsOnly(mHolder.mService
														.getCount())
										&& (Integer
												.parseInt(mHolder.mService
														.getCount()) == 0))
									break;

								final Fragment mRecallListFragment = Fragment
										.instantiate(
												getmActivity(),
												AZRecallListFragment.class
														.getName());
								mRecallListFragment.setArguments(bundle);
								if (mBaseOperation != null) {
									mBaseOperation
											.addNewFragment(
													"My Zone",
													mRecallListFragment,
													BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
								}
								break;
							case SERVICE_HISTORY:
								final Fragment mServiceHistoryFragment = Fragment
										.instantiate(
												getmActivity(),
												AZServiceHistoryFragment.class
														.getName());
								mServiceHistoryFragment
										.setArguments(bundle);
								if (mBaseOperation != null) {
									mBaseOperation
											.addNewFragment(
													"My Zone",
													mServiceHistoryFragment,
													BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
								}
								break;
							case TECHNICAL_SERVICE_BULLETIN:
								// Same zero-count rule: "0" keeps the bulletin screen closed.
								if (AZUtils.isNotNull(mHolder.mService.getCount())
										&& TextUtils
												.isDigitsOnly(mHolder.mService
														.getCount())
										&& (Integer
												.parseInt(mHolder.mService
														.getCount()) == 0))
									break;

								final Fragment mTechServiceBulletinFragment = Fragment
										.instantiate(
												getmActivity(),
												AZTechnicalServiceBulletinFragment.class
														.getName());
								mTechServiceBulletinFragment
										.setArguments(bundle);
								if (mBaseOperation != null) {
									mBaseOperation
											.addNewFragment(
													"My Zone",
													mTechServiceBulletinFragment,
													BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);

								}
								break;
							default:
								break;
							}
						}
					}
				});
				// Each service adds two children, the row and a 1-pixel divider, so three services
				// leave six children.
				mLayoutCurrentVehicleDetails.addView(view);

				/*
				 * Divider
				 */
				final View showView = new View(getmActivity());
				showView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 1));
				showView.setBackgroundColor(getResources().getColor(
						R.color.bordercolor));
				mLayoutCurrentVehicleDetails.addView(showView);
			}
		}

		/**
		 * Update the YMME table
		 */
		YMMETableDAO mYmmeTableDAO = new YMMETable(
				AZDatabase.getInstance(getmActivity())
						.getWritableDatabase());
		// A non-empty model list replaces the table: clearDB runs before insertYMME so that no old
		// rows survive. An empty list calls removeYmmeData instead.
		List<YMMEModel> mYMMEModelList = mYmmeTableDAO
				.createYMMEmodelList(mManageMyVehicleModelRes);
		if ((mYMMEModelList != null) && (mYMMEModelList.size() > 0)) {
			mYmmeTableDAO.clearDB();
			mYmmeTableDAO.insertYMME(mYMMEModelList, getmActivity());
		} else {
			mYmmeTableDAO.removeYmmeData(getmActivity());
		}

		/*
		 * Load Other vehicle
		 */
		createOtherVehicleList();
		// Tapping shows the details and hides this link; the other branch restores the link and
		// hides the details.
		final TextView txtShowDetails = (TextView) mRootView
				.findViewById(R.id.txtShowDetails);
		txtShowDetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mLayoutCurrentVehicleDetails.getVisibility() != View.VISIBLE) {
					mLayoutCurrentVehicleDetails.setVisibility(View.VISIBLE);
					txtShowDetails.setVisibility(View.GONE);
				} else {
					txtShowDetails.setVisibility(View.VISIBLE);
					mLayoutCurrentVehicleDetails.setVisibility(View.GONE);
				}
			}

		});

		// The default-vehicle controls are wired on each load; their tags are set further down,
		// only when a repository id exists.
		mRootView.findViewById(R.id.myvehicle_linear_set_deflet)
				.setOnClickListener(mOnClickListener);
		mRootView.findViewById(R.id.myvehicle_img_set_default)
				.setOnClickListener(mOnClickListener);

		final LinearLayout mLinearEditRemove = (LinearLayout) mRootView
				.findViewById(R.id.myvehicle_linear_edit_detail);
		mLinearEditRemove.setOnClickListener(mOnClickListener);

		final TextView mLightTxtEditRand = (TextView) mRootView
				.findViewById(R.id.myvehicle_txt_edit);
		mLightTxtEditRand.setOnClickListener(mOnClickListener);
		// The default vehicle's edit controls follow the same login rule as each other-vehicle
		// row.
		changeState(mLinearEditRemove, mLightTxtEditRand);

		mRootView.findViewById(R.id.myvehicle_img_remove_vehicle)
				.setOnClickListener(mOnClickListener);

		mRootView
				.findViewById(R.id.myvehicle_txt_remove)
				.setOnClickListener(mOnClickListener);

		// The name line is hidden for logged-out users and is never made visible again in this
		// class.
		if (!AZPreference.isLoggedIn(getmActivity())) {
			mRootView.findViewById(R.id.currentMyVehicleTxtName)
					.setVisibility(View.GONE);
		}

		// Tags are set only when the default vehicle has a non-empty repository id, since the
		// remove and set-default requests send that id.
		if ((mManageMyVehicleModelRes != null)
				&& (mManageMyVehicleModelRes.getDefaultVehicleProfile() != null)
				&& (mManageMyVehicleModelRes.getDefaultVehicleProfile()
						.getVehicleInfo() != null)
				&& !TextUtils.isEmpty(mManageMyVehicleModelRes
						.getDefaultVehicleProfile().getVehicleInfo()
						.getRepositoryId())) {
			mRootView
					.findViewById(R.id.myvehicle_linear_edit_detail)
					.setTag(mManageMyVehicleModelRes
							.getDefaultVehicleProfile().getVehicleInfo());
			mRootView
					.findViewById(R.id.myvehicle_txt_edit)
					.setTag(mManageMyVehicleModelRes
							.getDefaultVehicleProfile().getVehicleInfo());
			mRootView
					.findViewById(R.id.myvehicle_img_remove_vehicle)
					.setTag(mManageMyVehicleModelRes
							.getDefaultVehicleProfile().getVehicleInfo());
			mRootView
					.findViewById(R.id.myvehicle_txt_remove)
					.setTag(mManageMyVehicleModelRes
							.getDefaultVehicleProfile().getVehicleInfo());
		} else {
			// Without a usable default vehicle, the update-in-progress panel replaces the
			// default-vehicle and about tables. INVISIBLE keeps their space in the layout.
			mRootView.findViewById(R.id.relativeUpdateInProgress)
					.setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.rootTableLayoutDefaultVehicle)
					.setVisibility(View.INVISIBLE);
			mRootView.findViewById(R.id.rootTableLayoutAbout)
					.setVisibility(View.INVISIBLE);
			mRootView.findViewById(R.id.intermediateProgressBar)
					.setVisibility(View.GONE);
		}
		mRootView.findViewById(R.id.txtAddNewVehicle).setOnClickListener(
				mOnClickListener);

	}

	/**
	 * Create All other vehicle list
	 */
	private void createOtherVehicleList() {
		// Needs mLayoutOtherVehicleDetails and mRootView, so it must run after loadData has looked
		// them up.
		LayoutInflater li = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		if (mLayoutOtherVehicleDetails.getChildCount() > 0)
			mLayoutOtherVehicleDetails.removeAllViews();

		if ((mManageMyVehicleModelRes != null)
				&& (mManageMyVehicleModelRes.getMyVehicles() != null)
				&& mManageMyVehicleModelRes.getMyVehicles().size() > 0) {
			// Both the heading and the table are shown only when at least one other vehicle
			// exists.
			mRootView.findViewById(R.id.txtOtherVehicles).setVisibility(
					View.VISIBLE);
			mRootView.findViewById(R.id.rootTableLayout).setVisibility(
					View.VISIBLE);
			for (VehicleInfo vehicleInfo : mManageMyVehicleModelRes
					.getMyVehicles()) {
				View view = li.inflate(R.layout.row_other_vehicle, null, false);
				TextView txtVehicleName = (TextView) view
						.findViewById(R.id.myvehicle_txt_vehicle_name);
				TextView imgSetDefaultTextView = (TextView) view
						.findViewById(R.id.myvehicle_txt_default_lite);
				TextView editVehicleTextView = (TextView) view
						.findViewById(R.id.myvehicle_txt_edit_lite);
				TextView removeVehicleTextView = (TextView) view
						.findViewById(R.id.lightmyvehicle_txt_remove);
				txtVehicleName.setText(vehicleInfo.getVehicleName());
				// The three text actions share the same VehicleInfo tag, so the shared listener
				// knows which vehicle a row's click is for.
				imgSetDefaultTextView.setTag(vehicleInfo);
				editVehicleTextView.setTag(vehicleInfo);
				removeVehicleTextView.setTag(vehicleInfo);

				imgSetDefaultTextView.setOnClickListener(mOnClickListener);
				editVehicleTextView.setOnClickListener(mOnClickListener);
				removeVehicleTextView.setOnClickListener(mOnClickListener);

				LinearLayout linearEditDetails = (LinearLayout) view
						.findViewById(R.id.lightmyvehicle_linear_edit_details);
				linearEditDetails.setOnClickListener(mOnClickListener);

				view.findViewById(R.id.myvehicle_img_set_default_lite)
						.setOnClickListener(mOnClickListener);
				view.findViewById(R.id.lightmyvehicle_linear_remove_vehicle)
						.setOnClickListener(mOnClickListener);

				// Edit in each row is enabled or disabled by the current login state.
				changeState(linearEditDetails, editVehicleTextView);
				mLayoutOtherVehicleDetails.addView(view);
			}

		} else {
			// INVISIBLE rather than GONE keeps the section's space when the list is empty.
			mRootView.findViewById(R.id.txtOtherVehicles).setVisibility(
					View.INVISIBLE);
			mRootView.findViewById(R.id.rootTableLayout).setVisibility(
					View.INVISIBLE);
		}
	}

	/**
	 * Asks for confirmation first. Only the positive button shows the progress dialog and sends
	 * the request, while the negative button just dismisses the dialog.
	 */
	final void removeVehicle(final VehicleInfo item) {
		/**
		 * Display alert dialog
		 */
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					// Yes button clicked
					showProgresDialog(getmActivity());
					initiateRemoveVehicleService(item);
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					dialog.dismiss();
					break;

				}
			}
		};

		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				getmActivity());
		String mVehicleName;
		// The message is string_vehicle_remove_msg followed by the name, for example the message
		// text plus "Truck". A null item or name appends nothing.
		if ((item != null) && (item.getName() != null)) {
			mVehicleName = item.getName();
		} else {
			mVehicleName = "";
		}
		builder.setTitle(R.string.string_vehicle_remove).setMessage(
				getmActivity().getString(R.string.string_vehicle_remove_msg)
						+ mVehicleName);
		builder.setPositiveButton(
				getmActivity().getString(R.string.string_yes), listener)
				.setNegativeButton(
						getmActivity().getString(R.string.string_no), listener)
				.show();
	}

	/**
	 * Shows the service count when it is a non-negative number.
	 */
	private void setCount(final View imgVhicle,
			final ServiceList maintIntervalList) {
		// A count of "4" makes txtServiceCount visible with "4". "n/a" or "-2" leave it in its
		// layout state, because isDigitsOnly rejects both before parseInt runs.
		if (AZUtils.isNotNull(maintIntervalList.getCount())
				&& TextUtils.isDigitsOnly(maintIntervalList.getCount())
				&& (Integer.parseInt(maintIntervalList.getCount()) >= 0)) {
			final TextView mTxtCount = (TextView) imgVhicle
					.findViewById(R.id.txtServiceCount);
			mTxtCount.setVisibility(View.VISIBLE);
			mTxtCount.setText(maintIntervalList.getCount());
		}
	}

	/**
	 * The progress dialog shown here stays up on success, because updateUI's handler hides it
	 * after the reload. Only the failure branch hides it directly.
	 */
	final void setDefaultVehicle(final VehicleInfo item) {
		showProgresDialog(getmActivity());
		final SwitchVehicleModelRequest mSwitchVehicleModelRequest = new SwitchVehicleModelRequest();
		mSwitchVehicleModelRequest.setVehicleRepositoryId(item
				.getRepositoryId());
		AddVehicleModelResponse mModelResponse = new AddVehicleModelResponse();
		final AZModelManager<AddVehicleModelResponse, SwitchVehicleModelRequest> mAZModelManager = new AZModelManager<AddVehicleModelResponse, SwitchVehicleModelRequest>(
				getmActivity());

		mAZModelManager.getResult(mSwitchVehicleModelRequest, mModelResponse,
				new Handler() {

					@Override
					public void handleMessage(final Message msg) {
						switch (msg.what) {
						case 100:
							// Success triggers a full reload instead of reading the
							// AddVehicleModelResponse.
							if (isAdded()) {
								updateUI();
							}
							break;
						default:
							hideProgressDialog();
							// arg2 indexes AZNetworkErrorCodes.values() here as well, and the
							// alert uses the network-down text.
							AZUtils.handleConnectionError(getmActivity(),
									getString(R.string.string_error_networkdown),
									AZNetworkErrorCodes.values()[msg.arg2]);
							AppUsageCollector
									.getInstance()
									.trackView(
											"System Alert",
											0L,
											AZUtils.getDeviceId(mContext),
											AZBaseActivity.getSessionId(mContext),
											TrackingHelper
													.trackError(
															getResources()
																	.getString(
																			R.string.string_error_networkdown),
															"Autozone:Manage Vehicle Page"));
							break;
						}
					}
				});

	}

	/** Shows again the sections that updateUI hid, and hides the inline progress bar. */
	private void restoreSections() {
		mRootView.findViewById(R.id.rootTableLayout).setVisibility(View.VISIBLE);
		mRootView.findViewById(R.id.rootTableLayoutAbout).setVisibility(View.VISIBLE);
		mRootView.findViewById(R.id.intermediateProgressBar).setVisibility(View.GONE);
	}

	/**
	 * Hides the about and other-vehicles tables and shows the inline progress bar while the
	 * request runs. The current response field is passed in as the object to fill.
	 */
	final void updateUI() {
		mRootView.findViewById(R.id.rootTableLayoutAbout).setVisibility(
				View.INVISIBLE);
		mRootView.findViewById(R.id.intermediateProgressBar).setVisibility(
				View.VISIBLE);
		mRootView.findViewById(R.id.rootTableLayout).setVisibility(View.GONE);


		ManageMyVehicleModelRequest mManageMyVehicleModelRequest = new ManageMyVehicleModelRequest();

		AZModelManager<ManageMyVehicleModelResponse, ManageMyVehicleModelRequest> mAZModelManager = new AZModelManager<ManageMyVehicleModelResponse, ManageMyVehicleModelRequest>(
				getmActivity());

		mAZModelManager.getResult(mManageMyVehicleModelRequest,
				mManageMyVehicleModelRes, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						if(isAdded()){
						switch (msg.what) {
						case 100:

							// The field is replaced before the success test, so a failed reply
							// also overwrites the data later read by the service-row clicks.
							mManageMyVehicleModelRes = (ManageMyVehicleModelResponse) msg.obj;
							if ((mManageMyVehicleModelRes != null)
									&& (mManageMyVehicleModelRes instanceof ManageMyVehicleModelResponse)
									&& (mManageMyVehicleModelRes.isSuccess())) {
								// loadData restores the other-vehicles table through
								// createOtherVehicleList, so only the about table and the progress
								// bar need resetting here.
								loadData();
								mRootView
										.findViewById(R.id.rootTableLayoutAbout)
										.setVisibility(
												View.VISIBLE);
								mRootView
										.findViewById(R.id.intermediateProgressBar)
										.setVisibility(View.GONE);
								hideProgressDialog();
							} else {
								restoreSections();
								hideProgressDialog();
								// With a null response or no form exceptions, the alert shows an
								// empty message.
								String noResultMessage = "";
								if (mManageMyVehicleModelRes != null
										&& mManageMyVehicleModelRes
												.getFormExceptions() != null
										&& mManageMyVehicleModelRes
												.getFormExceptions().size() > 0) {
									// The first form exception becomes the alert text; the cast
									// requires the list entries to be Strings.
									noResultMessage = (String) mManageMyVehicleModelRes
											.getFormExceptions().get(0);
								}
								showAlertDialog(getmActivity(),
										noResultMessage);
								AppUsageCollector
										.getInstance()
										.trackView(
												"System Alert",
												0L,
												AZUtils.getDeviceId(mContext),
												AZBaseActivity.getSessionId(mContext),
												TrackingHelper
														.trackError(
																"",
																"Autozone:Manage Vehicle Page"));
							}
							break;

						default:
							// Sections are restored before the error handling, even when no
							// activity is attached.
							restoreSections();
							if (getmActivity() != null) {
								AZUtils.handleConnectionError(getmActivity(),
										null, AZNetworkErrorCodes.values()[msg.arg2]);
								hideProgressDialog();
							}
							break;
						}}
					}
				});
	}

	/**
	 * Assigned from exact service names in loadData and switched on when a service row is clicked.
	 */
	enum SERVICE_TYPE {
		MAINTENANCE_INFO, RECALL_NOTICE, REPAIR_GUIDE, SERVICE_HISTORY, TECHNICAL_SERVICE_BULLETIN,
	}

	/**
	 * Stored as a service row's tag, pairing the ServiceList with its resolved type for the click
	 * handler.
	 */
	class ServiceHolder {
		ServiceList mService;
		SERVICE_TYPE mServiceType;
	}

	/**
	 * Set in onCreateView; every view lookup in this class goes through it, so none may run before
	 * onCreateView.
	 */
	View mRootView = null;

	/**
	 * The OK button of this fragment's alerts needs no follow-up action.
	 */
	@Override
	public void OnClickOkOperation() {
	}

	/**
	 * onCreateView has already set mRootView by this point, which updateUI needs to toggle
	 * sections.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		updateUI();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		mRootView = inflater.inflate(R.layout.manage_my_vehicles, container,
				false);

		/**
		 * Set onLoad TimeStamp
		 */
		setTimeToLoad(System.currentTimeMillis());
		createSearchView(mRootView);
		AZLogger.debugLog("onLoadFragment",
				"load ManagemyVehicles onCreateView");
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the time from onCreateView to resume: created at 1000 ms and resumed at 1350 ms
		// reports 350 ms.
		sendScreenNameToAnalytics(
				(System.currentTimeMillis()) - getTimeToLoad(),
				"Autozone:Manage Vehicle Page");
	}

	@Override
	public void onVehicleSet() {
		// Adds nothing to the base behavior when a vehicle is set.
		super.onVehicleSet();
	}

	/**
	 * Called after a successful removal and does a full reload through updateUI.
	 */
	protected void updateVehicleViews() {
		updateUI();
	}

}
