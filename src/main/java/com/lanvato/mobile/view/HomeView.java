package com.lanvato.mobile.view;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.PreferredListAdapter;
import com.lanvato.mobile.da.VehiclesMetaData;
import com.lanvato.mobile.helper.PartsHelper;
import com.lanvato.mobile.helper.RepairGuidesHelper;
import com.lanvato.mobile.helper.StoresHelper;
import com.lanvato.mobile.helper.VehiclesHelper;
import com.lanvato.mobile.helper.YmmeHelper;
import com.lanvato.mobile.ui.BaseMyZoneActivity;

/**
 * <code><pre>
 * CLASS:
 *  Provides a "home" page from which to initiate event processing that is required
 *  to function as a detailed parts catalog.   The associated view renders buttons
 *  that allow the user to search for parts or accessories or to open the repair
 *  guides for the preferred vehicle.
 *  
 *  In general, the view provides a means for the user to set/confirm their preferred
 *  vehicle and store settings as well as a means to 'drill down' to the desired part
 *  or repair guide.
 *  
 * RESPONSIBILITIES: 
 *  o Must present a transitory screen upon which the majority of navigation within
 *    the 'MYZONE' feature is based. 
 *    
 * COLABORATORS:
 *  o Creates an internal ListView instance for capturing the preferred vehicle and store data.
 * 
 * </pre></code>
 */
public final class HomeView extends BaseMyZoneActivity {

	public final static String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: HomeView.java,v 1.13.2.16 2010/10/01 21:40:38 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	/**
	 * Message codes for mCallbackHandler, which is handed to PartsHelper. CHANGE_VEHICLE opens the
	 * vehicle list; VEHICLE_SELECTED reloads the preferred vehicle and redraws the preferred list.
	 */
	public static final int CHANGE_VEHICLE = 13124;
	public static final int VEHICLE_SELECTED = 13125;

	/**
	 * -1 means no vehicle is marked selected. setupPreferredVehicleId writes this on the
	 * calling thread before it returns.
	 */
	private int mPreferredVehicleId = -1;

	private PartsHelper mPartsHelper;
	private View mVehiclesView;
	private View mStoresView;
	private ListView mPreferredListView;
	private PreferredListAdapter mPreferredListAdapter;
	private RepairGuidesHelper mRepairGuidesHelper;
	private View mFindProductsButton;
	private View mFindAccessoriesButton;
	private View mFindRepairGuidesButton;

