/*
 * Walks the user through choosing a vehicle in four steps: year, make, model and engine. Each step
 * is one child of a ViewFlipper and is driven by its own AZBaseYMME control in mYmmeFragments.
 * Each control reports a pick through onItemSelected, which stores the pick in mList under a
 * service-path key, shows the next step and passes the map to that step's onAppear so it can load
 * its choices. Tapping a step tab or breadcrumb runs onClickAction, which only moves backwards and
 * clears the later steps. The step lists start loading only in onStart, once the banner request
 * answers, and picking an engine sends the set-vehicle request followed by an add-vehicle and
 * profile request sent together.
 */
package com.lanvato.mobile.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.DynamicTable;
import com.lanvato.mobile.database.DynamicTable.AZ_DYNAMIC_ROOT_TYPE;
import com.lanvato.mobile.database.DynamicTableDAO;
import com.lanvato.mobile.database.YMMETable;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.interfaces.ItemSelected;
import com.lanvato.mobile.interfaces.OnVehicleSet;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.AddVehicleModelRequest;
import com.lanvato.mobile.model.request.GetProfileModelRequest;
import com.lanvato.mobile.model.request.TargettersRequest;
import com.lanvato.mobile.model.request.YMMESetModelRequest;
import com.lanvato.mobile.model.request.Ymmenav;
import com.lanvato.mobile.model.response.AddVehicleModelResponse;
import com.lanvato.mobile.model.response.BannerListModelResponse;
import com.lanvato.mobile.model.response.GetProfileModelResponse;
import com.lanvato.mobile.model.response.TargetItem;
import com.lanvato.mobile.model.response.TargetItemsResponse;
import com.lanvato.mobile.model.response.YMMESetModelResponse;
import com.lanvato.mobile.model.response.YearMakeModelEngineResponse;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZBaseYMME;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * Fragment that lets the user pick the year, make, model and engine of a vehicle.
 * 
 */
public class AZYMMEFragment extends AZBaseFragment implements OnClickListener, ItemSelected {
	public static final int YMME_RESULT_CODE = 1001;
	/**
	 * Fragment brought back on screen once the vehicle has been added; while it is null, nothing
	 * is shown after the confirmation besides removing this screen.
	 */
	Fragment mCallbackFragment = null;
	private ViewFlipper mFlipper = null;
	private TextView mHeadingPartTextView = null;

	/**
	 * Picks so far, keyed "/GetYears.svc", "/GetMakes.svc", "/GetModels.svc" and
	 * "/GetEngines.svc". Each step's control receives this map in onAppear, and setListHeader
	 * reads the first three keys for the breadcrumb labels.
	 */
	final HashMap<String, YearMakeModelEngineResponse> mList = new HashMap<String, YearMakeModelEngineResponse>();
	/**
	 * Application context set in onCreateView. onClickAction does nothing while it is null, and
	 * the analytics calls use it for the device and session ids.
	 */
	Context mContext;
	OnVehicleSet mVehicleSetCallbackFragment;

	/**
	 * Step count to replay on resume. onCreateView sets it to the number of restored steps, and
	 * onResume replays the matching tab once and then resets it to -1, which means nothing to
	 * replay.
	 */
	int mReClickHeader = -1;

	View mRootView = null;
	/**
	 * The four step controls in the order year, make, model, engine, where index i matches flipper
	 * child i. The list is final and outlives view re-creation, which lets onCreateView tell a
	 * rebuild from a first build.
	 */
	final List<AZBaseYMME> mYmmeFragments = new ArrayList<AZBaseYMME>();

	/**
	 * Clears the stored choices of every step after fromPosition, counting down from the engine
	 * step: fromPosition 1 clears steps 3 and 2, and fromPosition 3 clears nothing. All four
	 * controls must exist. mList is not touched here; onItemSelected removes the later keys when a
	 * new pick is made.
	 */
	private void clearPreviousData(final int fromPosition) {
		AZBaseYMME baseYmme = null;
		for (int i = 3; i > fromPosition; i--) {
			baseYmme = mYmmeFragments.get(i);

			if (baseYmme != null) {
				baseYmme.clearAvailabeData();
			}
		}
	}

