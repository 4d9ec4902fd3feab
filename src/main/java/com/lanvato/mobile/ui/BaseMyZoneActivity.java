package com.lanvato.mobile.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.lanvato.mobile.MobileApplication;
import com.lanvato.mobile.R;
import com.lanvato.mobile.bo.Store;
import com.lanvato.mobile.da.CartMetaData;
import com.lanvato.mobile.da.StoreHoursMetaData;
import com.lanvato.mobile.da.StoresMetaData;
import com.lanvato.mobile.da.VehiclesMetaData;
import com.lanvato.mobile.helper.RewardsHelper;
import com.lanvato.mobile.helper.StoresHelper;
import com.lanvato.mobile.helper.VehiclesHelper;
import com.lanvato.mobile.helper.YmmeHelper;

/**
 * This is a base Activity class for the "MyZone" area of the applicaion - where
 * the User's personal information is displayed and managed.
 * 
 */
public abstract class BaseMyZoneActivity extends AZBaseMapActivity {

	public final static String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: BaseMyZoneActivity.java,v 1.14.2.9 2010/07/28 19:15:57 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	/**
	 * Message type used to show store details
	 * 
	 */
	protected static final int SHOW_STORE_DETAILS = 144;

	/**
	 * Message type used to show store deals
	 * 
	 */
	protected static final int SHOW_STORE_DEALS = 145;

	/**
	 * Message type for the UI Handler, used to kick off the process of locating
	 * a store by GPS and/or Network signal
	 * 
	 */
	public static final int INITIATE_GPS_LOOKUP = 7;

	/**
	 * Message type for the UI Handler, used to show the view for locating a
	 * store by GPS and/or Network signal
	 * 
	 */
	public static final int SHOW_STORE_LOOKUP_VIEW = 8;

	/**
	 * Message type for the UI Handler, used to show the progress bar for this
	 * activity
	 * 
	 */
	public static final int SHOW_PROGRESS_BAR = 9;

	/**
	 * Message type for the UI Handler, used to show the primary active view
	 * 
	 */
	public static final int SHOW_ACTIVE_VIEW = 10;

	/**
	 * Message type for the UI Handler, used to initialize the Vehicles Helper
	 * class
	 * 
	 */
	public static final int INITIALIZE_VEHICLE_HELPER = 11;

	/**
	 * Message type for the UI Handler, used to initialize the Stores Helper
	 * class
	 * 
	 */
	public static final int INITIALIZE_STORE_HELPER = 12;

	/**
	 * Message type for the UI Handler, used to initialize the Rewards Helper
	 * class
	 * 
	 */
	public static final int INITIALIZE_REWARDS_HELPER = 13;

	/**
	 * Message type for the UI Handler, used to show the full store lookup View
	 * 
	 */
	public static final int SHOW_STORE_LOOKUP = 6;

