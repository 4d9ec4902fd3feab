/*
 * Builds and drives the app's slide-out left menu. onCreateView reads the row list from the
 * left_menu_items.json asset with Jackson, and getMainView inflates one row per entry plus a help
 * row, then fills the user, vehicle and store sections from mLeftMenuFlyoutModel. Every row click
 * goes to the single onClick, which picks the target by view id and tag, usually adds a fragment
 * through mBaseOperation and closes the menu. update() starts background load tasks that take this
 * fragment as their callback, and onLeftMenuFlyoutDataChanges swaps in the new model and redraws
 * only the sections named by the change key. Logout clears stored user data, registers the app
 * again, and returns to the Shop screen.
 */
package com.lanvato.mobile.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.asynctask.LoadProfileTask;
import com.lanvato.mobile.asynctask.LoadStoreTask;
import com.lanvato.mobile.asynctask.LoadVehicleTask;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.AddressTable;
import com.lanvato.mobile.database.CartTable;
import com.lanvato.mobile.database.ProfileTable;
import com.lanvato.mobile.database.ProfileTableDAO;
import com.lanvato.mobile.database.StoreTable;
import com.lanvato.mobile.database.YMMETable;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.interfaces.DefaultsUpdate;
import com.lanvato.mobile.interfaces.LeftMenuFlyoutDataChanges;
import com.lanvato.mobile.model.AZLeftMenuFlyoutModel;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.LeftMenuItemsModel;
import com.lanvato.mobile.model.MenuItemModel;
import com.lanvato.mobile.model.Store;
import com.lanvato.mobile.model.YMMEModel;
import com.lanvato.mobile.model.request.AppRegisterModelRequest;
import com.lanvato.mobile.model.request.LogoutRequest;
import com.lanvato.mobile.model.request.SwitchVehicleModelRequest;
import com.lanvato.mobile.model.response.AddVehicleModelResponse;
import com.lanvato.mobile.model.response.AppRegisterModelResponse;
import com.lanvato.mobile.model.response.BaseModelResponse;
import com.lanvato.mobile.network.AZSessionManager;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.activity.AZHomeActivity;
import com.lanvato.mobile.ui.control.AZIconTextView;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * The host activity must implement DefaultsUpdate (see onAttach). Views are built from mInflater,
 * so onCreateView must run before getMainView, createMyVehicleList or any of the update methods
 * that read mRootView.
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class AZLeftMenuFragment extends AZBaseFragment implements
		View.OnClickListener, ProfileTableDAO.ProfileCallBack,
		LeftMenuFlyoutDataChanges {

	/**
	 * Row identifiers read from the left menu items asset
	 */
	enum Rows {
		/**
		 * Each constant must match a rowId string in the asset exactly, because getMainView maps
		 * ids with Rows.valueOf. An unknown id throws, the exception is logged, and that entry
		 * gets no row. Constants without their own switch case, such as faq, tac, reward or
		 * appSettings, get the generic row, and onClick tells them apart by tag.
		 */
		appSettings,
		contactAutoZone,
		deals,
		faq,
		logout,
		myAutoZoneRewards,
		myOrders,
		myStore,
		myVehicle,
		privacyPolicy,
		reward,
		reward_login,
		tac,
		userInfo
	}

	/**
	 * DefaultsUpdate provides callbacks to the related items when store and
	 * vehicle settings are changed.
	 */
	DefaultsUpdate mDefaultsUpdate = null;

	// Set in onCreateView. It is also used later by createMyVehicleList, so vehicle rows can only
	// be built once the view has been created.
	private LayoutInflater mInflater = null;

	// Set through setHomeActivity. It stays null if that method is never called, and in that case
	// onDetach skips setUpMyZone.
	private AZHomeActivity mHomeActivity = null;

	// Starts as an empty model so that update() always has a non-null model to hand to the load
	// tasks. onLeftMenuFlyoutDataChanges replaces the whole reference; it does not merge into it.
	private AZLeftMenuFlyoutModel mLeftMenuFlyoutModel = new AZLeftMenuFlyoutModel();
	// Stays null if the asset cannot be read or parsed. In that case getMainView adds only the
	// help row.
	private LeftMenuItemsModel mLeftMenuItems = null;
	// Looked up again on each updateStore call. onClick passes it to doAnimation to expand or
	// collapse the store details.
	private LinearLayout mStoreDetailHolder = null;
	// Looked up in the store section row under the id myVehicleSettingsIcon. If no view with that
	// id exists there, it stays null and the store expand and collapse in onClick does nothing.
	private AZIconTextView mStoreSettingsIcon = null;
	// The same view gets its bottom padding changed in onClick to match the expanded or collapsed
	// state.
	private TextView mStoreSubTitle;

	// Looked up again by both updateVehicleList and updateVehicleView. onClick reads its
	// visibility to choose the subtitle padding before it animates.
	private LinearLayout mVehicleDetailHolder = null;

	// First set in getMainView, then set again from mRootView by the vehicle update methods.
	private AZIconTextView mVehicleSettingsIcon = null;

	// Shows the selected vehicle text. updateVehicleView first writes the first vehicle here, and
	// createMyVehicleList then overwrites it.
	private TextView mVehicleSubTitle;

	/**
	 * Provides access to application generated layout
	 */
	private View mRootView = null;

	// Refreshed from the "is_logged_in" preference in updateLoginLogout. It is true only when that
	// value is exactly "yes", and logout sets it back to false. It decides profile versus login
	// and order history versus order status in onClick.
	private boolean mIsUserLoggedin = false;

	/**
	 * Hides the progress dialog and shows the message sent by the session
	 * renewal thread
	 */
	Handler mHandler = new Handler() {

		// msg.obj must be a String. The renew-session thread in onClick sends this message, and
		// the handler runs on the looper of the thread that built this fragment, so the dialog
		// calls below happen there.
		@Override
		public void handleMessage(Message msg) {
			String message = null;
			message = (String) msg.obj;

			// The progress dialog is hidden first so that the alert is not left behind it.
			hideProgressDialog();
			showAlertDialog(getmActivity(), message);
		}
	};

	// Shrinks the view from its current measured height to zero, then hides it. For example, with
	// an initialHeight of 300px, at interpolatedTime 0.5 the height is 300 - 150 = 150px.
	public static void collapse(final View v) {
		final int initialHeight = v.getMeasuredHeight();

		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				// At the final frame the view becomes GONE instead of being set to 0px, so it
				// stops taking space in the layout. expand resets the height to 0 before showing
				// it again.
				if (interpolatedTime == 1) {
					v.setVisibility(View.GONE);
				} else {
					v.getLayoutParams().height = initialHeight
							- (int) (initialHeight * interpolatedTime);
					v.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// 1dp/ms
		anim.setDuration((int) (initialHeight / v.getContext().getResources()
				.getDisplayMetrics().density));
		// The duration set above is the height in dp. For example, 300px at density 2.0 gives 150
		// ms, and a view with zero height animates in 0 ms.
		v.startAnimation(anim);
	}

	// Measures the view first to learn the height it wants, then grows it from 0 to that height.
	// The duration uses the same dp rule as collapse.
	public static void expand(final View v) {
		v.measure(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		final int targetHeight = v.getMeasuredHeight();

		// The height is set to 0 before the view becomes visible, so the first frame does not
		// flash at full height.
		v.getLayoutParams().height = 0;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				// Midway frames use a fraction of the target, for example 200px * 0.25 = 50px. The
				// last frame switches to WRAP_CONTENT so the view can still resize when its
				// content changes later.
				v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
						: (int) (targetHeight * interpolatedTime);
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// 1dp/ms
		a.setDuration((int) (targetHeight / v.getContext().getResources()
				.getDisplayMetrics().density));
		v.startAnimation(a);
	}

	/**
	 * Initiates Logout flow
	 */
	final void initiateLogoutService() {

		// In-memory login state and the default vehicle and store are cleared first, so the
		// redraws triggered by onLogOut and the Shop screen already see a logged-out user.
		mIsUserLoggedin = false;
		sDefaultVehicle = null;
		sDefaultStore = null;

		// clear user specific settings
		if (null != getmActivity()) {
			// The host is told about the logout before the stored data is removed.
			if (null != mDefaultsUpdate) {
				AZLogger.debugLog("updateMenu", "onLogOut");
				mDefaultsUpdate.onLogOut();
			}
			// These are the user-specific preference keys: login flag, cart count, store and
			// repository ids, email, addresses, token and session id. Each key is removed one by
			// one.
			AZPreference.removeSharePref(getmActivity(), "is_logged_in");
			AZPreference.removeSharePref(getmActivity(), "cart_item_count");

			AZPreference.removeSharePref(getmActivity(), "store_id");
			AZPreference.removeSharePref(getmActivity(), "repository_id");

			AZPreference.removeSharePref(getmActivity(), "email");
			AZPreference.removeSharePref(getmActivity(), "billing_address");

			AZPreference.removeSharePref(getmActivity(), "shipping_address");
			AZPreference.removeSharePref(getmActivity(), "secToken");
			AZPreference.removeSharePref(getmActivity(), "sessionID");

			// The address, profile, YMME, store and cart tables are all emptied, so nothing from
			// the previous user is left on the device.
			AddressTable addressTable = new AddressTable();
			addressTable.clearDB(getmActivity());
			ProfileTable profileTable = new ProfileTable(this);
			profileTable.removeProfileData(getmActivity());

			YMMETable ymmeTable = new YMMETable(AZDatabase
					.getInstance(getmActivity()).getWritableDatabase());
			ymmeTable.removeYmmeData(getmActivity());

			StoreTable storeTable = new StoreTable();
			storeTable.removeStoreData(getmActivity());

			CartTable cartTable = new CartTable(AZDatabase
					.getInstance(getmActivity()).getWritableDatabase());
			cartTable.clearDB();

			// Register the app again as an anonymous user
			AppRegisterModelRequest responseModel = new AppRegisterModelRequest();
			// Registers the app again with the passcode from AZUtils.getEdocssap. The handler is
			// empty, so the reply is not acted on here.
			responseModel.setPasscode(AZUtils.getEdocssap(getmActivity()));
			AppRegisterModelResponse model = new AppRegisterModelResponse();
			AZModelManager<Object, AppRegisterModelResponse> manager = new AZModelManager<Object, AppRegisterModelResponse>(
					getmActivity());
			manager.getResult(responseModel, model, new Handler() {
				@Override
				public void handleMessage(Message msg) {

				}
			});
		}

		// UI work is done only while the fragment is attached. The data clearing above depends
		// only on having an activity.
		if (isAdded()) {
			/* set default ui and load shop fragment */
			mIsUserLoggedin = false;

			// The order matters: close the menu, empty the back stack, then add Shop. This way
			// Shop is the only screen left after logout.
			if (null != mBaseOperation)
				mBaseOperation.onCloseLeftMenu();
			if (null != mBaseOperation)
				mBaseOperation.removeAllFragmentsInStack();

			if (null != mBaseOperation) {
				mBaseOperation.addNewFragment("Shop",
						new AZShopFragment(),
						BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				// The fragment found under "Shop" is cast to AZShopFragment, and its search box is
				// cleared so no earlier query is still shown.
				Fragment localFragment = mBaseOperation.getCurrentFragment(
						"Shop", new AZShopFragment());
				if (localFragment != null) {
					((AZShopFragment) localFragment).clearSearchBox();
				}
			}
		}
		
		// These two analytics events are sent whether or not the fragment is attached.
		AppUsageCollector.getInstance().trackEvent("Logout", "Logged out successfully!!", "Logout", "1", AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext), TrackingHelper.trackLogOut());
		AppUsageCollector.getInstance().trackEvent("PCIName", "User logged out and cleared user information", "PCI Compliance", "1", AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext),null );
		// The server logout request is sent after the local data is cleared. Its handler is empty,
		// so the outcome does not change the UI.
		LogoutRequest responseModel = new LogoutRequest();
		BaseModelResponse model = new BaseModelResponse();
		AZModelManager<Object, BaseModelResponse> manager = new AZModelManager<Object, BaseModelResponse>(getmActivity().getApplicationContext());
		manager.getResult(responseModel, model, new Handler() {
			@Override
			public void handleMessage(Message msg) {

			}

		});
	}

	// Asks the server to switch the active vehicle using the model's repository id. Only a success
	// reply makes it the default here and on the device. A progress dialog covers the wait and is
	// hidden on both paths.
	private void initiateSetVehicleService(final YMMEModel model) {
		showProgresDialog(getmActivity());
		SwitchVehicleModelRequest responseModel = new SwitchVehicleModelRequest();
		responseModel.setVehicleRepositoryId(model.getmRepoId());
		AddVehicleModelResponse addModel = new AddVehicleModelResponse();
		AZModelManager<Object, AddVehicleModelResponse> manager = new AZModelManager<Object, AddVehicleModelResponse>(getmActivity().getApplicationContext());
		manager.getResult(responseModel, addModel, new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {

				// A what of 100 is handled as success. Every other value goes to the default error
				// branch.
				case 100:

					// The database and UI are touched only if the fragment is still attached when
					// the reply arrives. The progress dialog is hidden either way.
					if (isAdded()) {
						YMMETable ymmeTable = new YMMETable(AZDatabase
								.getInstance(getmActivity())
								.getWritableDatabase());
						// Saves the chosen model in the YMME table with the flag true.
						ymmeTable.updateYmme(model, true, getmActivity());

						// sDefaultVehicle is set before the analytics call because the tracking
						// string is built from it. For example, year 2010 gives
						// "2010,Make,Model,Engine".
						sDefaultVehicle = model;
						if (null != mDefaultsUpdate) {
							AZLogger.debugLog("updateMenu", "vehicleChanged");
							// The menu is closed before the listeners hear that the default
							// vehicle changed.
							mDefaultsUpdate.onCloseLeftMenu();
							mDefaultsUpdate.onDefaultVehicleChanged();
						}

						AppUsageCollector
								.getInstance()
								.trackEvent(
										"Vehicle",
										"The process of selecting the year, make, model and engine has been completed and vehicle has been set successfully!",
										"Vehicle Informations",
										"1",
										AZUtils.getDeviceId(mContext),
										AZBaseActivity
												.getSessionId(mContext),
										TrackingHelper.trackSetVehicle(
												getActivity(),
												new StringBuilder(
														String.valueOf(sDefaultVehicle
																.getmYear()))
														.append(",")
														.append(sDefaultVehicle
																.getmMake())
														.append(",")
														.append(sDefaultVehicle
																.getmModel())
														.append(",")
														.append(sDefaultVehicle
																.getmEngine())
														.toString(),
												"Autozone:YMME Page"));
					}
					hideProgressDialog();
					break;

				// msg.arg2 is used as an index into AZNetworkErrorCodes.values(), so the reply
				// must carry a valid ordinal there.
				default:
					AZUtils.handleConnectionError(
							getmActivity(),
							getString(R.string.unknown_exception),
							AZNetworkErrorCodes.values()[msg.arg2]);
					AppUsageCollector
							.getInstance()
							.trackView(
									"System Alert",
									0,
									AZUtils.getDeviceId(mContext),
									AZBaseActivity
											.getSessionId(mContext),
									TrackingHelper.trackError(
											getResources()
													.getString(
															R.string.unknown_exception),
											"Autozone:Left Menu Screen"));
					hideProgressDialog();

					break;
				}
			}

		});
	}

	/**
	 * Shows Logout dialog
	 */
	private void showLogoutDialog() {
		// One listener serves both dialog buttons and picks the action from which button was
		// pressed.
		DialogInterface.OnClickListener listener = null;

		/**
		 * Defines callbacks for buttons on logout pop up UI
		 */
		listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				switch (which) {
				/**
				 * Yes button is clicked, logs the user out
				 */
				case DialogInterface.BUTTON_POSITIVE:
					// Confirming starts the full logout at once. The dialog closes by itself
					// because it was built with standard buttons.
					initiateLogoutService();
					break;
				/**
				 * Cancel button is clicked, dismiss the alert pop up
				 */
				case DialogInterface.BUTTON_NEGATIVE:
					// Any other button value is ignored by this switch.
					dialog.dismiss();
					break;
				}
			}
		};

		// Yes and No both use the listener above, so Yes logs out and No only dismisses.
		AlertDialog.Builder builder = new AlertDialog.Builder(getmActivity());
		builder.setTitle(R.string.logout_title);
		builder.setMessage(R.string.logout_message)
				.setPositiveButton(R.string.yes, listener)
				.setNegativeButton(R.string.no, listener).show();
	}

	// Redraws the user header and the logout row. It needs mRootView from getMainView, with the
	// userInfo and logout rows present. It can be called again at any time by the data-change
	// callback.
	private void updateLoginLogout() {
		/** Holds reference to user name */
		TextView userNameText = (TextView) mRootView
				.findViewById(R.id.userNameText);

		/** Holds Sign-in, Out title information */
		TextView signInOutTitleText = (TextView) mRootView
				.findViewById(R.id.labelSignInOut);

		/** Holds Login, Logout logo */
		ViewGroup signInOutLogoHandler = (ViewGroup) mRootView
				.findViewById(R.id.signInOutLogoHandler);

		if (null != getmActivity() && isAdded()) {
			// check if we have a login flag set
			String isLoggedInFlag = AZPreference.readSharedPref(getmActivity(),
					"is_logged_in");
			// If the flag preference is missing, the last value of mIsUserLoggedin is kept, so
			// logout must set the field itself.
			if (null != isLoggedInFlag) {
				mIsUserLoggedin = isLoggedInFlag.equals("yes");
			}
		}

		/*
		 * Logout row element
		 */
		View logoutRow = mRootView.findViewById(R.id.logout);
		// show logout row if there is any profle information available
		if (!mIsUserLoggedin || (null == mLeftMenuFlyoutModel)
				|| (null == mLeftMenuFlyoutModel.getProfile())) {
			// The signed-out look is used when the flag is off or no profile is loaded. It shows
			// the sign-in text and hides the email, logo and logout row.
			userNameText.setText(R.string.header_signin);
			userNameText.setVisibility(View.VISIBLE);
			signInOutTitleText.setVisibility(View.GONE);
			logoutRow.setVisibility(View.GONE);
			signInOutLogoHandler.setVisibility(View.GONE);
		} else {
			// When all three name parts are empty, the name line is hidden and only the email is
			// shown.
			if (TextUtils.isEmpty(mLeftMenuFlyoutModel.getProfile()
					.getFirstName())
					&& TextUtils.isEmpty(mLeftMenuFlyoutModel.getProfile()
							.getMiddleName())
					&& TextUtils.isEmpty(mLeftMenuFlyoutModel.getProfile()
							.getLastName())) {
				userNameText.setVisibility(View.GONE);
			} else {
				// Builds the name from its parts, separated by single spaces. For example, first
				// "First", an empty middle and last "Last" gives "First Last", with no double
				// space.
				String userName = AZUtils.getValidString(mLeftMenuFlyoutModel
						.getProfile().getFirstName());
				if (AZUtils.isNotNull(AZUtils.getValidString(mLeftMenuFlyoutModel
						.getProfile().getMiddleName()))) {
					userName += " "
							+ AZUtils
									.getValidString(mLeftMenuFlyoutModel
											.getProfile().getMiddleName());
				}
				if (AZUtils.isNotNull(AZUtils.getValidString(mLeftMenuFlyoutModel
						.getProfile().getLastName()))) {
					userName += " "
							+ AZUtils.getValidString(mLeftMenuFlyoutModel
									.getProfile().getLastName());
				}
				userNameText.setText(AZUtils.getValidString(userName));
				userNameText.setVisibility(View.VISIBLE);
			}

			/*
			 * show the logged in email below the username
			 */
			signInOutTitleText.setText(mLeftMenuFlyoutModel.getLoggedEmail());
			// The email line, the logout row and the logo are shown only for a logged-in user who
			// has a profile.
			signInOutTitleText.setVisibility(View.VISIBLE);
			logoutRow.setVisibility(View.VISIBLE);
			signInOutLogoHandler.setVisibility(View.VISIBLE);
		}

		/*
		 * update label based on login status
		 */
		TextView loginTitle = (TextView) mRootView
				.findViewById(R.id.labelLogout);
		// The label is based only on the login flag, even when the profile is missing.
		loginTitle
				.setText(getString(mIsUserLoggedin ? R.string.header_logout
						: R.string.header_login));
	}

	// Switches the store section between "set store", with no store, and the store's address
	// details with the expand arrow. The add-store row is shown in both cases.
	private void updateStore() {

		mStoreSubTitle = (TextView) mRootView
				.findViewById(R.id.myStoreSubTitle);
		RelativeLayout rightArrowLayout = (RelativeLayout) mRootView
				.findViewById(R.id.myStoreSettingsIconLayout);

		mStoreDetailHolder = (LinearLayout) mRootView
				.findViewById(R.id.myStoreDetailHolder);

		LinearLayout storeAddRow = (LinearLayout) mRootView
				.findViewById(R.id.storeAddRow);
		TextView setStoreText = (TextView) mRootView
				.findViewById(R.id.setStoreText);
		/*
		 * Show the store details if a store is set, else the add store holder
		 */
		if ((null == mLeftMenuFlyoutModel)
				|| (null == mLeftMenuFlyoutModel.getStore())) {
			// With no store, the detail holder stays open so the set-store prompt can be seen, and
			// the arrow is hidden because there is nothing to collapse.
			setStoreText.setText(getResources().getString(R.string.set_store));
			mStoreDetailHolder.setVisibility(View.VISIBLE);
			mStoreSubTitle.setVisibility(View.GONE);
			rightArrowLayout.setVisibility(View.GONE);
		} else {
			setStoreText.setText(getResources().getString(
					R.string.select_a_new_store));
			mStoreDetailHolder.setVisibility(View.GONE);
			// With a store, the details are folded into the subtitle by getStoreInfoText.
			String storeDetails = getStoreInfoText(mLeftMenuFlyoutModel
					.getStore());
			mStoreSubTitle.setText(storeDetails);
			mStoreSubTitle.setVisibility(View.VISIBLE);
			rightArrowLayout.setVisibility(View.VISIBLE);
		}
		storeAddRow.setVisibility(View.VISIBLE);
	}

	// Redraws the vehicle section. A null or empty vehicle list shows only the add prompt;
	// otherwise updateVehicleView draws the selected vehicle and the list.
	private void updateVehicleList() {
		LinearLayout vehicleAddRow = (LinearLayout) mRootView
				.findViewById(R.id.vehicleAddRow);
		TextView vehicleAddRowDescription = (TextView) mRootView
				.findViewById(R.id.vehicleAddRowDescription);

		mVehicleSubTitle = (TextView) mRootView
				.findViewById(R.id.myVehicleSubTitle);
		mVehicleDetailHolder = (LinearLayout) mRootView
				.findViewById(R.id.myVehicleDetailHolder);

		RelativeLayout rightArrowLayout = (RelativeLayout) mRootView
				.findViewById(R.id.myVehicleSettingsIconLayout);
		mVehicleSettingsIcon = (AZIconTextView) mRootView
				.findViewById(R.id.myVehicleSettingsIcon);

		// The arrow is shown here first and hidden again in the empty branch below.
		rightArrowLayout.setVisibility(View.VISIBLE);

		LinearLayout selectVehicleTitleLayout = (LinearLayout) mRootView
				.findViewById(R.id.selectVehicleTitleLayout);

		if ((null == mLeftMenuFlyoutModel)
				|| (null == mLeftMenuFlyoutModel.getVehicleList())
				|| (mLeftMenuFlyoutModel.getVehicleList().size() <= 0)) {
			// The "select vehicle" prompt and the hidden list are used only when no vehicles
			// exist.
			vehicleAddRowDescription
					.setText(R.string.left_menu_vehicle_add_new_select_vehicle_text);
			vehicleAddRow.setVisibility(View.VISIBLE);
			mVehicleDetailHolder.setVisibility(View.VISIBLE);
			mVehicleSubTitle.setVisibility(View.GONE);
			rightArrowLayout.setVisibility(View.GONE);
			selectVehicleTitleLayout.setVisibility(View.GONE);

			LinearLayout everyVehicleListLayout = (LinearLayout) mRootView
					.findViewById(R.id.everyVehicleListLayout);
			everyVehicleListLayout.setVisibility(View.GONE);
		} else {
			updateVehicleView();
		}

	}

	// Must be called with a non-empty vehicle list, because it reads index 0 right away.
	// updateVehicleList checks this before calling it.
	private void updateVehicleView() {

		LinearLayout vehicleAddRow = (LinearLayout) mRootView
				.findViewById(R.id.vehicleAddRow);
		TextView vehicleAddRowDescription = (TextView) mRootView
				.findViewById(R.id.vehicleAddRowDescription);

		YMMEModel vehicle = (YMMEModel) mLeftMenuFlyoutModel.getVehicleList()
				.get(0);

		// Writes the first vehicle as a placeholder, for example "2010 Make Model Engine". A null
		// part prints as "null". createMyVehicleList then overwrites it with the selected vehicle,
		// if there is one.
		String vehicleInfo = String.format("%s %s %s %s", vehicle.getmYear(),
				vehicle.getmMake(), vehicle.getmModel(), vehicle.getmEngine());
		mVehicleSubTitle.setText(vehicleInfo);
		mVehicleSubTitle.setVisibility(View.VISIBLE);

		mVehicleDetailHolder = (LinearLayout) mRootView
				.findViewById(R.id.myVehicleDetailHolder);

		RelativeLayout rightArrowLayout = (RelativeLayout) mRootView
				.findViewById(R.id.myVehicleSettingsIconLayout);
		mVehicleSettingsIcon = (AZIconTextView) mRootView
				.findViewById(R.id.myVehicleSettingsIcon);

		rightArrowLayout.setVisibility(View.VISIBLE);

		if ((null != mLeftMenuFlyoutModel.getVehicleList())
				&& (mLeftMenuFlyoutModel.getVehicleList().size() > 0)) {
			// Once vehicles exist, the detail holder is collapsed and the list layout shown. The
			// holder can be opened again with the settings arrow.
			mVehicleDetailHolder.setVisibility(View.GONE);
			LinearLayout everyVehicleListLayout = (LinearLayout) mRootView
					.findViewById(R.id.everyVehicleListLayout);
			everyVehicleListLayout.setVisibility(View.VISIBLE);
			createMyVehicleList(mVehicleSubTitle, everyVehicleListLayout);
		}

		// With vehicles present, the prompt changes to the "add new vehicle" wording and the
		// manage-vehicles title is shown.
		vehicleAddRowDescription
				.setText(R.string.left_menu_vehicle_add_new_vehicle_text);
		vehicleAddRow.setVisibility(View.VISIBLE);
		LinearLayout selectVehicleTitleLayout = (LinearLayout) mRootView
				.findViewById(R.id.selectVehicleTitleLayout);
		selectVehicleTitleLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * Shows the selected vehicle in the given view and lists up to three
	 * other vehicles in the given layout
	 */
	public void createMyVehicleList(TextView selectedVehicleView,
			LinearLayout everyVehicleListLayout) {
		// Old rows are removed first, so repeated refreshes do not add duplicates.
		everyVehicleListLayout.removeAllViews();
		List<YMMEModel> vehicleInfoList = mLeftMenuFlyoutModel.getVehicleList();
		// Counts only the rows actually added, so the cap of three ignores the selected vehicle.
		int displayIterationCount = 0;
		for (int i = 0; i < vehicleInfoList.size(); i++) {

			YMMEModel vehicle = vehicleInfoList.get(i);
			String vehicleInfo = getVehicleInfoText(vehicle);
			// The selected vehicle fills the subtitle and becomes sDefaultVehicle. If more than
			// one is marked selected, the last one in the list wins.
			if (true == vehicle.ismSelected()) {// set selected vehicle info
				selectedVehicleView.setText(vehicleInfo);
				selectedVehicleView.setVisibility(View.VISIBLE);
				sDefaultVehicle = vehicle;
			} else {
				// For example, with six vehicles and the selected one at index 1, rows are built
				// for indices 0, 2 and 3, and indices 4 and 5 are skipped.
				if (displayIterationCount < 3) {// list at most three other vehicles
					View vehicleListRow = mInflater.inflate(
							R.layout.left_menu_my_vehicle_list_view, null);

					LinearLayout singleRowLayout = (LinearLayout) vehicleListRow
							.findViewById(R.id.singleVehicleInfoLayout);

					LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// The top margin depends on the list index i, not on how many rows have been
					// shown. If index 0 is the selected vehicle, the first row shown (i = 1) still
					// gets the border margin.
					if (i > 0) {
						rowLayoutParams.setMargins(
								0,
								(int) getResources().getDimension(
										R.dimen.settings_border_dimension), 0,
								0);
					} else {
						rowLayoutParams.setMargins(0, 0, 0, 0);
					}

					singleRowLayout.setLayoutParams(rowLayoutParams);

					LinearLayout clickableLayout = (LinearLayout) vehicleListRow
							.findViewById(R.id.singleVehicleInfoClickableLayout);
					// The row carries its YMMEModel as the tag. onClick passes that tag to
					// initiateSetVehicleService.
					clickableLayout.setTag(vehicle);
					clickableLayout.setOnClickListener(this);
					final TextView vehicleNameTV = (TextView) vehicleListRow
							.findViewById(R.id.vehicleNameTV);
					vehicleNameTV.setText(vehicleInfo);

					everyVehicleListLayout.addView(clickableLayout);
					displayIterationCount++;
				}
			}
		}
	}

	/**
	 * Expands or collapses the detail holder and rotates the settings icon
	 */
	public void doAnimation(AZIconTextView settingsImageView,
			LinearLayout detailViewHolder) {

		Animation arrowAnimation = null;
		// The direction is chosen from the current visibility. collapse only sets GONE on its last
		// frame, so a second tap during a collapse still sees VISIBLE and collapses again.
		if (detailViewHolder.getVisibility() == View.VISIBLE) {
			arrowAnimation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.rotate_clockwise);
			collapse(detailViewHolder);
		} else {
			arrowAnimation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.rotate_anticlockwise);
			expand(detailViewHolder);
		}
		settingsImageView.startAnimation(arrowAnimation);
	}

	// Returns the live model reference, not a copy. Later data-change callbacks replace it.
	public AZLeftMenuFlyoutModel getLeftMenuFlyoutModel() {
		return mLeftMenuFlyoutModel;
	}

	// Builds the whole menu view. It needs mInflater, so it is only called from onCreateView.
	public View getMainView(ViewGroup container, Bundle savedInstanceState) {

		/**
		 * Initializes all controls related to this view / UI
		 */
		mRootView = mInflater.inflate(R.layout.left_menu_fragment_layout, null);

		final LinearLayout rowsContainer = (LinearLayout) mRootView
				.findViewById(R.id.rowsContainer);

		AZLogger.debugLog("receiver", "inside leftmenu creation");

		// If the asset list is missing, no configurable rows are built, but the help row and the
		// user, vehicle and store sections below still run.
		if (null != mLeftMenuItems) {
			View row = null;
			AZLogger.debugLog("receiver", "leftmenu itmes not null");

			List<MenuItemModel> menuItems = mLeftMenuItems.getMenuItems();
			for (int i = 0; i < menuItems.size(); i++) {
				row = null;
				MenuItemModel item = menuItems.get(i);

				Rows itemRowTag;

				// Rows.valueOf throws for ids not in the enum. Any exception in a case is logged,
				// and the loop goes on. If it happens after inflation, row is already set, and
				// that partly wired row is still added below.
				try {
					itemRowTag = Rows.valueOf(item.getRowId());
					switch (itemRowTag) {
					// The sign-in header has no tag. onClick picks it by its id,
					// signInTitleHandler.
					case userInfo:
						row = mInflater
								.inflate(R.layout.left_menu_user_info_row, null);

						ViewGroup signInOutTitle = (ViewGroup) row
								.findViewById(R.id.signInTitleHandler);
						AZIconTextView signInOutIcon = (AZIconTextView) row
								.findViewById(R.id.azIconTextView);
						signInOutIcon
								.setText(getString(R.string.rightContainerSignInOutIcon));

						signInOutTitle.setOnClickListener(this);

						break;

					case myOrders:
						row = mInflater
								.inflate(R.layout.menu_drawer_my_orders, null);
						RelativeLayout myorderRowHolder = (RelativeLayout) row
								.findViewById(R.id.myOrders);
						AZIconTextView icon = (AZIconTextView) row
								.findViewById(R.id.azIconTextView);
						icon.setText(getString(R.string.myOrdersIcon));
						// onClick picks this row by its id, myOrders. The tag is not read for it.
						myorderRowHolder.setTag(item.getRowId());
						myorderRowHolder.setOnClickListener(this);
						((TextView) row.findViewById(R.id.labelLogout))
								.setText(item.getTitle());

						break;
					case contactAutoZone:
						row = mInflater
								.inflate(
										R.layout.left_menu_contact_auto_zone_row,
										null);
						RelativeLayout contactAutoZone = (RelativeLayout) row
								.findViewById(R.id.listItemRow);
						contactAutoZone.setTag(item.getRowId());
						contactAutoZone.setOnClickListener(this);

						((AZIconTextView) row.findViewById(R.id.azIconTextView))
								.setText(item.getIcon());
						((TextView) row.findViewById(R.id.listItemText))
								.setText(item.getTitle());
						break;
					case deals:
						row = mInflater.inflate(R.layout.left_menu_deals_row,
								null);
						RelativeLayout deals = (RelativeLayout) row
								.findViewById(R.id.listItemRow);
						deals.setTag(item.getRowId());
						deals.setOnClickListener(this);
						((AZIconTextView) row.findViewById(R.id.azIconTextView))
								.setText(item.getIcon());
						((TextView) row.findViewById(R.id.listItemText))
								.setText(item.getTitle());
						break;
					case myStore:
						row = mInflater.inflate(
								R.layout.left_menu_my_store_section_row, null);

						((TextView) row.findViewById(R.id.myStoreTitle))
								.setText(getString(R.string.sectionTitleMyStore));
						((AZIconTextView) row.findViewById(R.id.azIconTextView))
								.setText(getString(R.string.icon_settings));

						RelativeLayout storeSection = (RelativeLayout) row
								.findViewById(R.id.myStoreSettingsIconLayout);
						// onClick compares these tag strings to choose between expanding the store
						// details and opening store search.
						storeSection.setTag("myStoreSettingsIcon");
						storeSection.setOnClickListener(this);
						// The store settings icon is looked up under the vehicle icon id inside
						// the store row.
						mStoreSettingsIcon = (AZIconTextView) row
								.findViewById(R.id.myVehicleSettingsIcon);

						LinearLayout addStoreLayout = (LinearLayout) row
								.findViewById(R.id.storeAddRow);
						addStoreLayout.setTag("storeAddRow");
						addStoreLayout.setOnClickListener(this);

						break;
					case myVehicle:
						row = mInflater
								.inflate(
										R.layout.left_menu_my_vehicle_section_row,
										null);

						((TextView) row.findViewById(R.id.listItemText))
								.setText(getActivity().getResources().getString(
										R.string.side_menu_title_my_vehicle));
						((AZIconTextView) row.findViewById(R.id.azIconTextView))
								.setText(getString(R.string.icon_my_vehicle));

						LinearLayout addVehicleLayout = (LinearLayout) row
								.findViewById(R.id.vehicleAddRow);
						// The "vehicleAddRow" tag is required, because onClick checks it before
						// opening the YMME screen.
						addVehicleLayout.setTag("vehicleAddRow");
						addVehicleLayout.setOnClickListener(this);

						RelativeLayout vehicleSection = (RelativeLayout) row
								.findViewById(R.id.myVehicleSettingsIconLayout);
						vehicleSection.setTag("myVehicleSettingsIcon");
						vehicleSection.setOnClickListener(this);

						mVehicleSettingsIcon = (AZIconTextView) row
								.findViewById(R.id.myVehicleSettingsIcon);

						LinearLayout selectVehicleTitleLayout = (LinearLayout) row
								.findViewById(R.id.selectVehicleTitleLayout);
						// Opening Manage My Vehicles is chosen by the view id alone. No tag is set
						// here.
						selectVehicleTitleLayout.setOnClickListener(this);
						break;
					case logout:
						row = mInflater
								.inflate(R.layout.menu_drawer_logout, null);

						RelativeLayout logout = (RelativeLayout) row
								.findViewById(R.id.logout);
						logout.setTag(item.getRowId());
						logout.setOnClickListener(this);
						((TextView) row.findViewById(R.id.listItemText))
								.setText(item.getTitle());
						break;
					// Generic rows share the listItemRow id, so the row id saved as the tag is
					// what onClick uses to pick the screen.
					default:
						row = mInflater.inflate(
								R.layout.left_menu_list_item_row, null);
						RelativeLayout listItemRow = (RelativeLayout) row
								.findViewById(R.id.listItemRow);
						listItemRow.setTag(item.getRowId());
						listItemRow.setOnClickListener(this);
						((AZIconTextView) row.findViewById(R.id.azIconTextView))
								.setText(item.getIcon());
						((TextView) row.findViewById(R.id.listItemText))
								.setText(item.getTitle());
						break;

					}
				} catch (Exception e) {
					AZLogger.exceptionLog(e);
				}

				if (null != row)
					rowsContainer.addView(row);
			}
		} else {
			AZLogger.debugLog("receiver", "data model null");
		}

		/**
		 * Help row
		 */
		View row = mInflater.inflate(R.layout.left_menu_help_row, null);

		// The help row's open/close view only closes the menu (see the menu_open_close branch in
		// onClick).
		View listRowHolder = row.findViewById(R.id.menu_open_close);
		listRowHolder.setOnClickListener(AZLeftMenuFragment.this);

		rowsContainer.addView(row);

		/**
		 * Login / Logout, vehicle and store rows
		 */
		updateLoginLogout();
		// The sections are filled after all rows are added, because each one looks up views across
		// the whole mRootView.
		updateVehicleList();
		updateStore();
		return mRootView;
	}

	// Joins only the non-empty parts. For example, "1 Main St", "Town", "TX" and "12345" give "1
	// Main St, Town, TX, 12345", then a newline, the formatted phone, another newline, and the
	// opening-hours text. If the zip is missing, the text before the phone ends with ", ".
	public String getStoreInfoText(Store store) {
		String storeDetails = "";

		if (AZUtils.isNotNull(store.getAddress())) {
			storeDetails = "" + store.getAddress() + ", ";
		}
		if (AZUtils.isNotNull(store.getCity())) {
			storeDetails += store.getCity() + ", ";
		}
		if (AZUtils.isNotNull(store.getState())) {
			storeDetails += store.getState() + ", ";
		}
		if (AZUtils.isNotNull(store.getZipCode())) {
			storeDetails += store.getZipCode() + "\n";
		}
		if (AZUtils.isNotNull(store.getPhoneNo())) {
			storeDetails += AZUtils.formatPhoneNumber(store.getPhoneNo())
					+ "\n";
		}
		if (AZUtils.isNotNull(store.getStoreOpenInfo())) {
			storeDetails += store.getStoreOpenInfo();
		}
		return storeDetails;
	}

	// Joins the non-empty year, make, model and engine, each followed by one space, so the result
	// always ends with a space, for example "2010 Make Model Engine ". With no parts set, it
	// returns an empty string.
	@SuppressLint("NewApi")
	public String getVehicleInfoText(YMMEModel vehicle) {
		String text = "";
		synchronized (vehicle) {
			if (vehicle != null) {
				if (AZUtils.isNotNull(vehicle.getmYear())) {
					text = text + vehicle.getmYear() + " ";
				}
				if (AZUtils.isNotNull(vehicle.getmMake())) {
					text = text + vehicle.getmMake() + " ";
				}
				if (AZUtils.isNotNull(vehicle.getmModel())) {
					text = text + vehicle.getmModel() + " ";
				}
				if (AZUtils.isNotNull(vehicle.getmEngine())) {
					text = text + vehicle.getmEngine() + " ";
				}
			}
			return text;
		}
	}

	/**
	 * @see Fragment#onAttach(Activity)
	 */
	@Override
	public void onAttach(Activity context) {
		// The host activity must implement DefaultsUpdate, otherwise the cast that follows throws
		// ClassCastException while the fragment attaches.
		super.onAttach(context);

		/** Sync notifier */
		mDefaultsUpdate = (DefaultsUpdate) context;
	}

	// One handler serves every row. It branches on the view id, and the generic rows that share
	// listItemRow are told apart by their String tag. Most branches open a fragment through
	// mBaseOperation and close the menu.
	@Override
	public void onClick(View v) {

		Fragment fragment = null;

		// A logged-in user with a loaded profile goes to the profile screen. Anyone else goes to
		// login.
		if(v.getId()==R.id.signInTitleHandler){
			if (mIsUserLoggedin && (null != mLeftMenuFlyoutModel)
					&& (null != mLeftMenuFlyoutModel.getProfile())) {
				fragment = Fragment.instantiate(getmActivity(),
						AZMyProfileFragment.class.getName());

			} else {
				fragment = Fragment.instantiate(getmActivity(),
						AZLoginFragment.class.getName());

			}
			if (null != mBaseOperation) {
				mBaseOperation.onCloseLeftMenu();
			}
			if (null != mBaseOperation) {
				mBaseOperation.addNewFragment("My Zone", fragment,
						BACKSTACK_STATE.POP_TO_TOP);
			}
		}else
		if (v.getId() == R.id.singleVehicleInfoClickableLayout) {
			// The tag is the YMMEModel set in createMyVehicleList. Nothing happens if the model or
			// its vehicle list is missing.
			if (null != v.getTag() && null != mLeftMenuFlyoutModel
					&& null != mLeftMenuFlyoutModel.getVehicleList()) {
				initiateSetVehicleService((YMMEModel) v.getTag());
			}
		} else if (v.getId() == R.id.storeAddRow) {
			if (((String) v.getTag())
					.equalsIgnoreCase("storeAddRow")) {
				fragment = Fragment.instantiate(getmActivity(),
						AZStoreSearchFragment.class.getName());

				if (null != mBaseOperation) {
					mBaseOperation.onCloseLeftMenu();
				}
				if (null != mBaseOperation) {
					mBaseOperation.addNewFragment("Stores",
							fragment,
							BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}
		} else if (v.getId() == R.id.vehicleAddRow) {
			if (((String) v.getTag())
					.equalsIgnoreCase("vehicleAddRow")) {
				fragment = Fragment.instantiate(getmActivity(),
						AZYMMEFragment.class.getName());

				// This branch adds the YMME screen before closing the menu, the reverse of most
				// other branches.
				if (null != mBaseOperation) {
					mBaseOperation.addNewFragment("My Zone",
							fragment, BACKSTACK_STATE.POP_TO_TOP);
					mBaseOperation.onCloseLeftMenu();
				}
			}
		} else if (v.getId() == R.id.myVehicleSettingsIconLayout) {
			String vehicleSettingsTag = (String) v.getTag();

			if (vehicleSettingsTag
					.equalsIgnoreCase("myVehicleSettingsIcon")) {
				if (null != mVehicleSettingsIcon) {
					// The padding is chosen before animating: a hidden holder is about to expand
					// and gets the row padding, and a visible one gets the separator padding.
					int pxl = 0;
					if (mVehicleDetailHolder.getVisibility() != View.VISIBLE) {
						pxl = (int) getResources()
								.getDimension(
										R.dimen.left_menu_row_text_paddingBottom);
					} else {
						pxl = (int) getResources()
								.getDimension(R.dimen.side_menu_title_separator_dimen);
					}

					// doAnimation reads the holder's visibility itself, so it is called after the
					// padding choice above and sees the same state.
					doAnimation(mVehicleSettingsIcon, mVehicleDetailHolder);
					mVehicleSubTitle.setPadding(0, 0, 0, pxl);
				}
			} else if (vehicleSettingsTag
					.equalsIgnoreCase("myStoreSettingsIcon")
					&& null != mStoreSettingsIcon) {
				doAnimation(mStoreSettingsIcon, mStoreDetailHolder);
			}

		} else if (v.getId() == R.id.myStoreSettingsIconLayout) {
			String storeSettingsTag = (String) v.getTag();
			if (storeSettingsTag
					.equalsIgnoreCase("myStoreSettingsIcon")) {
				if (null != mStoreSettingsIcon) {
					int pxl = 0;
					if (mStoreDetailHolder.getVisibility() != View.VISIBLE) {
						pxl = (int) getResources()
								.getDimension(
										R.dimen.left_menu_row_text_paddingBottom);
					} else {
						pxl = (int) getResources()
								.getDimension(R.dimen.side_menu_title_separator_dimen);
					}
					// Same as the vehicle case: the padding is chosen from the visibility before
					// the store details toggle.
					doAnimation(mStoreSettingsIcon, mStoreDetailHolder);
					mStoreSubTitle.setPadding(0, 0, 0, pxl);
				}
			}
		}
		else if (v.getId() == R.id.myOrders) {
			// A logged-in user sees order history. Guests see the order status lookup.
			if (mIsUserLoggedin) {

				fragment = Fragment.instantiate(getActivity(),
						AZOrderHistoryFragment.class.getName());

			} else {
				fragment = Fragment.instantiate(getActivity(),
						AZOrderStatusFragment.class.getName());
			}
			if (null != fragment) {
				if (null != mBaseOperation) {
					mBaseOperation.addNewFragment("My Zone", fragment,
							BACKSTACK_STATE.POP_TO_TOP);
				}
			}
			if (null != mBaseOperation) {
				mBaseOperation.onCloseLeftMenu();
			}
		} else if (v.getId() == R.id.selectVehicleTitleLayout) {
			fragment = Fragment.instantiate(getmActivity(),
					AZManageMyVehiclesFragment.class.getName());

			if (null != mBaseOperation) {
				mBaseOperation.onCloseLeftMenu();
			}
			if (null != mBaseOperation) {
				AZLogger.debugLog("onLoadFragment",
						"load ManagemyVehicles in MyZone");
				mBaseOperation.addNewFragment("My Zone", fragment,
						BACKSTACK_STATE.POP_TO_TOP);
			}

		} else if (v.getId() == R.id.menu_open_close) {// Close button
			// Closes the menu without opening any screen.
			if (null != mBaseOperation) {
				mBaseOperation.onCloseLeftMenu();
			}
		} else if (v.getId() == R.id.logout) {

			// Logout asks for confirmation first. initiateLogoutService runs only after Yes.
			showLogoutDialog();
		} else if (v.getId() == R.id.listItemRow) {
			// The tag is the row id string from the asset, set in getMainView.
			String tagId = (String) v.getTag();
			if (tagId.equals("deals")) {
				// Deals need a default store. Without one, the user is sent to set a store
				// instead.
				if (null == sDefaultStore) {
					gotoSetStoreScreen(getmActivity());
					if (null != mBaseOperation) {
						mBaseOperation.onCloseLeftMenu();
					}
				} else {
					fragment = Fragment.instantiate(getActivity(),
							AZDealsFragment.class.getName());
					if (null != mBaseOperation) {
						mBaseOperation
								.addNewFragment("My Zone", fragment,
										BACKSTACK_STATE.POP_IF_PRESENT_ALWAYS_ADD_NEW);
						mBaseOperation.onCloseLeftMenu();
						// fragment is cleared so the shared code at the end of this branch does
						// not add Deals a second time with POP_TO_TOP.
						fragment = null;
					}

				}

			} else if (tagId.equals("faq")) {
				fragment = Fragment.instantiate(getActivity(),
						AZFAQFragment.class.getName());

			} else if (tagId.equals("tac")) {
				fragment = Fragment.instantiate(getActivity(),
						AZTNCFragment.class.getName());
			} else if (tagId.equals("privacyPolicy")) {
				fragment = Fragment.instantiate(getActivity(),
						AZPrivacyFragment.class.getName());
			} else if (tagId.equals("appSettings")) {
				fragment = Fragment.instantiate(getActivity(),
						AZAppSettingsFragment.class.getName());
			}
			/**
			 * This work as for the reward item
			 */
			else if (tagId.equals("reward")) {
				if (null != mBaseOperation) {
					mBaseOperation.addNewFragment("My Zone",
							new AZMyRewards(), BACKSTACK_STATE.POP_TO_TOP);
					mBaseOperation.onCloseLeftMenu();
				}
			} else if (tagId.equals("reward_login")) {
				if (null != mBaseOperation) {
					mBaseOperation.addNewFragment("My Zone",
							new AZMyRewards(), BACKSTACK_STATE.POP_TO_TOP);
					mBaseOperation.onCloseLeftMenu();
				}
			} else if (tagId.equals("renewsession")) {
				// The session is renewed on a worker thread. When it finishes, mHandler hides this
				// dialog and shows the completion message.
				showOrUpdateProgresDialog(getmActivity(),
						"Renewing session please wait.");
				Thread th = new Thread(new Runnable() {

					@Override
					public void run() {
						AZSessionManager.getInstance(getmActivity())
								.renewSession();
						// The message comes from mHandler, so it is handled on that handler's
						// thread and not on this worker thread.
						Message msg = mHandler.obtainMessage();
						msg.obj = "Renewing session completed.";
						mHandler.sendMessage(msg);
					}
				});
				th.start();
			} 
			else if (tagId.equals("myAutoZoneRewards")) {
				if (null != mBaseOperation) {
					mBaseOperation.addNewFragment("My Zone",
							new AZMyRewardsLogin(), BACKSTACK_STATE.POP_TO_TOP);
					mBaseOperation.onCloseLeftMenu();
				}
			}
			else if(tagId.equals("contactAutoZone")){
				
				fragment = Fragment.instantiate(getActivity(),
						AZContactFormFragment.class.getName());
				
			}
			else {
				// Any tag with no branch of its own shows the under-progress dialog instead of a
				// screen.
				showUnderProgressDialog();
			}
			// Only the branches that set fragment and did not clear it reach this point: faq, tac,
			// privacyPolicy, appSettings and contactAutoZone. Each opens with POP_TO_TOP and then
			// closes the menu.
			if (null != fragment) {
				if (null != mBaseOperation) {
					mBaseOperation.addNewFragment("My Zone", fragment,
							BACKSTACK_STATE.POP_TO_TOP);
					mBaseOperation.onCloseLeftMenu();
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflater must be saved before getMainView, which inflates every row with it.
		mInflater = inflater;
		// Records when loading started. onResume reports the time elapsed since then.
		setTimeToLoad(System.currentTimeMillis());
		try {
			// Jackson's parse and mapping errors are IOExceptions too, so a malformed asset is
			// caught here, and mLeftMenuItems keeps its earlier value.
			InputStream is = getActivity().getAssets().open(
					"left_menu_items.json");
			ObjectMapper mapper = new ObjectMapper();
			mLeftMenuItems = mapper.readValue(is, LeftMenuItemsModel.class);
		} catch (IOException e) {
			AZLogger.exceptionLog(e);
		}
		return getMainView(container, savedInstanceState);
	}
	
	@Override
	public void onDetach() {
		AZLogger.debugLog("DETACH", "left menu fragment onDetach");
		// Lets the home activity update its My Zone state before the fragment detaches.
		if (null != mHomeActivity) {
			mHomeActivity.setUpMyZone();
		}
		super.onDetach();
	}

	/**
	 * Callback from database to update the UI
	 */
	@Override
	public void onLeftMenuFlyoutDataChanges(
			AZLeftMenuFlyoutModel leftMenuFlyoutModel, String whichDataChanged) {

		// Callbacks that arrive after detach are dropped. While attached, the model is replaced
		// even when the key matches no branch.
		if (isAdded()) {
			mLeftMenuFlyoutModel = leftMenuFlyoutModel;
			// These keys are the same strings update() passes to the load tasks. "update_all_db"
			// redraws all three sections.
			if (whichDataChanged.equals("update_store_db")) {
				updateStore();
			} else if (whichDataChanged.equals("update_vehicle_db")) {
				updateVehicleList();
			} else if (whichDataChanged.equals("update_profile_db")) {
				updateLoginLogout();
			} else if (whichDataChanged.equals("update_all_db")) {
				updateLoginLogout();
				updateVehicleList();
				updateStore();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports how long the menu took from onCreateView until it became visible.
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(),
				"Autozone:Left Menu Screen");
	}

	@Override
	public void onVehicleSet() {
		// Only passes the call on to the base class.
		super.onVehicleSet();
	}

	public void setHomeActivity(AZHomeActivity mHomeActivity) {
		this.mHomeActivity = mHomeActivity;
	}

	public void update(Intent intent) {
		// The intent's "update_all_db" extra names which data changed. Each key starts the
		// matching load task, and the views are redrawn only when that task calls
		// onLeftMenuFlyoutDataChanges.
		if (null != intent) {
			if (isAdded()) {
				AZLogger.debugLog("receiver", "inside update");
				String broadcast = intent.getStringExtra("update_all_db");
				if (broadcast.equals("update_store_db")) {
					LoadStoreTask storeTask = new LoadStoreTask(broadcast,
							getmActivity(), AZLeftMenuFragment.this,
							mLeftMenuFlyoutModel);

					// THREAD_POOL_EXECUTOR lets these loads run side by side instead of waiting in
					// AsyncTask's serial queue.
					storeTask
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else if (broadcast.equals("update_vehicle_db")) {

					LoadVehicleTask vehicleTask = new LoadVehicleTask(
							broadcast, getmActivity(),
							AZLeftMenuFragment.this, mLeftMenuFlyoutModel);
					vehicleTask
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

				} else if (broadcast.equals("update_profile_db")) {
					LoadProfileTask loadProfileTask = new LoadProfileTask(
							broadcast, getmActivity(),
							AZLeftMenuFragment.this, mLeftMenuFlyoutModel);
					loadProfileTask
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else if (broadcast.equals("update_all_db")) {
					// The profile, vehicle and store tasks are all started with the same key and
					// the same current model, and they run at the same time. Each one calls back
					// on its own.
					LoadProfileTask loadProfileTask = new LoadProfileTask(
							broadcast, getmActivity(),
							AZLeftMenuFragment.this, mLeftMenuFlyoutModel);
					loadProfileTask
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					LoadVehicleTask vehicleTask = new LoadVehicleTask(
							broadcast, getmActivity(),
							AZLeftMenuFragment.this, mLeftMenuFlyoutModel);
					vehicleTask
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					LoadStoreTask storeTask = new LoadStoreTask(broadcast,
							getmActivity(), AZLeftMenuFragment.this,
							mLeftMenuFlyoutModel);

					storeTask
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
		}
	}

}