	/**
	 * Moves back to the step of the tapped tab or breadcrumb with a slide animation. Each case
	 * acts only when the flipper is past that step, so tapping the current or a later step does
	 * nothing. For example, while child 3 shows, tapping the make tab moves to child 1, sets the
	 * make heading, shows only the year breadcrumb and clears the model and engine controls.
	 */
	final void onClickAction(final int nId) {
		if (mContext != null) {
			mFlipper.setInAnimation(mContext, R.anim.slide_in_right);
			mFlipper.setOutAnimation(mContext, R.anim.slide_out_left);

			switch (nId) {
			case R.id.textViewFour:
			case R.id.ymmeImageFour:
				if (mFlipper.getDisplayedChild() > 3) {
					mHeadingPartTextView.setText(getString(R.string.str_select_engine));
					mFlipper.setDisplayedChild(3);
					setListHeader(3, mList);
					setCarAndButton(3);
					clearPreviousData(3);
				}
				break;
			case R.id.textViewThree:
			case R.id.ymmeImageThree:
				if (mFlipper.getDisplayedChild() > 2) {
					mHeadingPartTextView.setText(getString(R.string.str_select_model));
					mFlipper.setDisplayedChild(2);
					setListHeader(2, mList);
					setCarAndButton(2);
					clearPreviousData(2);
				}
				break;
			case R.id.textViewTwo:
			case R.id.ymmeImageTwo:
				if (mFlipper.getDisplayedChild() > 1) {

					mHeadingPartTextView.setText(getString(R.string.str_select_make));
					mFlipper.setDisplayedChild(1);
					setListHeader(1, mList);
					setCarAndButton(1);
					clearPreviousData(1);

				}
				break;
			case R.id.textViewOne:
			case R.id.ymmeImageOne:
				if (mFlipper.getDisplayedChild() > 0) {

					mHeadingPartTextView.setText(getString(R.string.str_select_year));
					mFlipper.setDisplayedChild(0);
					setListHeader(0, mList);
					setCarAndButton(0);
					clearPreviousData(0);
				}
				break;
			}

		}
	}

	/**
	 * Paints the four step tabs as a progress bar. First every tab is reset: the first is white
	 * and the rest dark gray, on the repeating pattern, with the last tab on its own end slice.
	 * The switch then colours every tab up to the current one white; earlier tabs get slice_step2
	 * and the current tab gets slice_step1.
	 */
	private void setButtonImages(int index) {
		((TextView) mRootView.findViewById(R.id.textViewOne)).setTextColor(getResources().getColor(R.color.white));
		((TextView) mRootView.findViewById(R.id.textViewTwo)).setTextColor(getResources().getColor(R.color.dark_gray));
		((TextView) mRootView.findViewById(R.id.textViewThree)).setTextColor(getResources().getColor(R.color.dark_gray));
		((TextView) mRootView.findViewById(R.id.textViewFour)).setTextColor(getResources().getColor(R.color.dark_gray));

		mRootView.findViewById(R.id.textViewOne).setBackgroundResource(R.drawable.repeat_pattern);
		mRootView.findViewById(R.id.textViewTwo).setBackgroundResource(R.drawable.repeat_pattern);
		mRootView.findViewById(R.id.textViewThree).setBackgroundResource(R.drawable.repeat_pattern);
		mRootView.findViewById(R.id.textViewFour).setBackgroundResource(R.drawable.slice_step4);

		// The switch uses index + 1, so index 0 picks case 1, the year step. Index 3, and any
		// value outside 0 to 2, falls to the last branch, which marks all four tabs, the fourth
		// with the done slice.
		switch (index + 1) {
		case 1:
			((TextView) mRootView.findViewById(R.id.textViewOne)).setTextColor(getResources().getColor(R.color.white));

			mRootView.findViewById(R.id.textViewOne).setBackgroundResource(R.drawable.slice_step1);
			break;
		case 2:
			((TextView) mRootView.findViewById(R.id.textViewOne)).setTextColor(getResources().getColor(R.color.white));
			((TextView) mRootView.findViewById(R.id.textViewTwo)).setTextColor(getResources().getColor(R.color.white));

			mRootView.findViewById(R.id.textViewOne).setBackgroundResource(R.drawable.slice_step2);
			mRootView.findViewById(R.id.textViewTwo).setBackgroundResource(R.drawable.slice_step1);
			break;
		case 3:
			((TextView) mRootView.findViewById(R.id.textViewOne)).setTextColor(getResources().getColor(R.color.white));
			((TextView) mRootView.findViewById(R.id.textViewTwo)).setTextColor(getResources().getColor(R.color.white));
			((TextView) mRootView.findViewById(R.id.textViewThree)).setTextColor(getResources().getColor(R.color.white));

			mRootView.findViewById(R.id.textViewOne).setBackgroundResource(R.drawable.slice_step2);
			mRootView.findViewById(R.id.textViewTwo).setBackgroundResource(R.drawable.slice_step2);
			mRootView.findViewById(R.id.textViewThree).setBackgroundResource(R.drawable.slice_step1);
			break;
		case 4:
		default:
			((TextView) mRootView.findViewById(R.id.textViewOne)).setTextColor(getResources().getColor(R.color.white));
			((TextView) mRootView.findViewById(R.id.textViewTwo)).setTextColor(getResources().getColor(R.color.white));
			((TextView) mRootView.findViewById(R.id.textViewThree)).setTextColor(getResources().getColor(R.color.white));
			((TextView) mRootView.findViewById(R.id.textViewFour)).setTextColor(getResources().getColor(R.color.white));

			mRootView.findViewById(R.id.textViewOne).setBackgroundResource(R.drawable.slice_step2);
			mRootView.findViewById(R.id.textViewTwo).setBackgroundResource(R.drawable.slice_step2);
			mRootView.findViewById(R.id.textViewThree).setBackgroundResource(R.drawable.slice_step2);
			mRootView.findViewById(R.id.textViewFour).setBackgroundResource(R.drawable.slice_step_done);
			break;
		}
	}