	// This is an Handler on the UI thread.
	protected final Handler mUiHandler = new Handler() {

		// Messages run one at a time in the order they were posted. The inflate*View methods rely
		// on that order: clear slot 0, inflate and set mActiveView, then add it.
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// Each step is queued as its own message. The progress dialog and the flip to child 1
			// are handled before the GPS lookup starts.
			case SHOW_STORE_LOOKUP: {
				showDialog(StoresHelper.ACQUIRE_FROM_GPS);
				sendEmptyMessage(SHOW_STORE_LOOKUP_VIEW);
				break;
			}
			case INITIATE_GPS_LOOKUP: {
				// mStoresHelper exists only after INITIALIZE_STORE_HELPER has run; before that
				// this throws a NullPointerException.
				mStoresHelper.startGPSLookup();
				break;
			}
			case SHOW_STORE_LOOKUP_VIEW: {
				mFlipper.setDisplayedChild(1);
				sendEmptyMessage(INITIATE_GPS_LOOKUP);
				break;
			}
			// Only empties slot 0 of mSwitchLayout, so the SHOW_ACTIVE_VIEW that follows leaves a
			// single child there.
			case SHOW_PROGRESS_BAR: {
				// If the layout has children, then remove the View at index
				// zero.
				if (mSwitchLayout.getChildCount() > 0) {
					mSwitchLayout.removeViewAt(0);
				}
				break;
			}
			// mActiveView must be the view just inflated by the INITIALIZE_* message posted before
			// this one. If this ran first, the previous view would be added again.
			case SHOW_ACTIVE_VIEW: {
				mSwitchLayout.addView(mActiveView, 0);
				break;
			}
			case INITIALIZE_STORE_HELPER: {
				mActiveView = mLayoutInflater.inflate(R.layout.store_list_layout, null);
				mStoresHelper = new StoresHelper(BaseMyZoneActivity.this, (ListView) mActiveView
						.findViewById(R.id.store_list), mFlipper);
				mAddStoreButton = mActiveView.findViewById(R.id.add_store_layout);
				mAddStoreButton.setOnClickListener(new View.OnClickListener() {

					/**
					 * {@inheritDoc}
					 */
					@Override
					public void onClick(View v) {
						mUiHandler.sendEmptyMessage(SHOW_STORE_LOOKUP);
					}
				});
				break;
			}
			case INITIALIZE_VEHICLE_HELPER: {
				mActiveView = mLayoutInflater.inflate(R.layout.my_zone_vehicles, null);
				mVehiclesHelper = new VehiclesHelper(BaseMyZoneActivity.this, (ListView) mActiveView
						.findViewById(R.id.vehicle_list));
				mAddVehicleButton = mActiveView.findViewById(R.id.add_vehicle_layout);
				mAddVehicleButton.setOnClickListener(new View.OnClickListener() {

					/**
					 * {@inheritDoc}
					 */
					@Override
					public void onClick(View v) {
						// mYmmeHelper is not assigned in this class and must be set before the add
						// button can be tapped.
						mYmmeHelper.startYmmeLookup();
					}
				});
				break;
			}
			case INITIALIZE_REWARDS_HELPER: {
				mActiveView = mLayoutInflater.inflate(R.layout.rewards_view, null);
				mRewardsHelper = new RewardsHelper(BaseMyZoneActivity.this, mActiveView);
				break;
			}
			default: {
				// DO NOTHING
			}
			}
		}
	};

	protected View mAddStoreButton;

	protected View mAddVehicleButton;

	protected ViewFlipper mFlipper;

	protected VehiclesHelper mVehiclesHelper;

	protected RewardsHelper mRewardsHelper;

	protected StoresHelper mStoresHelper;

	protected YmmeHelper mYmmeHelper;

	protected LayoutInflater mLayoutInflater;

	protected View mActiveView;

	protected FrameLayout mSwitchLayout;

	/**
	 * Deletes a selected vehicle
	 * 
	 * @param vehicleId
	 *            the id of the vehicle to delete
	 */
	protected void deleteVehicle(long vehicleId) {
		Uri vehicleUri = ContentUris.withAppendedId(VehiclesMetaData.CONTENT_URI, vehicleId);

		getContentResolver().delete(vehicleUri, null, null);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Override default implementation to handle callbacks from various
	 * child-View requests (such as GPS/Network settings activities)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for every request code, including those passed to super, so mStoresHelper must
		// already exist whenever a result arrives.
		LocationManager locationManager = mStoresHelper.mLocationManager;

		switch (requestCode) {
		// With neither provider enabled the alert is shown again; with at least one enabled the
		// lookup is retried.
		case StoresHelper.LOCATION_CHANGE_CODE: {
			// Check if GPS or Network is enabled within the devices
			// Settings
			if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
					&& !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				mStoresHelper.buildAlertMessageNoNetwork();
			}
			else {
				// Try lookup one more time now that a location-provider is
				// enabled
				mStoresHelper.initLookupStoresByGPS();
			}
			break;
		}
		default: {
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// The stores helper exists only once the stores view has been inflated.
		if (mStoresHelper != null) {
			mStoresHelper.recenterMap();
		}
	}

	/**
	 * This method uses a separate Thread to post the messages that replace the
	 * active view with the Vehicles view and create its VehiclesHelper
	 */
	protected final void inflateVehiclesView() {
		postInflateMessages(INITIALIZE_VEHICLE_HELPER);
	}

	/**
	 * This method uses a separate Thread to post the messages that replace the
	 * active view with the Rewards view and create its RewardsHelper
	 */
	protected final void inflateRewardsView() {
		postInflateMessages(INITIALIZE_REWARDS_HELPER);
	}

	/**
	 * This method uses a separate Thread to post the messages that replace the
	 * active view with the Stores view and create its StoresHelper
	 */
	protected final void inflateStoresView() {
		postInflateMessages(INITIALIZE_STORE_HELPER);
	}

	/**
	 * Posts SHOW_PROGRESS_BAR, the given helper-initializing message and SHOW_ACTIVE_VIEW from a
	 * separate Thread. Holding mUiHandler keeps the three together when these calls overlap.
	 */
	private void postInflateMessages(final int initializeHelperMessage) {
		// This thread only posts messages; all view work still happens in mUiHandler.
		new Thread(new Runnable() {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void run() {
				synchronized (mUiHandler) {
					mUiHandler.sendEmptyMessage(SHOW_PROGRESS_BAR);
					mUiHandler.sendEmptyMessage(initializeHelperMessage);
					mUiHandler.sendEmptyMessage(SHOW_ACTIVE_VIEW);
				}
			}
		}).start();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int id = item.getItemId();
		boolean handled = true;

		switch (id) {
		case StoresHelper.DETAILS_MENU_ITEM_ID: {
			Store store = mStoresHelper.loadSelectedStore();
			mStoresHelper.mSelectedStore = store;
			mStoresHelper.showStoreDetails(store, true);
			break;
		}
		// Clears the flag on every store before setting it on one, so at most one store is
		// preferred. Choosing the already-checked item leaves none preferred.
		case StoresHelper.PREFERRED_MENU_ITEM_ID: {
			ContentValues values = new ContentValues(1);
			values.put("preferred", 0);

			// Clear any preferred store
			getContentResolver().update(StoresMetaData.CONTENT_URI, values, null, null);

			// If this store was not already preferred, make it preferred
			if (!item.isChecked()) {
				// Reuses values, so this put replaces the 0 written above.
				values.put("preferred", 1);
				Uri storeUri = ContentUris.withAppendedId(StoresMetaData.CONTENT_URI,
						mStoresHelper.mSelectedStoreId);
				getContentResolver().update(storeUri, values, null, null);
			}
			item.setChecked(!item.isChecked());
			((MobileApplication) getApplication()).refreshCartCount();
			// Observers of the cart URI are told to reload, since the preferred store changed.
			getContentResolver().notifyChange(CartMetaData.CONTENT_URI, null);

			break;
		}
		// A store with cart rows is deleted only after confirmation. OK passes true, so the cart
		// count is always refreshed on that path.
		case StoresHelper.DELETE_MENU_ITEM_ID: {
			// Count items in the cart

			int itemsInCart = countItemsInCart();
			if (itemsInCart > 0) {
				// If items, create Dialog, otherwise just delete...
				AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
				dlgBuilder.setTitle(R.string.warning_dlg_title);
				dlgBuilder.setMessage(getString(R.string.warning_items_exist_in_cart, itemsInCart,
						itemsInCart));
				dlgBuilder.setIcon(android.R.drawable.ic_dialog_alert);
				dlgBuilder.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteStore(true);
					}
				});
				dlgBuilder.setNegativeButton(R.string.cancel_button,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// DO NOTHING
							}
						});
				dlgBuilder.show();
			}
			else {
				deleteStore(item.isChecked());
			}

			break;
		}
		// Same exclusive pattern as the preferred store: at most one vehicle is selected, and
		// re-choosing the checked one clears it.
		case VehiclesHelper.PREFERRED_MENU_ITEM_ID: {
			ContentValues values = new ContentValues(1);
			values.put("selected", 0);

			// Clear any selected vehicle
			getContentResolver().update(VehiclesMetaData.CONTENT_URI, values, null, null);

			// If this vehicle was not already selected, select it
			if (!item.isChecked()) {
				Uri vehicleUri = ContentUris.withAppendedId(VehiclesMetaData.CONTENT_URI,
						mVehiclesHelper.mSelectedVehicleId);
				values.put("selected", 1);
				getContentResolver().update(vehicleUri, values, null, null);
			}
			item.setChecked(!item.isChecked());

			break;
		}

		// Deletes immediately, without a confirmation dialog.
		case VehiclesHelper.DELETE_MENU_ITEM_ID: {
			deleteVehicle(mVehiclesHelper.mSelectedVehicleId);
			break;
		}
		default: {
			handled = super.onContextItemSelected(item);
			break;
		}
		}
		return handled;
	}

	/**
	 * Returns 0 for a null cursor, and also for an empty one, since isAfterLast is then true at
	 * once.
	 */
	private final int countItemsInCart() {
		String[] projection = new String[] { "_id" };
		String where = "store_id = ?";
		String[] selectionArgs = new String[] { String.valueOf(mStoresHelper.mSelectedStoreId) };

		Cursor c = getContentResolver().query(CartMetaData.CONTENT_URI, projection, where,
				selectionArgs, null);
		if (c != null) {
			int count = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {
				count++;
				c.moveToNext();
			}
			c.close();
			return count;
		}

		return 0;
	}

	/**
	 * Deletes the selected store, its hours and its cart items from the
	 * database.
	 * 
	 * @param preferredStore
	 *            whether the cart count should be refreshed afterwards
	 */
	private final void deleteStore(boolean preferredStore) {
		// Hours and cart rows are matched by store_id, so mSelectedStoreId must not change during
		// these three deletes.
		ContentResolver cr = getContentResolver();
		Uri storeUri = ContentUris.withAppendedId(StoresMetaData.CONTENT_URI,
				mStoresHelper.mSelectedStoreId);

		cr.delete(storeUri, null, null);
		cr.delete(StoreHoursMetaData.CONTENT_URI, "store_id = ?",
				new String[] { String.valueOf(mStoresHelper.mSelectedStoreId) });
		cr.delete(CartMetaData.CONTENT_URI, "store_id = ?",
				new String[] { String.valueOf(mStoresHelper.mSelectedStoreId) });

		if (preferredStore) {
			((MobileApplication) getApplication()).refreshCartCount();
			cr.notifyChange(CartMetaData.CONTENT_URI, null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// Only the first back event is handled here, so a held key does not pop several views.
			if (event.getRepeatCount() == 0) {
				int id = mFlipper.getDisplayedChild();
				int mapId = mFlipper.getCurrentView().getId();
				if (id > 0) {
					// anotherIx 1 and yetAnotherIx 0 are flipper indices used to return from store
					// details and YMME lists.
					handled = tryMyZoneBackupLogic(id, mapId, 1, 0);
				}
				else {
					/*
					 * confirm exit if on initial view (View at index 0)
					 */
					handled = exitForReal();
				}
			}
			else {
				handled = super.onKeyDown(keyCode, event);
			}
			break;
		}
		default: {
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		}

		return handled;
	}

	/**
	 * Attempts to navigate the back path of MyZone View.
	 * 
	 * @return true if the back button event has been consumed, false if not
	 */
	protected final boolean tryMyZoneBackupLogic(final int currentIx, final int currentViewId,
			final int anotherIx, final int yetAnotherIx) {
		boolean handled = false;

		// An open search box takes priority: one back press only hides it, and the flipper does
		// not move.
		if (mStoresHelper != null && mStoresHelper.mSearchBox.getVisibility() == View.VISIBLE) {
			mStoresHelper.hideSearchBox();
			handled = true;
		}
		else if (R.id.store_deals_layout == currentViewId
				|| R.id.store_lookup_layout == currentViewId) {
			mFlipper.showPrevious();
			handled = true;
		}
		else if (R.id.store_details_layout == currentViewId) {
			// Return to the list the details were opened from
			if (mStoresHelper.mNavFromSavedList) {
				mFlipper.setDisplayedChild(yetAnotherIx);
			}
			else if (mStoresHelper.mNavFromAlternateList) {
				mFlipper.setDisplayedChild(anotherIx + 1);
			}
			else {
				mFlipper.setDisplayedChild(anotherIx);
			}

			handled = true;
		}
		// If on R.id.years_list, R.id.makes_list, R.id.models_list,
		// R.id.engines_list or R.id.vehicles_list
		// (all YMME layouts)...
		else if (isYmmeView(currentViewId)) {
			// if on R.id.years_list, re-set to the previous view
			if (R.id.years_list == currentViewId) {
				mFlipper.setDisplayedChild(yetAnotherIx);
			}

			// Remove the last View
			mFlipper.removeViewAt(currentIx);

			handled = true;
		}
		else if (currentViewId == R.id.store_list_alternate_layout) {
			// The alternate list is removed as well as left, so it is built fresh next time.
			mFlipper.removeViewAt(currentIx);
			mFlipper.setDisplayedChild(anotherIx);

			handled = true;
		}

		// False lets onKeyDown report the back key as not consumed.
		return handled;
	}

	/**
	 * Checks whether the given view id belongs to one of the YMME lists.
	 * 
	 * @param currentViewId
	 *            the id of the displayed view
	 * @return true if the view is a YMME list
	 */
	private final boolean isYmmeView(int currentViewId) {
		return R.id.years_list == currentViewId || R.id.makes_list == currentViewId
				|| R.id.models_list == currentViewId || R.id.engines_list == currentViewId
				|| R.id.vehicles_list == currentViewId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog d = null;

		switch (id) {
		// These ids share one indeterminate, cancelable ProgressDialog. onCreateDialog runs once
		// per id, so the id-specific message is set in onPrepareDialog on every show.
		case StoresHelper.LOADING_DEALS:
		case RewardsHelper.LOADING_REWARDS_DLG_ID:
		case RewardsHelper.UPDATING_REWARDS_DLG_ID:
		case StoresHelper.ACQUIRE_FROM_GPS:
		case StoresHelper.ACQUIRE_FROM_NETWORK:
		case StoresHelper.LOOKUP_BY_ADDRESS: {
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setTitle(null);
			progressDialog.setMessage("Working...");
			progressDialog.setCancelable(true);
			progressDialog.setIndeterminate(true);
			d = progressDialog;
			break;
		}
		default: {
			d = super.onCreateDialog(id);
			break;
		}
		}

		return d;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Ids without a case keep the message they already have.
		switch (id) {
		case RewardsHelper.LOADING_REWARDS_DLG_ID: {
			((ProgressDialog) dialog).setMessage(getString(R.string.finding_rewards));
			break;
		}
		case RewardsHelper.UPDATING_REWARDS_DLG_ID: {
			((ProgressDialog) dialog).setMessage(getString(R.string.updating_rewards));
			break;
		}
		case StoresHelper.ACQUIRE_FROM_GPS: {
			((ProgressDialog) dialog).setMessage(getString(R.string.aquiring_gps_location));
			break;
		}
		case StoresHelper.ACQUIRE_FROM_NETWORK: {
			((ProgressDialog) dialog).setMessage(getString(R.string.aquiring_network_location));
			break;
		}
		case StoresHelper.LOOKUP_BY_ADDRESS: {
			((ProgressDialog) dialog).setMessage(getString(R.string.looking_up_address));
			break;
		}
		case StoresHelper.LOADING_DEALS: {
			((ProgressDialog) dialog).setMessage(getString(R.string.loading_deals));
			break;
		}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// Must be set before any INITIALIZE_* message is handled, since those cases inflate with
		// it.
		mLayoutInflater = LayoutInflater.from(this);
	}

}