	/**
	 * Handed to PreferredListAdapter. Only what 0 is acted on: arg1 0 opens the vehicle list and
	 * arg1 1 the store list. Any other value is ignored.
	 */
	private Handler mClickHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				switch (msg.arg1) {
				case 0:
					showChangeVehicleView();
					break;
				case 1:
					showChangeStoreView();
					break;
				}
			}
			}
		}
	};

	private Handler mCallbackHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CHANGE_VEHICLE: {
				showChangeVehicleView();
				break;
			}
			case VEHICLE_SELECTED: {
				HomeView.this.setupPreferredVehicleId();
				mPreferredListAdapter.reset();
				mPreferredListView.invalidateViews();
				break;
			}
			}
		}
	};

	/**
	 * Only the first Back press (repeat count 0) is handled here; other keys go to the superclass.
	 * At the root the exit logic decides. Deeper, tryMyZoneBackupLogic gets first chance, and the
	 * view-specific unwinding below runs only when it returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retval = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			final int currentChild = mFlipper.getDisplayedChild();
			if (currentChild <= 0) {
				// On the root view, let the exit handling decide whether the
				// key is consumed
				if (exitForReal()) {
					retval = true;
				} else {
					retval = false;
				}
			} else {
				final int baseChild = currentChild - 1;
				final View currentView = mFlipper.getCurrentView();
				final int currentId = currentView.getId();
				final boolean special = (currentChild == 3);
				final int expectChild = special ? 2 : 1;
				final boolean backup = super.tryMyZoneBackupLogic(currentChild,
						currentId, 3, expectChild);
				// The back key is consumed whether or not the backup logic
				// handled it
				retval = true;
				if (!backup) {

					// The web view's own history is walked back before the repair guide view is
					// removed from the flipper.
					if (currentId == R.id.repair_guide_web_layout) {
						final WebView wv = mRepairGuidesHelper.mWebView;
						if (wv.canGoBack()) {
							wv.goBack();
							retval = true;
						} else {
							// just remove the repair guide view...
							mFlipper.removeViewAt(currentChild);
							mFlipper.setDisplayedChild(baseChild);
							retval = true;
						}
					} else if (currentId == R.id.flipper) {
						final ViewFlipper flipper = (ViewFlipper) currentView;
						if (flipper.getDisplayedChild() > 0) {
							final View sv = flipper.getCurrentView();
							final int iid = sv.getId();
							if ((iid == R.id.store_details_layout)
									&& (mStoresHelper.mNavFromSavedList)) {
								// Skip back two views when the details were
								// opened from the saved list
								flipper.setDisplayedChild(flipper
										.getDisplayedChild() - 2);
							}
							else if (iid == R.id.store_list_alternate_layout) {
								// Drop the alternate store list and return to
								// the second view
								flipper.removeViewAt(flipper.getDisplayedChild());
								flipper.setDisplayedChild(1);
							} else {
								flipper.showPrevious();
							}
							retval = true;
						} else {
							mFlipper.removeViewAt(currentChild);
							mFlipper.setDisplayedChild(baseChild);
							retval = true;
						}
					} else {
						// Any other pushed view is popped, and PartsHelper clears the state tied
						// to that view id.
						mFlipper.removeViewAt(currentChild);
						mFlipper.setDisplayedChild(baseChild);
						mPartsHelper.performBackupCleaning(currentId);
						retval = true;
					}
					// Back at the root, the preferred vehicle is re-read and the list reset, since
					// the popped view may have changed the selection.
					if (baseChild == 0) {
						setupPreferredVehicleId();
						mPreferredListAdapter.reset();
					} else if (baseChild == 1) {
						if (mFlipper.getCurrentView().getId() == R.id.part_lookup_list_layout) {
							mPartsHelper.setupSelectedVehicleView(true);
						}
					}
				}
			}
		} else {
			// Let the superclass handle all other keys
			retval = super.onKeyDown(keyCode, event);
		}
		return retval;
	}

	/**
	 * Scans from the top for the first preferred row. If none matches, v is the last child
	 * scanned; with no children it stays null and nothing flashes.
	 */
	private final void blinkPreferredVehicleRow() {
		View v = null;
		int j;
		for (j = 0, v = null; j < mPreferredListView.getChildCount(); j++) {
			v = mPreferredListView.getChildAt(j);
			if (v.getId() == R.id.home_preferred_row_layout) {
				break;
			}
		}
		flashView(v, R.drawable.table_grey_background_top,
				R.drawable.table_red_background_top);
	}

	/**
	 * Same as above but scans from the bottom, so the last preferred row is flashed. If none
	 * matches, v is the first child.
	 */
	private final void blinkPreferredStoreRow() {
		View v = null;
		int j;
		for (j = mPreferredListView.getChildCount() - 1, v = null; j >= 0; j--) {
			v = mPreferredListView.getChildAt(j);
			if (v.getId() == R.id.home_preferred_row_layout) {
				break;
			}
		}
		flashView(v, R.drawable.table_grey_background_bottom,
				R.drawable.table_red_background_bottom);
	}

	/**
	 * Runs on a new thread and posts each background change to the row, 300 ms apart. For j = 0..7
	 * the off resource is used when j is even or j is 7, giving off, on, off, on, off, on, off,
	 * off. That is three flashes over about 2.4 s, ending on the off resource. An interrupt is
	 * only logged and the loop continues.
	 */
	private final void flashView(final View rowView,
			final int blinkOffResourceId, final int blinkOnResourceId) {
		if (rowView != null) {
			new Thread(new Runnable() {
				public void run() {
					for (int j = 0; j < 8; j++) {
						final boolean selected = ((j % 2) == 0 || j == 7);
						rowView.post(new Runnable() {
							public void run() {
								rowView
										.setBackgroundResource(selected ? blinkOffResourceId
												: blinkOnResourceId);
							}
						});
						try {
							Thread.sleep(300);
						} catch (InterruptedException ie) {
							Log
									.e(HomeView.class.getSimpleName(),
											"Problem sleeping...");
						}
					}
				}
			}).start();
		}
	}

	/**
	 * Determine if <b>display</b> should be updated to indicate to the user
	 * that the preferred vehicle not being set indicator needs to be initiated
	 * or the preferred store not being set indicator needs to be indicated
	 */
	private final void blinkPreferredRow() {
		// Reached when a lookup could not start. With no preferred vehicle the top vehicle row
		// flashes; otherwise the bottom store row does.
		if (mPreferredVehicleId == -1) {
			blinkPreferredVehicleRow();
		} else {
			blinkPreferredStoreRow();
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		// Only the part detail view handles rotation itself, and it does so before the superclass
		// call.
		if (mFlipper.getCurrentView().getId() == R.id.part_detail_scroll_view) {
			mPartsHelper.handleOrientationChange(newConfig);
		}
		super.onConfigurationChanged(newConfig);
	}

	public void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		// A search intent starts a part search with the query. Any other intent pops back to the
		// root by removing every child after index 0, so 4 children leave 1.
		if (Intent.ACTION_SEARCH.equals(newIntent.getAction())) {
			mPartsHelper.startSearch(newIntent.getStringExtra(SearchManager.QUERY));
		} else {
			ViewFlipper flipper = mFlipper;
			int childCount = flipper.getChildCount();
			if (childCount > 1) {
				flipper.removeViews(1, mFlipper.getChildCount() - 1);
			}
		}
	}

	public boolean onSearchRequested() {
		boolean retval = false;
		// A negative id means no preferred store. The dialog subclass keeps the search key from
		// reopening search while it is shown, and false reports that no search UI was started.
		if (mPartsHelper.findPreferredStoreId() < 0) {
			final ExtendedSearchAlertDlg dlg = new ExtendedSearchAlertDlg(this);
			dlg.setTitle(R.string.error_dlg_title);
			dlg.setMessage(getString(R.string.no_preferred_store));
			dlg.setCancelable(true);
			dlg.show();
			retval = false;
		} else {
			retval = super.onSearchRequested();
		}
		return retval;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater mi = new MenuInflater(this);
		mi.inflate(R.menu.parts_menu, menu);
		return true;
	}

	/**
	 * The search item is always shown and enabled on this screen.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem mi = menu.findItem(R.id.search_menu_item);
		mi.setVisible(true);
		mi.setEnabled(true);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.settings_menu_item: {
			Intent intent = new Intent(this, SettingsView.class);
			startActivity(intent);
			return true;
		}
		case R.id.search_menu_item: {
			// Consumed either way; when no store is set, the error dialog reports it.
			onSearchRequested();
			return true;
		}
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_view);
		initializeActivity();
	}

	protected void onPause() {
		super.onPause();
		// Dismisses a progress dialog the repair guide helper may still be showing when the
		// activity leaves the foreground.
		if (mRepairGuidesHelper.mProgressIndicator != null)
			mRepairGuidesHelper.mProgressIndicator.dismiss();
	}

	/**
	 * Initialize the activity.
	 */
	private void initializeActivity() {
		
		
		
		// mFlipper must be assigned before YmmeHelper is created with it. setupPreferredVehicleId
		// runs last, on this thread, so mPreferredVehicleId is set by the time this returns.
		mFlipper = (ViewFlipper) findViewById(R.id.flipper);
		mRepairGuidesHelper = new RepairGuidesHelper(this);

		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mVehiclesView = li.inflate(R.layout.my_zone_vehicles, null);
		mStoresView = li.inflate(R.layout.stores_view, null);

		/*
		 * Setup a list view for the selection of a vehicle from the user's list
		 * of vehicles.
		 */
		final ListView vl = (ListView) mVehiclesView
				.findViewById(R.id.vehicle_list);
		mVehiclesHelper = new VehiclesHelper(this, vl);

		/*
		 * Setup the list view for 'stores' in general
		 */

		final ListView sl = (ListView) mStoresView.findViewById(R.id.store_list);
		final ViewFlipper sf = (ViewFlipper) mStoresView
				.findViewById(R.id.flipper);
		mStoresHelper = new StoresHelper(this, sl, sf);

		// Create the parts helper that will manage user interaction on the part
		// related views...
		mPartsHelper = new PartsHelper(this, mCallbackHandler);

		// Create the YMME helper that drives vehicle selection...
		mYmmeHelper = new YmmeHelper(this, mFlipper);

		/*
		 * "Add Store" button setup...
		 */
		final View addStoreButton = mStoresView
				.findViewById(R.id.add_store_layout);
		addStoreButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Queue the add-store request on the UI handler
				mUiHandler.sendEmptyMessage(SHOW_STORE_LOOKUP);
			}
		});

		/*
		 * Start the YMME lookup when the user clicks on the "Add Vehicle"
		 * button...
		 */
		final View addVehicleButton = mVehiclesView
				.findViewById(R.id.add_vehicle_layout);
		addVehicleButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mYmmeHelper.startYmmeLookup(mCallbackHandler, true);
			}
		});

		/*
		 * Populate the initial list of preferences...
		 */
		setupPreferredList();

		/*
		 * Setup the "Products" button handler...
		 */
		setupProductsButton();

		/*
		 * Setup the "Accessories" button handler...
		 */
		setupAccessoriesButton();

		/*
		 * Setup the "Repair Guides" button handler...
		 */
		setupRepairGuidesButton();

		/*
		 * Get a reference to the 'current' preferred vehicle.
		 */
		setupPreferredVehicleId();
	}

	private void showChangeVehicleView() {
		final int index = mFlipper.getChildCount();
		/*
		 * As a means conserving memory (specifically for repeats of the same
		 * activity manipulation, we must verify the view does not already exist
		 * in the overall flipper
		 */
		if (mFlipper.indexOfChild(mVehiclesView) < 0) {
			mFlipper.addView(mVehiclesView, index);
		}
		mFlipper.setDisplayedChild(index);
	}

	private void showChangeStoreView() {
		final int index = mFlipper.getChildCount();
		// mStoresView must not already be in the flipper, because addView throws when the view
		// already has a parent. Back handling removes it again.
		mFlipper.addView(mStoresView, index);
		mFlipper.setDisplayedChild(index);
	}

	private void setupProductsButton() {
		mFindProductsButton = findViewById(R.id.products_button);
		mFindProductsButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// When startLookup returns false, the lookup did not start and the preferred row
				// that needs setting flashes. Products pass false and accessories pass true.
				if (!mPartsHelper.startLookup(false)) {
					blinkPreferredRow();
				}
			}
		});
	}

	private void setupAccessoriesButton() {
		mFindAccessoriesButton = findViewById(R.id.accessories_button);
		mFindAccessoriesButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (!mPartsHelper.startLookup(true)) {
					blinkPreferredRow();
				}
			}
		});
	}

	private void setupRepairGuidesButton() {
		mFindRepairGuidesButton = findViewById(R.id.repair_guides_button);
		mFindRepairGuidesButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showRepairGuide();
			}
		});
	}

	private void setupPreferredList() {
		mPreferredListView = (ListView) findViewById(R.id.top_list);
		mPreferredListAdapter = new PreferredListAdapter(this, mClickHandler);
		mPreferredListView.setAdapter(mPreferredListAdapter);
	}

	protected void onResume() {
		super.onResume();
		resetSelectedItems();
	}

	/**
	 * Called on resume. At the root, the preferred vehicle and list are refreshed. One level down,
	 * only the part lookup list refreshes its selected vehicle view.
	 */
	public void resetSelectedItems() {
		final int index = mFlipper.getDisplayedChild();
		if (index == 0) {
			setupPreferredVehicleId();
			mPreferredListAdapter.reset();
			mPreferredListView.invalidateViews();
		} else if (index == 1) {
			if (mFlipper.getCurrentView().getId() == R.id.part_lookup_list_layout) {
				mPartsHelper.setupSelectedVehicleView(true);
			}
		}
	}

	/**
	 * Setup and display the hierarchy required for drill down in to the repair
	 * guides for the currently selected/preferred vehicle.
	 */
	private final void showRepairGuide() {
		final int vehicleId = mPreferredVehicleId;
		// Needs a preferred vehicle (id above -1); otherwise an error dialog is shown and the
		// flipper is unchanged. The repair guide root view is appended and displayed before the
		// guide is loaded.
		if (vehicleId > -1) {
			final int index = mFlipper.getChildCount();
			mFlipper.addView(mRepairGuidesHelper.mRepairGuideRootView, index);
			mFlipper.setDisplayedChild(index);
			mRepairGuidesHelper.loadRepairGuide(vehicleId);
		} else {
			final AlertDialog dlg = new AlertDialog.Builder(this)
					.setTitle(R.string.error_dlg_title).setMessage(
							R.string.no_preferred_vehicle).setCancelable(true)
					.create();
			dlg.show();
		}
	}

	/**
	 * Fetches the current preferred vehicle id making it available for
	 * consumers of <b>HomeView</b>.
	 */
	private final void setupPreferredVehicleId() {
		// Takes the _id of the first row with selected = 1. No row or a null cursor leaves
		// -1. The cursor is closed before the field is written.
		final Cursor c = getContentResolver().query(
				VehiclesMetaData.CONTENT_URI,
				new String[] { "_id" },
				"selected = ?",
				new String[] { "1" }, null);
		int vid = -1;
		if (c != null) {
			if (c.getCount() > 0 && c.moveToFirst()) {
				vid = c.getInt(0);
			}
			c.close();
		}
		mPreferredVehicleId = vid;
	}

	/*************************************************************************************
	 ******************************** NESTED CLASSES *************************************
	 *************************************************************************************/

	/**
	 * An internal AlertDialog subclass that prevents the activation of a search
	 * dialog.
	 */
	static class ExtendedSearchAlertDlg extends AlertDialog {

		public ExtendedSearchAlertDlg(Context ctx) {
			super(ctx);
		}

		/**
		 * Returning false stops the search key from opening search while this dialog is up.
		 */
		public boolean onSearchRequested() {
			return false;
		}
	}
}