	/**
	 * position is the zero-based step index, passed straight to setButtonImages.
	 */
	private void setCarAndButton(final int position) {
		setButtonImages(position);
	}

	/**
	 * Shows a clickable breadcrumb for each step before position, labelled with the stored pick;
	 * position 2, for example, shows the year and make breadcrumbs. The mList key for every shown
	 * breadcrumb must be present, because its text is read straight from the stored entry.
	 */
	private void setListHeader(final int position, final HashMap<String, YearMakeModelEngineResponse> list) {
		// All three breadcrumbs are hidden first, so moving back removes the ones for steps that
		// are no longer passed.
		mRootView.findViewById(R.id.ymmeImageOne).setVisibility(View.GONE);
		mRootView.findViewById(R.id.ymmeImageTwo).setVisibility(View.GONE);
		mRootView.findViewById(R.id.ymmeImageThree).setVisibility(View.GONE);

		if (position > 0) {
			mRootView.findViewById(R.id.ymmeImageOne).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.ymmeImageOne).setOnClickListener(this);
			((TextView) mRootView.findViewById(R.id.ymmeImageOne)).setText(list.get("/GetYears.svc").getYear());
		}

		if (position > 1) {
			mRootView.findViewById(R.id.ymmeImageTwo).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.ymmeImageTwo).setOnClickListener(this);
			((TextView) mRootView.findViewById(R.id.ymmeImageTwo)).setText(list.get("/GetMakes.svc").getMake());
		}

		if (position > 2) {
			mRootView.findViewById(R.id.ymmeImageThree).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.ymmeImageThree).setOnClickListener(this);
			((TextView) mRootView.findViewById(R.id.ymmeImageThree)).setText(list.get("/GetModels.svc").getModel());
		}
	}

	/**
	 * INVISIBLE keeps the spinner's layout space, so the screen does not shift when it hides.
	 */
	public void hideSpinner() {
		mRootView.findViewById(R.id.homeScreenSpinner).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(final View v) {
		// Every tab and breadcrumb registers this fragment as its listener, so the view id alone
		// selects the target step.
		onClickAction(v.getId());
	};

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		mRootView = inflater.inflate(R.layout.fragment_ymme, null);

		// Start time of the screen-load duration that onResume reports.
		setTimeToLoad(System.currentTimeMillis());
		mReClickHeader = -1;
		mContext = getActivity().getApplicationContext();
		BannerListModelResponse lBannerListModelResponse = null;

		// Shows the banner cached for this screen right away, before onStart fetches a fresh one.
		// Only the first cached entry is used, its URL becomes the view tag, and the database is
		// closed afterwards.
		if(getmActivity()!=null)
		{
			DynamicTableDAO lDynamicTable = new DynamicTable(AZDatabase.getInstance(getmActivity()).getReadableDatabase());
			if (lDynamicTable != null) {
				List<BannerListModelResponse> lBannerList = lDynamicTable.getBannerList(AZ_DYNAMIC_ROOT_TYPE.YMME);
				if (lBannerList != null && lBannerList.size() > 0) {
					lBannerListModelResponse = lBannerList.get(0);
					ImageView bannerImageView = (ImageView) mRootView.findViewById(R.id.ymmeBannerImage);
					if (mBaseOperation != null) {
						bannerImageView.setTag(lBannerListModelResponse.getUrl());
						mBaseOperation.getImageManager().displayImage(lBannerListModelResponse.getUrl(), bannerImageView, -1);
					}
				}
				lDynamicTable.closeDB();
			}
		}

		mRootView.findViewById(R.id.textViewOne).setOnClickListener(this);
		mRootView.findViewById(R.id.textViewTwo).setOnClickListener(this);
		mRootView.findViewById(R.id.textViewThree).setOnClickListener(this);
		mRootView.findViewById(R.id.textViewFour).setOnClickListener(this);
		mHeadingPartTextView = ((TextView) mRootView.findViewById(R.id.textViewCategoryHead));
		mHeadingPartTextView.setText(getString(R.string.str_select_year));

		mFlipper = (ViewFlipper) mRootView.findViewById(R.id.flipper);
		// Emptied so that the flipper's children are exactly the four step views, keeping each
		// child index equal to the position in mYmmeFragments.
		mFlipper.removeAllViews();

		// Four existing controls mean this fragment instance is building its view again, for
		// instance on return from the back stack. Their views are re-added in order and any stored
		// choices are redrawn.
		if (mYmmeFragments.size() == 4) {

			int nCurPos = 0;
			for (AZBaseYMME ymme : mYmmeFragments) {
				mFlipper.addView(ymme.getRootView());

				// nCurPos counts the controls that hold data, and the flipper shows the last of
				// them. With year, make and model loaded, nCurPos is 3, child 2 is shown and
				// mReClickHeader becomes 3 for onResume.
				if (ymme.isDataAvailable()) {
					ymme.setAvailableData();
					nCurPos += 1;
				}
			}

			mFlipper.setDisplayedChild(nCurPos - 1);
			setCarAndButton(nCurPos - 1);
			mReClickHeader = nCurPos;
		} else {
			// First build: the four controls get the same setup and differ only in tag name, which
			// onItemSelected uses to tell which step reported a pick. None of them loads data yet;
			// onStart triggers the loading.
			mYmmeFragments.clear();

			AZBaseYMME ymme = new AZBaseYMME();

			ymme.onSetUpUI(inflater, getActivity());
			ymme.setURL("");
			ymme.setCallBack(this);
			ymme.setTagName(getString(R.string.str_tag_year));

			// The spinner is shown once, while building the first step.
			showSpinner();

			mFlipper.addView(ymme.getRootView());
			mYmmeFragments.add(ymme);

			ymme = new AZBaseYMME();

			ymme.onSetUpUI(inflater, getActivity());
			ymme.setURL("");
			ymme.setCallBack(this);
			ymme.setTagName(getString(R.string.str_tag_make));

			mFlipper.addView(ymme.getRootView());
			mYmmeFragments.add(ymme);

			ymme = new AZBaseYMME();

			ymme.onSetUpUI(inflater, getActivity());
			ymme.setURL("");
			ymme.setCallBack(this);
			ymme.setTagName(getString(R.string.str_tag_model));

			mFlipper.addView(ymme.getRootView());
			mYmmeFragments.add(ymme);

			ymme = new AZBaseYMME();

			ymme.onSetUpUI(inflater, getActivity());
			ymme.setURL("");
			ymme.setCallBack(this);
			ymme.setTagName(getString(R.string.str_tag_engine));

			mFlipper.addView(ymme.getRootView());
			mYmmeFragments.add(ymme);
		}

		return mRootView;
	}

	@Override
	public void onItemSelected(YearMakeModelEngineResponse fromObj, String tag) {
		AZLogger.debugLog("control", "inside onItemSelected of com.lanvato.mobile.ui.fragment.AZYMMEFragment");

		if (tag.equals(getString(R.string.str_tag_year))) {
			mList.clear();

			mHeadingPartTextView.setText(getString(R.string.str_select_make));

			mList.put("/GetYears.svc", fromObj);
			setListHeader(1, mList);

			mFlipper.setDisplayedChild(1);
			mYmmeFragments.get(1).onAppear(mList);

			setCarAndButton(1);
		}
		else if (tag.equals(getString(R.string.str_tag_make))) {
			mHeadingPartTextView.setText(getString(R.string.str_select_model));

			mList.remove("/GetModels.svc");
			mList.remove("/GetEngines.svc");

			mList.put("/GetMakes.svc", fromObj);
			setListHeader(2, mList);

			mFlipper.setDisplayedChild(2);
			mYmmeFragments.get(2).onAppear(mList);

			setCarAndButton(2);
		}
		else if (tag.equals(getString(R.string.str_tag_model))) {
			mHeadingPartTextView.setText(getString(R.string.str_select_engine));

			mList.remove("/GetEngines.svc");

			mList.put("/GetModels.svc", fromObj);
			setListHeader(3, mList);

			mFlipper.setDisplayedChild(3);
			mYmmeFragments.get(3).onAppear(mList);

			setCarAndButton(3);
		}
		else if (tag.equals(getString(R.string.str_tag_engine))) {
			// The request below reads all four keys, so the year, make and model must already be
			// stored, either by the earlier steps or by setPreValues.
			mList.put("/GetEngines.svc", fromObj);
			setListHeader(3, mList);

			showProgresDialog(getmActivity());

			YMMESetModelRequest setModelRequest = new YMMESetModelRequest();
			setModelRequest.setYear(mList.get("/GetYears.svc").getYear());
			setModelRequest.setMaker(mList.get("/GetMakes.svc").getMakeId());
			setModelRequest.setModel(mList.get("/GetModels.svc").getModelId());
			setModelRequest.setEngine(mList.get("/GetEngines.svc").getEngineId());

			AZModelManager<Object, YMMESetModelResponse> lManager = new AZModelManager<Object, YMMESetModelResponse>(getmActivity().getApplicationContext());
			YMMESetModelResponse lResponse = new YMMESetModelResponse();

			// Code 100 means success; any other code is a failure, and msg.arg2 then indexes the
			// network error codes, so it must be a valid ordinal of that enum.
			lManager.getResult(setModelRequest, lResponse, new Handler() {
				public void handleMessage(final android.os.Message msg) {
					switch (msg.what) {
					case 100: {
						final YMMESetModelResponse setModelResponse;
						// Only a response carrying a vehicle id continues; a null response or a
						// null id just closes the progress dialog without any message.
						if ((setModelResponse = (YMMESetModelResponse) msg.obj) != null && setModelResponse.getmYmmeID() != null) {
							AddVehicleModelRequest requestObj = new AddVehicleModelRequest();
							requestObj.setVehicleId(setModelResponse.getmYmmeID());

							final AddVehicleModelResponse receiveVehicleData = new AddVehicleModelResponse();

							// Both requests go out in one manager call, the add-vehicle request
							// first and the profile request second, with their response objects in
							// the same order.
							List<Object> arrRequest = new ArrayList<Object>();
							List<Object> arrResponse = new ArrayList<Object>();

							arrRequest.add(requestObj);
							arrResponse.add(receiveVehicleData);

							GetProfileModelRequest profileRequest = new GetProfileModelRequest();
							GetProfileModelResponse profileResponse = new GetProfileModelResponse();

							arrRequest.add(profileRequest);
							arrResponse.add(profileResponse);

							AZModelManager<Object, Object> addVehicleManager = new AZModelManager<Object, Object>(getmActivity().getApplicationContext());

							addVehicleManager.getResult(arrRequest, arrResponse, new Handler() {
								public void handleMessage(final android.os.Message msg) {
									// The dialog is closed first, whatever the result.
									hideProgressDialog();
									switch (msg.what) {
									case 100: {
										// Every UI step is guarded by isAdded, because the answer
										// can arrive after the fragment has left its activity.
										if (isAdded()) {
											YMMETable ymmeTable = new YMMETable(AZDatabase.getInstance(getmActivity()).getReadableDatabase());
											// The selected vehicle is read back from the local
											// YMME table into the shared static sDefaultVehicle.
											// The analytics event below reads its year, make,
											// model and engine.
											AZYMMEFragment.sDefaultVehicle = ymmeTable.getSelectedYMME();

											showAlertDialog("Vehicle Added Successfully", new AlertDialogSuccessOperation() {

												@Override
												public void OnClickOkOperation() {

													// On OK, this screen is removed first, then the
													// listener is notified, then the callback fragment
													// is shown.
													if (mBaseOperation != null) {
														mBaseOperation.addNewFragment(null, AZYMMEFragment.this, BACKSTACK_STATE.REMOVE_ME);
													}

													if (mVehicleSetCallbackFragment != null) {
														mVehicleSetCallbackFragment.onVehicleSet();
													}

													if (mCallbackFragment != null && mBaseOperation != null) {
														// An AZProductCategoryFragment is always added as a
														// new entry; any other callback fragment is popped
														// back to if it is on the back stack and added
														// otherwise.
														mBaseOperation.addNewFragment(null, mCallbackFragment,
																mCallbackFragment instanceof AZProductCategoryFragment ? BACKSTACK_STATE.ADD_FRAG : BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
														// A page that detached itself to open this one is attached again.
														if (mCallbackFragment.isDetached()) {
															getFragmentManager().beginTransaction().attach(mCallbackFragment).commit();
														}
													}
												}
											});

											AppUsageCollector.getInstance().trackEvent(
													"Vehicle",
													"The process of selecting the year, make, model and engine has been completed and vehicle has been set successfully!",
													"Vehicle Informations",
													"1",
													AZUtils.getDeviceId(mContext),
													AZBaseActivity.getSessionId(mContext),
													TrackingHelper.trackSetVehicle(getActivity(), AZYMMEFragment.sDefaultVehicle.getmYear() + "," + AZYMMEFragment.sDefaultVehicle.getmMake()
															+ "," + AZYMMEFragment.sDefaultVehicle.getmModel() + "," + AZYMMEFragment.sDefaultVehicle.getmEngine(),
															"Autozone:YMME Page"));
										}
										break;
									}
									default: {
										// Shows the connection error with the add-failed text and
										// records a system-alert view with the same text.
										if (isAdded()) {
											AZUtils.handleConnectionError(getmActivity(), getString(R.string.str_vehicle_add_failed),
													NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);

											AppUsageCollector.getInstance().trackView("System Alert", 0, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext),
													TrackingHelper.trackError(getResources().getString(R.string.str_vehicle_add_failed), "Autozone:YMME Page"));
										}
										break;
									}
									}
								}
							});
						} else {
							hideProgressDialog();
						}
						break;
					}
					// A set-vehicle failure closes the dialog before the isAdded check, so the
					// dialog goes away even when no error can be shown.
					default: {
						hideProgressDialog();
						if (isAdded()) {
							AZUtils.handleConnectionError(getmActivity(), getString(R.string.str_vehicle_set_failed), NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
						}
						break;
					}
					}
				}
			});
		}
	}

	@Override
	public void onResume() {

		// Runs 100 ms later and only when onCreateView restored steps. The switch maps
		// mReClickHeader - 1 to a tab, so three restored steps give case 2, the model tab. Since
		// onClickAction only moves backwards, the replayed tap changes the screen only when the
		// flipper is beyond that step. Resetting the field to -1 makes the replay happen once per
		// view.
		mRootView.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (mReClickHeader >= 0) {

					switch (mReClickHeader - 1) {
					case 3:
						onClickAction(R.id.textViewFour);
						break;
					case 2:
						onClickAction(R.id.textViewThree);
						break;
					case 1:
						onClickAction(R.id.textViewTwo);
						break;
					default:
						onClickAction(R.id.textViewOne);
						break;
					}

					AZLogger.debugLog(this.getClass().getName(), "reClickHeader");
					mReClickHeader = -1;
				}
			}
		}, 100);

		super.onResume();

		// track Screen Name
		long timeNow = System.currentTimeMillis();
		// Reports the screen with the time elapsed from onCreateView to this resume.
		sendScreenNameToAnalytics(timeNow - getTimeToLoad(), "Autozone:YMME Page");
	}

	@Override
	public void onStart() {

		// Requests the targeted banner for this screen each time the fragment starts. The answer
		// also starts the step loading, so the year list appears only after this request returns,
		// whether it succeeds or fails.
		AZModelManager<Object, TargetItemsResponse> adModelManagerBanner1 = new AZModelManager<Object, TargetItemsResponse>(getmActivity().getApplicationContext());
		TargetItemsResponse adTargetItemResponse1 = new TargetItemsResponse();
		TargettersRequest lTargettersRequest1 = new TargettersRequest();

		lTargettersRequest1.setTargeterName(getString(R.string.str_target_garage_banner));
		adModelManagerBanner1.getResult(lTargettersRequest1, adTargetItemResponse1, new Handler() {
			public void handleMessage(final android.os.Message msg) {
				if (isAdded()) {
					switch (msg.what) {
					case 100: {
						TargetItem targetItem = null;
						TargetItemsResponse itemsResponse = null;

						// On success only a TargetItemsResponse goes on. If the first target item
						// has an external link, that link is stored through insertBannerList for
						// the next onCreateView and displayed now.
						if (msg.obj != null && msg.obj instanceof TargetItemsResponse) {
							itemsResponse = (TargetItemsResponse) msg.obj;

							if (itemsResponse != null && itemsResponse.getAtgResponse() != null) {
								if (itemsResponse.getAtgResponse().size() > 0) {
									targetItem = itemsResponse.getAtgResponse().get(0);

									if (targetItem.getExternalLink() != null) {
										BannerListModelResponse lBannerListModelResponse;
										DynamicTable lDynamicTable;
										
										if(getmActivity()!=null)
										{
											lDynamicTable = new DynamicTable(AZDatabase.getInstance(getmActivity()).getWritableDatabase());
											if (lDynamicTable != null) {
												lBannerListModelResponse = new BannerListModelResponse();
												lBannerListModelResponse.setUrl(targetItem.getExternalLink());
												lDynamicTable.insertBannerList(lBannerListModelResponse, AZ_DYNAMIC_ROOT_TYPE.YMME);
												lDynamicTable.closeDB();
											}

										}
										
										if (mBaseOperation != null) {
											ImageView bannerImageView = (ImageView) mRootView.findViewById(R.id.ymmeBannerImage);
											bannerImageView.setTag(targetItem.getExternalLink());
											mBaseOperation.getImageManager().displayImage(targetItem.getExternalLink(), bannerImageView, -1);
										}
									}
								}
							}

							// Pre-populate the vehicle values when they are passed in the arguments
							if (getArguments() != null && getArguments().containsKey("/VehicleYMMEService")) {
								// setPreValues decides which step to load; without that argument,
								// the year step loads with mList as it stands.
								setPreValues((Ymmenav) getArguments().getSerializable("/VehicleYMMEService"));
							} else if (mYmmeFragments != null && mYmmeFragments.size() > 0) {
								mYmmeFragments.get(0).onAppear(mList);
							}
						}
						break;
					}
					// A failed banner request still loads the year step, but prefilled arguments
					// are not applied on this path.
					default: {

						if (mYmmeFragments != null && mYmmeFragments.size() > 0) {
							mYmmeFragments.get(0).onAppear(mList);
						}

						break;
					}
					}

				}
			}
		});
		super.onStart();

	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
	}

	/**
	 * Sets the fragment to show once a vehicle has been set.
	 * 
	 * @param mCallbackFragment
	 *            fragment to show after the vehicle is set
	 */
	public void setCallBackFragment(Fragment mCallbackFragment) {
		this.mCallbackFragment = mCallbackFragment;
	}

	/**
	 * Sets the listener notified once a vehicle has been set.
	 * 
	 * @param aVehicleSetCallbackFragment
	 *            listener to notify after the vehicle is set
	 */
	public void setCallbackFragment(OnVehicleSet aVehicleSetCallbackFragment) {
		this.mVehicleSetCallbackFragment = aVehicleSetCallbackFragment;
	}

	/**
	 * Prefills the steps from a Ymmenav and opens the first step not given. A year counts when it
	 * is not null; a make or model counts only when its id is all digits and above zero. listSize
	 * ends as the index of the step after the deepest one given. For example, year "2012", make id
	 * "45" and model id "0" store the year and make, disable their tabs and breadcrumbs, and open
	 * the model step, index 2.
	 */
	public void setPreValues(Ymmenav fromYmmenav) {
		mList.clear();

		int listSize = 0;

		if (AZUtils.isNotNull(fromYmmenav.getYear())) {

			YearMakeModelEngineResponse year = new YearMakeModelEngineResponse();
			year.setYear(fromYmmenav.getYear());
			mList.put("/GetYears.svc", year);

			// Disabling these keeps the user from moving back before a prefilled step.
			mRootView.findViewById(R.id.textViewOne).setEnabled(false);
			mRootView.findViewById(R.id.ymmeImageOne).setEnabled(false);

			listSize = 1;
		}

		// An id of digits too long for an int makes Integer.valueOf throw NumberFormatException.
		if (AZUtils.isNotNull(fromYmmenav.getMakeId()) && TextUtils.isDigitsOnly(fromYmmenav.getMakeId()) && Integer.valueOf(fromYmmenav.getMakeId()) > 0) {

			YearMakeModelEngineResponse make = new YearMakeModelEngineResponse();
			make.setMakeId(fromYmmenav.getMakeId());
			make.setMake(fromYmmenav.getMake());
			mList.put("/GetMakes.svc", make);

			listSize = 2;
			mRootView.findViewById(R.id.textViewOne).setEnabled(false);
			mRootView.findViewById(R.id.textViewTwo).setEnabled(false);
			mRootView.findViewById(R.id.ymmeImageOne).setEnabled(false);
			mRootView.findViewById(R.id.ymmeImageTwo).setEnabled(false);
		}

		if (AZUtils.isNotNull(fromYmmenav.getModelId()) && TextUtils.isDigitsOnly(fromYmmenav.getModelId()) && Integer.valueOf(fromYmmenav.getModelId()) > 0) {

			YearMakeModelEngineResponse model = new YearMakeModelEngineResponse();
			model.setModelId(fromYmmenav.getModelId());
			model.setModel(fromYmmenav.getModel());
			mList.put("/GetModels.svc", model);

			listSize = 3;
			mRootView.findViewById(R.id.textViewOne).setEnabled(false);
			mRootView.findViewById(R.id.textViewTwo).setEnabled(false);
			mRootView.findViewById(R.id.textViewThree).setEnabled(false);
			mRootView.findViewById(R.id.ymmeImageOne).setEnabled(false);
			mRootView.findViewById(R.id.ymmeImageTwo).setEnabled(false);
			mRootView.findViewById(R.id.ymmeImageThree).setEnabled(false);
		}

		// setListHeader needs every earlier key, so a make is expected only with a year and a
		// model only with both. listSize 3 opens the engine step with every tab marked done.
		setCarAndButton(listSize);
		setListHeader(listSize, mList);

		if (mYmmeFragments != null && mYmmeFragments.size() > 0) {
			mFlipper.setDisplayedChild(listSize);
			mYmmeFragments.get(listSize).onAppear(mList);
		}
	}

	public void showSpinner() {
		mRootView.findViewById(R.id.homeScreenSpinner).setVisibility(View.VISIBLE);
	}
}
