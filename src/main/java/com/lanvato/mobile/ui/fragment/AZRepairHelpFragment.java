/*
 * Builds the Repair Help landing screen: a row of promotional images filled from a targeter
 * content request, a list of fixed category rows, and navigation to the matching child screens.
 * onCreateView inflates the root, then initializeViews looks up the image views and starts the
 * request through AZModelManager with paired request and response lists. Results come back through
 * mHandler, which hands a successful targeter response to the UpdateUI task to bind images and
 * links. The result is cached in mHomeRes so a later view rebuild redraws without a new request.
 * Taps on images or category rows go through onClick, which opens web pages, internal screens or
 * the vehicle picker.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.Context;
import android.os.AsyncTask;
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
import com.lanvato.mobile.interfaces.OnVehicleSet;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.RepairHelpHomeRequest;
import com.lanvato.mobile.model.request.TargettersRequest;
import com.lanvato.mobile.model.response.RepairHelpContentResponse;
import com.lanvato.mobile.model.response.RepairHelpHomeResponse;
import com.lanvato.mobile.model.response.RepairHelpLandingResponse;
import com.lanvato.mobile.model.response.TargetItem;
import com.lanvato.mobile.model.response.TargetItemsResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZConstants.PREF_OPTION;
import com.lanvato.mobile.util.AZImageManager;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.List;

public class AZRepairHelpFragment extends AZBaseFragment implements
		OnClickListener, OnVehicleSet {

	/**
	 * Cached targeter response, written by UpdateUI.onPostExecute; while it is non-null,
	 * initializeImages redraws from it instead of sending a new request.
	 */
	TargetItemsResponse mHomeRes = null;
	private RepairHelpHomeResponse mRepairHelpHomeRes = null;

	private boolean mIsUserLoggedIn;
	/**
	 * Requests are added in the same order as their response objects in mResponseList, so index 0
	 * pairs the home request with its response and index 1 pairs the targeter request with its
	 * response.
	 */
	private final List<Object> mRequestList = new ArrayList<Object>();
	View mRootView = null;

	/**
	 * Receives the model manager's callback; what 100 takes the result path, and any other value
	 * is reported as a connection error using arg2 as an index into AZNetworkErrorCodes.
	 */
	final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {

			// The callback can arrive after the fragment is detached, and every branch below needs
			// the root view or the activity.
			if (isAdded()) {

				// The header was hidden in initializeImages just before the request, so it is
				// shown again whatever the outcome.
				mRootView.findViewById(R.id.autozone_header_layout)
						.setVisibility(View.VISIBLE);
				switch (msg.what) {

				case 100:

					showProgresDialog(getmActivity());

					// Walks the same response objects initializeImages passed to the model
					// manager: the home response is ignored, a targeter response is bound only if
					// it succeeded and has a payload, and a null entry or any other type raises
					// the connection error.
					for (final Object o : mResponseList) {

						if (o != null && (o instanceof RepairHelpHomeResponse)) {
							// nothing to show for the home response
						} else if (o != null
								&& (o instanceof TargetItemsResponse)) {

							final TargetItemsResponse atgRes = (TargetItemsResponse) o;

							if (atgRes != null && atgRes.isSuccess()
									&& atgRes.getAtgResponse() != null) {
								// doInBackground only passes the response through, so the real
								// work is the UI binding in onPostExecute on the main thread; the
								// thread-pool executor keeps it from waiting behind other queued
								// tasks.
								new UpdateUI().executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR, atgRes);
							}

						} else {

							AZUtils.handleConnectionError(getmActivity(),
									null, AZNetworkErrorCodes.values()[msg.arg2]);
						}
					}
					// The dialog is hidden here before UpdateUI has finished; onPostExecute hides
					// it again once the images are bound.
					hideProgressDialog();

					break;

				default:
					if (getmActivity() != null) {
						AZUtils.handleConnectionError(getmActivity(), null,
								AZNetworkErrorCodes.values()[msg.arg2]);
						hideProgressDialog();
					}
					break;

				}

			}
		}

	};

	private LinearLayout mAZRepairHelpCategoryLayout;
	private ImageView mAZDynamicImageContentOne;
	LinearLayout mAZDynamicImageContentTwo;
	private ImageView mAZTroubleShooting;
	private ImageView mAZSpec;

	final List<Object> mResponseList = new ArrayList<Object>();

	/**
	 * With a vehicle already chosen, the expanded repair guide is pushed directly; otherwise the
	 * same fragment is handed to showYMMEScreen, so the guide opens after the user picks a
	 * vehicle.
	 */
	private void determineLaunchScreen() {
		if (hasVehicleSet()) {

			final Fragment landingFragment = Fragment.instantiate(
					getActivity(), AZRepairHelpExpandedFragment.class.getName());

			if (landingFragment != null && mBaseOperation != null) {
				mBaseOperation.addNewFragment("Repair Help", landingFragment,
						BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}

		} else {

			showYMMEScreen(
					getmActivity(),
					Fragment.instantiate(getActivity(),
							AZRepairHelpExpandedFragment.class.getName()));
		}
	}

	/**
	 * Either sends the home and targeter requests or, when a cached response exists, rebinds it
	 * straight away; the progress dialog is shown in both cases and hidden by the handler or by
	 * UpdateUI.
	 */
	private void initializeImages() {
		showProgresDialog(getmActivity());
		if (mHomeRes == null) {

			mRepairHelpHomeRes = new RepairHelpHomeResponse();
			mRepairHelpHomeRes.setAtgResponse(new RepairHelpLandingResponse());
			mRepairHelpHomeRes.getAtgResponse().setContents(
					new ArrayList<RepairHelpContentResponse>());
			RepairHelpContentResponse mRepairHelpHomeContentRes = new RepairHelpContentResponse();
			mRepairHelpHomeContentRes
					.setTopImage(new ArrayList<>());
			mRepairHelpHomeContentRes
					.setBottomImage(new ArrayList<>());
			mRepairHelpHomeRes.getAtgResponse().getContents()
					.add(mRepairHelpHomeContentRes);

			RepairHelpHomeRequest repairHelpHomeReq = new RepairHelpHomeRequest();
			RepairHelpHomeResponse homeRes = new RepairHelpHomeResponse();

			TargetItemsResponse targetItems = new TargetItemsResponse();
			TargettersRequest targetReq = new TargettersRequest();
			// The targeter name comes from a string resource, so the content served for this
			// screen is chosen by that resource value.
			targetReq.setTargeterName(getString(R.string.targeter_name_key));

			// Clearing first matters because this runs on every view creation; without it a second
			// call would add a second pair and the handler would loop over stale responses.
			mRequestList.clear();
			mResponseList.clear();
			mRequestList.add(repairHelpHomeReq);
			mRequestList.add(targetReq);

			// response list.
			mResponseList.add(homeRes);
			mResponseList.add(targetItems);
			// Hidden until the handler runs, which makes it visible again.
			mRootView.findViewById(R.id.autozone_header_layout).setVisibility(
					View.INVISIBLE);
			new AZModelManager<Object, Object>(
					getmActivity().getApplicationContext()).getResult(
					mRequestList, mResponseList, mHandler);

		} else {
			new UpdateUI().executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, mHomeRes);
		}

	}

	/**
	 * Must run after mRootView is inflated, and before populateRepairHelpCategory and
	 * setListeners, which use the fields set here.
	 */
	private void initializeViews() {
		mAZDynamicImageContentTwo = (LinearLayout) mRootView
				.findViewById(R.id.autozone_repair_help_dynamic_image_content_two_layout);
		mAZDynamicImageContentOne = (ImageView) mRootView
				.findViewById(R.id.autozone_repair_help_dynamic_image_content_one);
		mAZRepairHelpCategoryLayout = (LinearLayout) mRootView
				.findViewById(R.id.autozone_repair_help_category_layout);
		mAZTroubleShooting = (ImageView) mRootView
				.findViewById(R.id.autozone_repair_help_dynamic_image_content_two);
		mAZSpec = (ImageView) mRootView
				.findViewById(R.id.autozone_repair_help_dynamic_image_content_three);

		initializeImages();

		// A missing preference leaves mIsUserLoggedIn at false, and only the exact value "yes"
		// counts as logged in.
		final String status = AZPreference.readSharedPref(getmActivity(),
				"is_logged_in");

		// checking status of Log in/out
		if (status != null) {
			mIsUserLoggedIn = status.equals("yes");
		}
	}

	private void populateRepairHelpCategory() {

		final String[] azRepairCategories = getResources().getStringArray(
				R.array.array_repair_help_categories);
		final LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is rebuilt on each onCreateView, so existing rows are removed first to avoid
		// duplicated categories.
		if (mAZRepairHelpCategoryLayout.getChildCount() > 0) {
			mAZRepairHelpCategoryLayout.removeAllViews();
		}
		for (final String str : azRepairCategories) {
			// add each LinearLayout for each category in loop
			final View view = inflater.inflate(
					R.layout.autozone_repair_help_category, null);
			final TextView categoryHeader = (TextView) view
					.findViewById(R.id.autozone_repair_help_category_txt);
			categoryHeader.setText(str);
			mAZRepairHelpCategoryLayout.addView(view);

			// set the click listener for each View
			view.setOnClickListener(this);
			// The tag holds the displayed label, and onClick routes by comparing it against fixed
			// strings, so changing an entry in the string array changes which screen it opens.
			view.setTag(str);
		}
	}

	private void setListeners() {

		mAZDynamicImageContentOne.setOnClickListener(this);
		mAZDynamicImageContentTwo.setOnClickListener(this);
		mAZTroubleShooting.setOnClickListener(this);
		mAZSpec.setOnClickListener(this);

	}

	/**
	 * Maps a screen id from an in-app link to its destination; every branch acts only when
	 * currentView is non-null, and an unknown id does nothing.
	 */
	public void handleScreenId(final String screenId, final String currentView) {
		if (screenId.equals("repairHelp")) {
			if (currentView != null) {
				final Fragment repairHelpFragment = Fragment.instantiate(
						getmActivity(), AZRepairHelpFragment.class.getName());
				if (mBaseOperation != null) {
					mBaseOperation.addNewFragment("Repair Help",
							repairHelpFragment,
							BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}
		} else if (screenId.equals("troubleShooting")) {

			if (currentView != null) {
				final Fragment troubleshootingFragment = Fragment.instantiate(
						getmActivity(),
						AZTroubleshootLandingFragment.class.getName());
				if (mBaseOperation != null) {
					mBaseOperation.addNewFragment("Repair Help",
							troubleshootingFragment,
							BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}

		} else if (screenId.equals("vehicleRepairGuide")) {

			if (currentView != null) {

				determineLaunchScreen();
			}
		} else if (screenId.equals("vehicleSpecification")) {

			if (currentView != null) {

				// Specifications need a vehicle, so without one the picker is shown with the specs
				// fragment queued as its target.
				if (!hasVehicleSet()) {

					showYMMEScreen(
							getmActivity(),
							Fragment.instantiate(getActivity(),
									AZSpecCategoriesFragment.class.getName()));

				} else {
					final Fragment landingFragment = Fragment.instantiate(
							getActivity(),
							AZSpecCategoriesFragment.class.getName());
					if (mBaseOperation != null) {
						mBaseOperation.addNewFragment("Repair Help",
								landingFragment,
								BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
					}
				}

			}

		}
	}

	public void handleUrl(final String url) {

		String query = null;

		final String[] splitArray = url.split("[:;]");

		// splitArray[2] is The currentView
		// splitArray[4] is The screenID

		final String currentView = splitArray[2];
		query = splitArray[4];

		if (query != null) {

			handleScreenId(query, currentView);
		}

	}

	@Override
	public void onClick(View arg0) {

		Fragment currentFragment = null;

		switch (arg0.getId()) {

		case R.id.autozone_repair_help_dynamic_image_content_one:
		case R.id.autozone_repair_help_dynamic_image_content_two:
		case R.id.autozone_repair_help_dynamic_image_content_three:
			// UpdateUI stores the click-through link under the R.id.imageUrl key and the image
			// address as the plain tag, so this reads the link, not the picture.
			final String url = (String) arg0.getTag(R.id.imageUrl);
			if (AZUtils.isNotNull(url)) {
				// Links in the app's own scheme are routed internally by handleUrl; any other
				// non-empty link opens in the in-app web view, passed as the "url" argument.
				if (url.startsWith("autozone://")) {
					handleUrl(url);
				} else {
					currentFragment = Fragment.instantiate(getmActivity(),
							AZInAppWebViewFragment.class.getName());
					final Bundle arg = new Bundle();
					arg.putString("url", url);
					currentFragment.setArguments(arg);
					if (mBaseOperation != null) {
						mBaseOperation.addNewFragment(null, currentFragment,
								BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);

					}
				}
			}
			break;

		// Category rows carry their label as the plain tag, set in populateRepairHelpCategory.
		case R.id.autozone_repair_help_category_item_layout:
			// retireve the tag as String from the View
			final String azRepairCategoryVal = (String) arg0.getTag();
			// create the fragment for the selected category
			if (azRepairCategoryVal.equals("Component Locations")) {

				// Without a vehicle, the picker opens with the component screen as its target, and
				// currentFragment stays null so nothing else is pushed below.
				if (!hasVehicleSet()) {

					showYMMEScreen(
							getmActivity(),
							Fragment.instantiate(getActivity(),
									AZComponentFragment.class.getName()));
					currentFragment = null;
				} else {
					currentFragment = Fragment.instantiate(getActivity(),
							AZComponentFragment.class.getName());
				}
			} else if (azRepairCategoryVal.equals("Product and How To Info")) {

				currentFragment = Fragment.instantiate(getActivity(),
						AZProductInfoFragment.class.getName());
			} else if (azRepairCategoryVal.equals("Glossary")) {
				currentFragment = Fragment
						.instantiate(getActivity(),
								AZGlossaryFragment.class.getName());
			}

			if (currentFragment != null && mBaseOperation != null) {
				mBaseOperation.addNewFragment("Repair Help", currentFragment,
						BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}

			break;
		// Ids not handled here are passed on to the base fragment's click handling.
		default:
			super.onClick(arg0);
			break;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mRootView = inflater.inflate(R.layout.az_repair_help_fragment_layout,
				null);
		// The timestamp is read back in onResume to report how long the screen took to appear.
		setTimeToLoad(System.currentTimeMillis());
		super.createSearchView(mRootView);
		initializeViews();

		// Usage tracking is sent only when a default vehicle with an id exists, since its id goes
		// into the tracked repair id.
		if (sDefaultVehicle != null && sDefaultVehicle.getmID() != null) {

			AppUsageCollector.getInstance()
					.trackEvent(
							"Repair Help",
							"Repair guide selected to view details",
							"Repair Guide",
							"0.5",
							AZUtils.getDeviceId(getActivity()
									.getApplicationContext()),
							AZBaseActivity.getSessionId(getActivity()
									.getApplicationContext()),
							TrackingHelper.trackRepairID(
									sDefaultVehicle.getmID(),
									"Autozone:Repair Help Landing Page"));
		}
		populateRepairHelpCategory();
		setListeners();

		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Elapsed time since onCreateView is sent with the page name as the screen-view event.
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(),
				"Autozone:Repair Help Landing Page");
	}

	/**
	 * Called once a vehicle is chosen; redraws the vehicle preference bar in the root view, and is
	 * skipped if the fragment has no activity.
	 */
	@Override
	public void onVehicleSet() {

		if (getmActivity() != null) {

			createUserPreferenceView(mRootView,
					PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);

		}

	}

	/**
	 * Binds up to three targeter items to the image slots and caches the response; it does no
	 * background work of its own.
	 */
	private class UpdateUI extends
			AsyncTask<TargetItemsResponse, Void, TargetItemsResponse> {

		@Override
		protected TargetItemsResponse doInBackground(
				TargetItemsResponse... params) {

			return params != null && params.length > 0 ? params[0] : null;
		}

		@Override
		protected void onPostExecute(TargetItemsResponse result) {

			super.onPostExecute(result);

			// Without an activity nothing is bound or cached, but the dialog is still hidden at
			// the end.
			if (getmActivity() != null) {

				if (result != null && result.getAtgResponse() != null
						&& result.getAtgResponse().size() > 0) {

					// The first item always fills slot one whenever the list is non-empty.
					TargetItem targetItem = (TargetItem) result.getAtgResponse()
							.get(0);
					AZImageManager azImageManager = null;

					if (mBaseOperation != null) {
						azImageManager = mBaseOperation.getImageManager();
					}

					ImageView contentOne = (ImageView) mRootView
							.findViewById(R.id.autozone_repair_help_dynamic_image_content_one);
					contentOne.setVisibility(View.VISIBLE);
					// Each slot gets two tags: the plain tag holds the image address, and the
					// R.id.imageUrl key holds the external link that onClick opens.
					contentOne.setTag(targetItem.getImageUrl());
					contentOne.setTag(R.id.imageUrl, targetItem.getExternalLink());

					if (azImageManager != null) {
						azImageManager.displayImage(
								targetItem.getImageUrl(), contentOne,
								R.drawable.autozone_no_img_400x400);
					}

					if (result.getAtgResponse().size() > 2) {

						// The second image lives inside this container, so the container has to be
						// made visible as well as the image.
						mAZDynamicImageContentTwo.setVisibility(View.VISIBLE);

						ImageView contentTwo = (ImageView) mRootView
								.findViewById(R.id.autozone_repair_help_dynamic_image_content_two);
						contentTwo.setVisibility(View.VISIBLE);
						contentTwo.setTag(((TargetItem) result
								.getAtgResponse().get(1)).getImageUrl());
						
						contentTwo.setTag(R.id.imageUrl, ((TargetItem) result
								.getAtgResponse().get(1)).getExternalLink());

						if (azImageManager != null) {
							azImageManager.displayImage(((TargetItem) result
									.getAtgResponse().get(1)).getImageUrl(),
									contentTwo,
									R.drawable.autozone_no_img_400x400);
						}
					}

					// Slot three is filled from the third item when the list has at least three
					// entries.
					if (result.getAtgResponse().size() >= 3) {

						ImageView contentThree = (ImageView) mRootView
								.findViewById(R.id.autozone_repair_help_dynamic_image_content_three);
						contentThree.setVisibility(View.VISIBLE);
						contentThree.setTag(((TargetItem) result
								.getAtgResponse().get(2)).getImageUrl());
						
						contentThree.setTag(R.id.imageUrl, ((TargetItem) result
								.getAtgResponse().get(2)).getExternalLink());

						if (azImageManager != null) {
							azImageManager.displayImage(((TargetItem) result
									.getAtgResponse().get(2)).getImageUrl(),
									contentThree,
									R.drawable.autozone_no_img_400x400);
						}
					}

				}

				// keep the response so the images can be shown again without a new request
				mHomeRes = result;
			}

			// Hidden unconditionally, so the dialog from initializeImages closes even if the
			// activity has gone or the response was empty.
			hideProgressDialog();
		}
	}

}
