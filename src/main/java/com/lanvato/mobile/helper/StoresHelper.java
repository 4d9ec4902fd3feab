/*
 * Drives the store management screen, which lives in a ViewFlipper: child 1 is the map, the
 * details view is child 2, and deals are shown as the last child. An alternate store list, once
 * created, is inserted at index 2 and pushes the details view to index 3. Button clicks and
 * overlay taps start work on background threads or retriever objects, which report back through
 * several Handlers that update the views and dialogs. Those Handlers are created with this object,
 * so they run on the constructing thread's Looper. The selected store, its id, the navigation
 * flags and the map overlays are shared by all of these paths.
 */
package com.lanvato.mobile.helper;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.lanvato.mobile.MobileApplication;
import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AlternateStoreListAdapter;
import com.lanvato.mobile.adapter.DealsListAdapter;
import com.lanvato.mobile.adapter.StoreListAdapter;
import com.lanvato.mobile.bo.Deal;
import com.lanvato.mobile.bo.Store;
import com.lanvato.mobile.bo.StoreDay;
import com.lanvato.mobile.da.CartMetaData;
import com.lanvato.mobile.da.SettingsMetaData;
import com.lanvato.mobile.da.StoreHoursMetaData;
import com.lanvato.mobile.da.StoresMetaData;
import com.lanvato.mobile.map.overlay.CurrentLocationOverlay;
import com.lanvato.mobile.map.overlay.StoreOverlayItem;
import com.lanvato.mobile.ui.BounceInterpolator;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * This class acts as a composite class for handling all logic associated with the store management screen.
 */
public final class StoresHelper {
	public static final String REVISION="%PCMS_HEADER_SUBSTITUTION_START%$Id: StoresHelper.java,v 1.12.2.17 2010/10/01 21:40:38 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	/**
	 * Request code for the location settings activity.
	 */
	public static final int LOCATION_CHANGE_CODE = 1212;

	/**
	 * Handler message and context menu item IDs 
	 */
	public static final int STORE_ID = 203;
	/**
	 * Sent to mDealsLookupHandler once per retrieved deal; msg.obj carries the Deal.
	 */
	public static final int DEAL_ID = 204;
	/**
	 * Posted by initLookupStoresByGPS ahead of DETERMINE_GPS_COORDS, so the map and store overlay
	 * are in place before location updates start.
	 */
	public static final int SHOW_MAP_ID = 208;
	/**
	 * Context menu item ids; the menu gives them orders 0 (details), 1 (delete) and 2 (preferred).
	 */
	public static final int DELETE_MENU_ITEM_ID = 16;
	public static final int PREFERRED_MENU_ITEM_ID = 17;
	public static final int DETAILS_MENU_ITEM_ID = 18;
	/**
	 * arg1 is nonzero when the store came from the saved list; arg2 is the flipper child to
	 * display: 2 normally, 3 when the alternate list occupies index 2.
	 */
	public static final int SHOW_STORE_DETAILS = 210;
	/**
	 * The message carries the ArrayList of StoreDay in msg.obj.
	 */
	public static final int STORE_HOURS_ID = 211;
	
	/**
	 * Program flow UI progress messages
	 */
	private static final int STORE_SAVE_SUCCESS = -123;
	/**
	 * Only mStoreSaveHandler reads these two codes.
	 */
	private static final int STORE_SAVE_FAILURE = 123;
	
	/**
	 * AlertDialog IDs
	 */
	public static final int ACQUIRE_FROM_GPS = 9880;
	/**
	 * Passed to showDialog and dismissDialog on the Activity, so the Activity must be able to
	 * create a dialog for each of these ids.
	 */
	public static final int ACQUIRE_FROM_NETWORK = 9881;
	public static final int LOADING_DEALS = 9882;
	public static final int LOOKUP_BY_ADDRESS = 9883;
	
	/**
	 * Lookup progress and completion messages
	 */
	public static final int DEAL_DONE_ID = 205;
	/**
	 * Completion id given to StoreLocContRtrvr by showAddrMapView; its handler case only dismisses
	 * the LOOKUP_BY_ADDRESS dialog.
	 */
	public static final int DONE_ADDRESS_ID = 206;
	/**
	 * Completion id given to StoreLocContRtrvr by reconfigureMap; its case drops an empty store
	 * overlay and dismisses ACQUIRE_FROM_GPS.
	 */
	public static final int DONE_ID = 207;
	/**
	 * Handled differently by two handlers: the deals handler flips back one child, the stores
	 * handler shows an error dialog.
	 */
	public static final int ERROR_ID = 202;
	/**
	 * The address lookup codes go only to mAddressLookupHandler; a failure carries a string
	 * resource id in arg1.
	 */
	private static final int ADDRESS_LOOKUP_FAILURE = 97;
	private static final int ADDRESS_LOOKUP_START = 99;
	private static final int ADDRESS_LOOKUP_SUCCESS = 98;
	/**
	 * The handler case enables the location overlay, whose onLocationChanged in initMapView then
	 * drives the store lookup.
	 */
	public static final int DETERMINE_GPS_COORDS = 209;
	/**
	 * The search box codes go through mStoresUiHandler, so the slide animation starts on a later
	 * pass of the main loop, not inside the click.
	 */
	static final int HIDE_SEARCH_BOX = 4661;

	/**
	 * Custom messages
	 */
	static final int SHOW_SEARCH_BOX = 4660;

	/**
	 * Group ID for the Menu.
	 */
	private static final int MANAGE_STORES_SCREEN_GROUP_ID = 0;

	/**
	 * Maximum accuracy in meters that we're willing to accept before rejecting a location.  
	 */
	private static final float ACCURACY_HURDLE = 5000.0f;

	/**
	 * Lists the stores currently held by the map's store overlay; it is filled by the list-view
	 * button in the constructor.
	 */
	private ListView mAlternateList;

	private AlternateStoreListAdapter mAlternateListAdapter;

	/**
	 * Inflated once in initAlternateList and added to the flipper at index 2 only the first time
	 * it is needed.
	 */
	private View mAlternateListView;

	/**
	 * The store lookup layout. It is cast to RelativeLayout when the search box is added and
	 * animated, so it has to be one.
	 */
	public View mAddStoreView;

	private ListView mDealsListView;

	private DealsListAdapter mDealsListViewAdapter;

	/**
	 * Marks the accepted device fix. Cleared on SHOW_MAP_ID, but not by clearMapOverlays.
	 */
	private CurrentLocationOverlay mGPSOverlay;

	/**
	 * Supplies location updates; it is enabled on DETERMINE_GPS_COORDS and disabled after the
	 * first accepted fix.
	 */
	private MyLocationOverlay mLocationOverlay;

	private MapController mMapController;

	/**
	 * Our listing of overlays layered on the map.
	 */
	private List<Overlay> mMapOverlays;

	/**
	 * GeoMapping view.
	 */
	private MapView mMapView;

	/**
	 * Set by showStoreDetails and by the alternate list click to record where the details view was
	 * opened from.
	 */
	public boolean mNavFromAlternateList;

	public boolean mNavFromSavedList;

	/**
	 * True after an address lookup succeeds. The near-me button reruns the GPS lookup only while
	 * this is true.
	 */
	public boolean mOtherLocationsDisplayed;
	
	private Button mOtherStoresButton;

	private Drawable mOverlayDrawable;

	/**
	 * Inflated search box, added as a child of mAddStoreView. Its visibility decides whether the
	 * other-locations button shows or hides it.
	 */
	public View mSearchBox;

	private EditText mSearchText;

	/**
	 * The store shown in the details view. The save, call and deals buttons all read it.
	 */
	public Store mSelectedStore;

	/**
	 * Database _id of the chosen saved store, set by the context menu. mStoreHoursHandler skips
	 * the database rewrite when it is below zero.
	 */
	public long mSelectedStoreId;

	private Button mStoreCallBtn;

	private Button mStoreDealsBtn;

	private TextView mStoreDetailAddr1;

	private TextView mStoreDetailAddr2;

	private TextView mStoreDetailAddr3;

	private TextView mStoreDetailDistanceLbl;

	private TextView mStoreDetailDistanceTxt;

	private TextView mStoreDetailPhone;

	/**
	 * One view per weekday, in order from Sunday (dayOfWeek 0) to Saturday (dayOfWeek 6).
	 */
	private TextView mStoreHours1;

	private TextView mStoreHours2;

	private TextView mStoreHours3;

	private TextView mStoreHours4;

	private TextView mStoreHours5;

	private TextView mStoreHours6;

	private TextView mStoreHours7;

	public ListView mStoreListView;

	public StoreListAdapter mStoreListAdapter;

	/**
	 * Holds one item per retrieved store; tapping an item opens that store's details.
	 */
	private StoreOverlay mStoreOverlay;

	/**
	 * Enabled only while the shown store is not yet in the database; a successful save disables it
	 * again.
	 */
	private Button mStoreSaveBtn;

	public Button mStoresNearMeButton;

	/**
	 * Marks the geocoded search address. recenterMap falls back to it when there is no GPS marker.
	 */
	private CurrentLocationOverlay mAddrLookupOverlay;
	
	/**
	 * Saves the selected store and its hours.  
	 */
	private final View.OnClickListener mStoreSaveClickListener = new View.OnClickListener() {
		/**
		 * Checks to see if this is the first store being saved by this user, if so, ensure we flag this as a preferred store.
		 */
		private boolean isFirstSavedStore() {
			// Defaults to true, so a null cursor or an unexpected row count is treated as no
			// stores saved yet. Example: one saved store gives COUNT 1, so the result is false.
			boolean returnVal = true;
			Cursor c = mContext.getContentResolver().query(StoresMetaData.CONTENT_URI, new String[]{"COUNT(_id)"}, null, null, null);
			if (c != null) {
				if (c.getCount() == 1 && c.moveToFirst()) {
					returnVal = c.getInt(0)>0? false : returnVal;
				}
				c.close();
			}
			return returnVal;
		}

		@Override
		public void onClick(View v) {
			// The button is disabled on the UI thread before the save thread starts, so a second
			// tap cannot start another save while that thread runs.
			mStoreSaveBtn.setEnabled(false);
			new Thread(new Runnable() {
				@Override
				public void run() {
		        	// Runs off the UI thread. Builds one store row from mSelectedStore; the
		        	// constructor argument only sizes the map.
		        	ContentValues values = new ContentValues(13);
		        	
		        	values.put("number", mSelectedStore.number);
		        	
		        	values.put("address", mSelectedStore.address);
		        	values.put("city", mSelectedStore.city);
		        	values.put("state", mSelectedStore.state);
		        	values.put("zip", mSelectedStore.zip);
		        	
		        	values.put("phone", mSelectedStore.phone);
		        	
		        	values.put("latitude", mSelectedStore.latitude);
		        	values.put("longitude", mSelectedStore.longitude);
		        	values.put("distance", mSelectedStore.distance);
		        	
		        	// The preferred flag is computed in this thread just before the insert: 1 only
		        	// when the table was empty.
		        	values.put("preferred", isFirstSavedStore()? 1 : 0 );
		        	
		        	values.put("tax_1", mSelectedStore.tax1);
		        	values.put("tax_2", mSelectedStore.tax2);
		        	values.put("tax_3", mSelectedStore.tax3);
		        	
		        	values.put("last_update_dtm", mSelectedStore.lastUpdateTime);
		        	
		        	// The returned Uri ends with the new row's id, which becomes store_id for
		        	// every hours row below.
		        	Uri storeUri = mContext.getContentResolver().insert(StoresMetaData.CONTENT_URI, values);
		        	
		        	//insert hours information
		        	ArrayList<StoreDay> days = mSelectedStore.storeHours;
		        	// A store without hours skips straight to the success message.
		        	if (days != null) {
		        		long storeId = ContentUris.parseId(storeUri);
		        		if (storeId > -1) {
		        			final int len = days.size();
		        			// One ContentValues per StoreDay. ndx and valuesNdx always advance
		        			// together, so they stay equal.
		        			ContentValues[] storeHourValues = new ContentValues[len];
		        			StoreDay day;
		        			int ndx, valuesNdx;
		        			for( ndx = 0, valuesNdx=0; ndx < len; ndx++, valuesNdx++) {
		        				day = days.get(ndx);
		        				storeHourValues[valuesNdx] = new ContentValues(4);
		        				storeHourValues[valuesNdx].put("store_id", storeId);
		        				storeHourValues[valuesNdx].put("open", day.openTime);
		        				storeHourValues[valuesNdx].put("close", day.closeTime);
		        				storeHourValues[valuesNdx].put("day_of_week", day.dayOfWeek);
		        			}
		        			int rows = mContext.getContentResolver().bulkInsert(StoreHoursMetaData.CONTENT_URI, storeHourValues);
		        			// A short row count reports failure, but the store row inserted above
		        			// stays in place. Example: seven days with six rows inserted shows
		        			// "Problem Saving!" and re-enables the button.
		        			if (rows != len) {
		        				//notify user of problem saving
		        				mStoreSaveHandler.sendEmptyMessage(STORE_SAVE_FAILURE);
		        				return;
		        			}
		        		}
		        		else {
		        			//notify user of problem saving
		        			mStoreSaveHandler.sendEmptyMessage(STORE_SAVE_FAILURE);
		        			return;
		        		}
		        	}
		        	//indicate store was saved success!
					mStoreSaveHandler.sendEmptyMessage(STORE_SAVE_SUCCESS);
				}
			}).start();
		}
	};
	
    /**
     * Handles the progress and results of address lookups.
     */
	private final Handler mAddressLookupHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Start clears the store, address and GPS markers before the progress dialog appears.
			switch (msg.what) {
				case ADDRESS_LOOKUP_START:
					clearMapOverlays();
	    			mGPSOverlay.clear();
					mContext.showDialog(LOOKUP_BY_ADDRESS);
					break;
				case ADDRESS_LOOKUP_FAILURE:
					mContext.dismissDialog(LOOKUP_BY_ADDRESS);
					// arg1 holds the string resource for the error text chosen by the lookup
					// thread.
					showStoreLookupErrorDlg(msg.arg1);
					break;
				case ADDRESS_LOOKUP_SUCCESS:
					Bundle b = msg.getData();
					// Coordinates arrive in degrees. The dialog stays up until the store retrieval
					// sends DONE_ADDRESS_ID.
					showAddrMapView(b.getDouble("latitude"), b.getDouble("longitude"));
					mOtherLocationsDisplayed = true;
					break;
			}
		}
	};

	/**
	 * Handles all the ways that a deal lookup is sequenced; errors, adding lookup, etc.
	 */
	private final Handler mDealsLookupHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// ERROR_ID steps back one child, leaving the deals view.
			ViewFlipper flipper = mFlipper;
			switch (msg.what) {
				case ERROR_ID:
					Log.e(StoresHelper.class.getSimpleName(),"Caught Error Looking Up Deals...");
					flipper.showPrevious();
					break;
				case DEAL_ID:
					Deal deal = (Deal)msg.obj;
					// Each deal is given the default image before the adapter receives it.
					deal.dealBitmapId = R.drawable.default_deal_image;
					mDealsListViewAdapter.add(deal);
					// The deals view is shown as the flipper's last child as soon as the first
					// deal arrives.
					flipper.setDisplayedChild(flipper.getChildCount()-1);
					break;
				case DEAL_DONE_ID:
					mContext.dismissDialog(LOADING_DEALS);
					flipper.setDisplayedChild(flipper.getChildCount()-1);
					//ensure we retrieve all visible elements...
					mDealsListViewAdapter.updateVisibleRows(mDealsListView);
					break;
			}
		}
	};

	/**
	 * Handles the dispensing of requests to move to selected stores.
	 */
	public final Handler mStoresLookupHandler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle b;
			switch (msg.what) {
				case DONE_ADDRESS_ID:
					mContext.dismissDialog(LOOKUP_BY_ADDRESS);
					break;
				case DONE_ID:
					// An empty store overlay is taken off the map. showMap and showAddrMapView add
					// it back on the next lookup.
					if (mStoreOverlay.size() == 0) {
						mMapOverlays.remove(mStoreOverlay);
					}
					mContext.dismissDialog(ACQUIRE_FROM_GPS);
					break;
				case ERROR_ID:
					showStoreLookupErrorDlg(R.string.error_geocode_lookup_msg);
					break;
				case SHOW_MAP_ID:
					//disconnect overlay
					mGPSOverlay.clear();
					showMap();
					break;
				case DETERMINE_GPS_COORDS:
					mOtherLocationsDisplayed = false;
					// Enables updates only if they are off. A failure is only logged, and the
					// progress dialog stays until DONE_ID.
					if (!mLocationOverlay.isMyLocationEnabled()){
						if (!mLocationOverlay.enableMyLocation()) {
							Log.e(StoresHelper.class.getSimpleName(), "Couldn't enable my location overlay...");
						}
					}
					break;
				case STORE_ID:
					b = msg.getData();
					// Each retrieved store arrives one message at a time as a Serializable in the
					// Bundle.
					Store store = (Store)b.getSerializable("store");
					
					// The item is titled "Store #" plus the number, with the address as snippet,
					// and keeps the Store for onTap.
					StoreOverlayItem item = new StoreOverlayItem(store.getGeoPoint()	, "Store #"+store.number, store.address, store);
					mStoreOverlay.addOverlay(item);
					// Forces a redraw so the new marker appears.
					mMapView.invalidate();
					break;
				case SHOW_STORE_DETAILS:
					// The view is filled before the flip, so the details view never shows the
					// previous store's data.
					loadStoreDetails(msg.arg1 != 0);
					mFlipper.setDisplayedChild(msg.arg2);
					break;
				default:
					Log.e(StoresHelper.class.getSimpleName(), "Unhandled message! ["+msg+"]");
			}
		}
	};

	/**
	 * Updates the save button and tells the user how saving went.
	 */
	private final Handler mStoreSaveHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			// A failure re-enables the button so the user can retry.
			case STORE_SAVE_FAILURE:
				Toast.makeText(mContext, "Problem Saving!", Toast.LENGTH_SHORT).show();
				mStoreSaveBtn.setEnabled(true);
				break;
			case STORE_SAVE_SUCCESS:
				Toast.makeText(mContext, "Saved Successfully!", Toast.LENGTH_SHORT).show();
				// A success leaves the button disabled, so the same store cannot be inserted again
				// from this view.
				mStoreSaveBtn.setEnabled(false);
				break;
			}
		}
	};
	
	/**
	 * Stores retrieved store hours in the database and refreshes the store details.
	 */
	public final Handler mStoreHoursHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case StoresHelper.STORE_HOURS_ID:
					//remove previous store hours and replace with new...
					final ArrayList<StoreDay> days = (ArrayList<StoreDay>)msg.obj;
					
					// Hours are replaced by deleting every row for the store and bulk-inserting
					// the new list. The store's timestamp is then stamped with the current time.
					if (mSelectedStoreId > -1) {
						mContext.getContentResolver().delete(StoreHoursMetaData.CONTENT_URI, "store_id = ?", new String[]{String.valueOf(mSelectedStoreId)});
						
						//build bulk content values for inserts
						final int len = days.size();
	        			ContentValues[] storeHourValues = new ContentValues[len];
	        			StoreDay day;
	        			int ndx, valuesNdx;
	        			for( ndx = 0, valuesNdx=0; ndx < len; ndx++, valuesNdx++) {
	        				day = days.get(ndx);
	        				storeHourValues[valuesNdx] = new ContentValues(4);
	        				storeHourValues[valuesNdx].put("store_id", mSelectedStoreId);
	        				storeHourValues[valuesNdx].put("open", day.openTime);
	        				storeHourValues[valuesNdx].put("close", day.closeTime);
	        				storeHourValues[valuesNdx].put("day_of_week", day.dayOfWeek);
	        			}
	        			mContext.getContentResolver().bulkInsert(StoreHoursMetaData.CONTENT_URI, storeHourValues);
	        			
	        			
	        			//update last_update_time for store itself so we know when we have to query again on local data...
	        			ContentValues values = new ContentValues(1);
	        			// The fresh timestamp stops loadStoreDetails from starting another fetch
	        			// on the redisplay below, since now is not more than seven days past it.
	        			values.put("last_update_dtm", System.currentTimeMillis());
	        			mContext.getContentResolver().update(ContentUris.withAppendedId(StoresMetaData.CONTENT_URI, mSelectedStoreId), values, null, null);
					}
					
					// Reloads the store from the database so the details show the stored hours,
					// then redisplays child 2 as a saved-list store.
					mSelectedStore = loadSelectedStore();
					mStoresLookupHandler.obtainMessage(SHOW_STORE_DETAILS, 1, 2).sendToTarget();
			}
		}
	};

	/**
	 * Handles changes to the UI
	 */
	private final Handler mStoresUiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case SHOW_SEARCH_BOX:
					showSearchBox();
					break;
				case HIDE_SEARCH_BOX:
					hideSearchBox();
					break;
			}
		}
	};
	
	/**
	 * Keeps the search box visible while it slides in.
	 */
	final Animation.AnimationListener mSearchBoxAnimationIn = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
                // Visibility is set at both start and end, so the box shows throughout the slide
                // in.
                mSearchBox.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
                
        }

        @Override
        public void onAnimationStart(Animation animation) {
                mSearchBox.setVisibility(View.VISIBLE);
        }};

	/**
	 * Fires on completion of the search box animation.
	 */
	final Animation.AnimationListener mSearchBoxAnimationOut = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
        	// The box becomes invisible only when the slide out ends. hideSearchBox checks for
        	// VISIBLE, so repeated hides do nothing.
        	mSearchBox.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }};
	
	/**
	 * Handles the address based lookups.
	 */
	private final View.OnClickListener mSearchButtonClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//hide the keyboard...
				InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
				
				//hide the search box...
				hideSearchBox();
				
				//prepare to execute...
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						// Posts to the UI thread to clear the markers and show the
						// LOOKUP_BY_ADDRESS dialog.
						mAddressLookupHandler.sendEmptyMessage(ADDRESS_LOOKUP_START);
						
						String searchText = mSearchText.getText().toString();
						
						// Blank or whitespace-only input fails with invalid_address_form_msg
						// without calling the Geocoder. The failure case dismisses the dialog that
						// START opened.
						if (searchText==null || searchText.trim().length() <=0){
							mAddressLookupHandler.obtainMessage(ADDRESS_LOOKUP_FAILURE, R.string.invalid_address_form_msg, -1).sendToTarget();
							return;
						}
						
						try {
							Geocoder coder = new Geocoder(mContext, Locale.getDefault());	
							// Asks the Geocoder for at most one match.
							List<Address> addresses = coder.getFromLocationName(searchText, 1);
							// No match and IOException both end in the same
							// error_geocode_lookup_msg failure.
							if (!addresses.isEmpty()) {
								Address resultAddress = addresses.get(0);
								Message m = mAddressLookupHandler.obtainMessage(ADDRESS_LOOKUP_SUCCESS);
								Bundle b = m.getData();
								// The first match's latitude and longitude, in degrees, travel to
								// the handler in the message Bundle.
								b.putDouble("latitude", resultAddress.getLatitude());
								b.putDouble("longitude", resultAddress.getLongitude());
								m.sendToTarget();
							}
							else {
								mAddressLookupHandler.obtainMessage(ADDRESS_LOOKUP_FAILURE, R.string.error_geocode_lookup_msg, -1).sendToTarget();
							}
						}
						catch(IOException ioEx) {
							Log.e(StoresHelper.class.getSimpleName(), "Encountered exception trying to get geocode for: "+searchText, ioEx);
							mAddressLookupHandler.obtainMessage(ADDRESS_LOOKUP_FAILURE, R.string.error_geocode_lookup_msg, -1).sendToTarget();
						}
						
					}
				}).start();
			}
	};
	
	private final View.OnCreateContextMenuListener mStoreContextMenuListener = new View.OnCreateContextMenuListener() {
		@Override
		public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
			//ensure that we have our information or end quickly...
			AdapterView.AdapterContextMenuInfo info;
			// Any other ContextMenuInfo type aborts, leaving the menu empty.
			try {
				info = (AdapterView.AdapterContextMenuInfo)menuInfo;
			} catch (ClassCastException e) {
				Log.e(StoresHelper.class.getSimpleName(), "bad menuInfo", e);
				return;
			}
			// The row id is stored before the menu is built; loadSelectedStore and
			// mStoreHoursHandler read it.
			mSelectedStoreId = info.id;
			// The adapter returns its cursor, which is moved to the pressed row before reading its
			// preferred column.
			Cursor cursor = (Cursor) mStoreListAdapter.getItem(info.position);
			
			if (cursor != null){
				cursor.moveToPosition(info.position);
				
				menu.setHeaderTitle(R.string.modify_store_header);
				menu.add(MANAGE_STORES_SCREEN_GROUP_ID, StoresHelper.DETAILS_MENU_ITEM_ID, 0, R.string.details).setAlphabeticShortcut('v');
				menu.add(MANAGE_STORES_SCREEN_GROUP_ID, StoresHelper.DELETE_MENU_ITEM_ID, 1, R.string.delete).setAlphabeticShortcut('d');

				int ndx = cursor.getColumnIndex("preferred");
				// An already preferred store gets a checked, disabled item, so it cannot be chosen
				// again.
				boolean preferred = cursor.getInt(ndx) > 0;
				menu.add(MANAGE_STORES_SCREEN_GROUP_ID, StoresHelper.PREFERRED_MENU_ITEM_ID, 2, R.string.preferred)
					.setAlphabeticShortcut('p')
					.setCheckable(true)
					.setChecked(preferred)
					.setEnabled(!preferred);
				
			}
		}
	};

	/**
	 * The hosting Activity: used for content access, dialogs, layout inflation and starting
	 * intents.
	 */
	public Activity mContext;
	public ViewFlipper mFlipper;
	public LocationManager mLocationManager;

	/**
	 * setupAddStoreView has to run before initSearchBox, which adds the box to mAddStoreView.
	 * initMapView has to run before any overlay use.
	 */
	public StoresHelper(Activity context, ListView storeList, ViewFlipper viewFlipper) {
		mContext = context;
		mFlipper = viewFlipper;

		mLocationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		
		ImageView viewAsListBtn = (ImageView)mFlipper.findViewById(R.id.list_view_button);
		viewAsListBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the Store of every map marker into the alternate list, in overlay order.
				// With no markers, it only shows a toast.
				List<StoreOverlayItem> storeOverlays = mStoreOverlay.mOverlays;
				if (!storeOverlays.isEmpty()) {
					Store[] stores = new Store[storeOverlays.size()];
					int count = storeOverlays.size();
					for(int i = 0; i < count; ++i) {
						stores[i] = storeOverlays.get(i).store;
					}
					mAlternateListAdapter.setStores(stores);

					//create view if it doesn't exist and displays
					if (mFlipper.indexOfChild(mAlternateListView) < 0) {
						mFlipper.addView(mAlternateListView, 2);
					}
					mFlipper.setDisplayedChild(2);
				}
				else {
					Toast.makeText(mContext, R.string.stores_missing, Toast.LENGTH_SHORT).show();
				}
			}
		});

		setupStoreList(storeList);
		setupAddStoreView();

		initMapView();
		initSearchBox();
		initStoreDetailsView();
		initStoreDealsView();
		initAlternateList();
	}

	/**
	 * Builds the alternate list. Tapping a row selects that map store and shows details at child 3
	 * as a non-saved store.
	 */
	private void initAlternateList() {
		LayoutInflater mInflater = mContext.getLayoutInflater();
		mAlternateListView = mInflater.inflate(R.layout.store_lookup_list_alternate,null);
		mAlternateList = (ListView) mAlternateListView.findViewById(R.id.alternate_store_list);
		mAlternateList.setAdapter(mAlternateListAdapter = new AlternateStoreListAdapter(mContext));
		mAlternateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				mNavFromSavedList = false;
				mNavFromAlternateList = true;
				mSelectedStore = (Store)mAlternateListAdapter.getItem(position);
				mStoresLookupHandler.obtainMessage(SHOW_STORE_DETAILS, 0, 3).sendToTarget();
			}

		});
	}

	/**
	 *  Method to build the alert dialog for failure to get a connection.
	 */
	public final void buildAlertMessageNoNetwork(){
		// Shown when the network location provider is off. "Yes" opens location settings and
		// returns LOCATION_CHANGE_CODE to the Activity's onActivityResult. "No" runs the GPS
		// lookup anyway.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(R.string.network_location_disabled)
			.setCancelable(false)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, final int id) {
					mContext.startActivityForResult(new Intent(
							android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOCATION_CHANGE_CODE);	
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog,	final int id) {
					dialog.cancel();
					initLookupStoresByGPS();
				}
			});

		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Builds readable open/close of store time.
	 */
	private String buildStoreOpenCloseString(Calendar openCal, Calendar closeCal) {
		// Calendar.HOUR is 0 to 11, so 0 prints as 12. Example: open 00:30 and close 21:05 give
		// "12:30 AM - 9:05 PM".
		return new StringBuilder().append(openCal.get(Calendar.HOUR) == 0 ? 12 : openCal.get(Calendar.HOUR))
			.append(":").append(String.format("%02d",openCal.get(Calendar.MINUTE)))
			.append(" ").append(openCal.get(Calendar.AM_PM)==Calendar.AM? "AM" : "PM")
			.append(" - ").append(closeCal.get(Calendar.HOUR) == 0 ? 12 : closeCal.get(Calendar.HOUR))
			.append(":").append(String.format("%02d",closeCal.get(Calendar.MINUTE)))
			.append(" ").append(closeCal.get(Calendar.AM_PM)==Calendar.AM? "AM" : "PM")				.toString(); 
	}

	/**
	 * Clears all the map overlays prior to building them up.
	 */
	final void clearMapOverlays() {
		// Empties the store and address markers, while the GPS marker stays. Per
		// StoreOverlay.clear, the store overlay needs a populate() for this to show on the map.
		mStoreOverlay.clear();
		mAddrLookupOverlay.clear();
	}

	private final TextView configureStoreHoursView(StoreDay day) {
		TextView textView = null;
		// Expects "HH:MM" with an optional third part, which is ignored. A non-numeric part throws
		// NumberFormatException. Example: "21:30:00" sets hour 21, minute 30.
		String[] opensParts = day.openTime.split(":",3);
		Calendar opensCal = Calendar.getInstance();
		opensCal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(opensParts[0]));
		opensCal.set(Calendar.MINUTE, Integer.valueOf(opensParts[1]));

		String[] closesParts = day.closeTime.split(":",3);
		Calendar closesCal = Calendar.getInstance();
		closesCal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(closesParts[0]));
		closesCal.set(Calendar.MINUTE, Integer.valueOf(closesParts[1]));

		//determine which day this is for (0 = Sunday)...
		switch (day.dayOfWeek) {
			case 0:
				mStoreHours1.setText("Sunday: "+buildStoreOpenCloseString(opensCal, closesCal));
				textView = mStoreHours1;
				break;
			case 1:
				mStoreHours2.setText("Monday: "+buildStoreOpenCloseString(opensCal, closesCal));
				textView = mStoreHours2;
				break;
			case 2:
				mStoreHours3.setText("Tuesday: "+buildStoreOpenCloseString(opensCal, closesCal));
				textView = mStoreHours3;
				break;
			case 3:
				mStoreHours4.setText("Wednesday: "+buildStoreOpenCloseString(opensCal, closesCal));
				textView = mStoreHours4;
				break;
			case 4:
				mStoreHours5.setText("Thursday: "+buildStoreOpenCloseString(opensCal, closesCal));
				textView = mStoreHours5;
				break;
			case 5:
				mStoreHours6.setText("Friday: "+buildStoreOpenCloseString(opensCal, closesCal));
				textView = mStoreHours6;
				break;
			case 6:
				mStoreHours7.setText("Saturday: "+buildStoreOpenCloseString(opensCal, closesCal));
				textView = mStoreHours7;
				break;
		}
		return textView;
	}

	public final void hideSearchBox() {
		View searchBox = mSearchBox;
		// Slides left by the box width plus the parent's left padding, so it ends just past the
		// left edge. mSearchBoxAnimationOut hides it at the end.
		if (searchBox.getVisibility() == View.VISIBLE) {
			RelativeLayout searchBoxParent = (RelativeLayout)mAddStoreView;
			Animation animation = new TranslateAnimation(0,
					(searchBox.getWidth()+searchBoxParent.getPaddingLeft()) * -1,
					0,
					0);
			animation.setDuration(1000);
			animation.setAnimationListener(mSearchBoxAnimationOut);
			animation.setInterpolator(AnimationUtils.loadInterpolator(mContext, android.R.anim.decelerate_interpolator));
			searchBox.setAnimation(animation);
			animation.startNow();
		}
	}

	/**
	 * Sequences latitude/longitude-based lookups to both display store overplays and
	 * zoom/position the map in the right place.
	 */
	public final void initLookupStoresByGPS() {
		// SHOW_MAP_ID is queued first, so the map and store overlay are ready before location
		// updates are enabled.
		mStoresLookupHandler.sendEmptyMessage(SHOW_MAP_ID);
		mStoresLookupHandler.sendEmptyMessage(DETERMINE_GPS_COORDS);
	}

	private void initMapView() {
		final MapView mv = (MapView)mFlipper.findViewById(R.id.map_view);
		mMapView = mv;
		mv.setBuiltInZoomControls(true);
		mMapController = mv.getController();
		mv.setSatellite(false);
		mv.setTraffic(false);
		mMapOverlays = mv.getOverlays();
		mOverlayDrawable = mContext.getResources().getDrawable(R.drawable.az_sign);
		mStoreOverlay = new StoreOverlay(mOverlayDrawable);

		Application application = mContext.getApplication();
		// Address results use the star_big_on marker; device fixes use btn_star_big_on.
		mAddrLookupOverlay = new CurrentLocationOverlay(application.getResources().getDrawable(android.R.drawable.star_big_on)); 
		mGPSOverlay = new CurrentLocationOverlay(application.getResources().getDrawable(android.R.drawable.btn_star_big_on)); 

		//prepare my location overlay
		mLocationOverlay = new MyLocationOverlay(mContext, mv) {
			public synchronized void onLocationChanged(Location location) {
				// Accepts only fixes that report an accuracy of 5000 m or better. A 6000 m fix is
				// ignored and updates continue. Degrees become microdegrees, e.g. 40.7128 gives
				// 40712800.
				if (location.hasAccuracy() && location.getAccuracy() <= ACCURACY_HURDLE ){
					final GeoPoint geoPoint = new GeoPoint(
							Double.valueOf(location.getLatitude()*1E6).intValue(), 
							Double.valueOf(location.getLongitude()*1E6).intValue());


					mGPSOverlay.addOverlay(new OverlayItem(geoPoint, "", ""));
					mMapOverlays.add(mGPSOverlay);

					// Updates stop after the first accepted fix, so each request yields one store
					// lookup.
					mLocationOverlay.disableMyLocation();
					reconfigureMap(geoPoint);
				}
			}
		};
	}

	private void initSearchBox() {
		// The box is inflated, attached below the nav bar in mAddStoreView, and starts invisible.
		View searchBox = LayoutInflater.from(mContext).inflate(R.layout.search_box, null);
		mSearchBox = searchBox;
		final Button searchButton = (Button)searchBox.findViewById(R.id.search_button);
		searchButton.setOnClickListener(mSearchButtonClickListener);

		mSearchText = (EditText)searchBox.findViewById(R.id.search_text);
		mSearchText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean consumed = false;
				// Only the Enter key release runs a search, and only that event is consumed.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					mSearchButtonClickListener.onClick(searchButton);
					consumed = true;
				}
				return consumed;
			}
		});

		final RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lParams.addRule(RelativeLayout.BELOW, R.id.nav_bar_layout);
		((RelativeLayout)mAddStoreView).addView(searchBox, lParams);
		searchBox.setVisibility(View.INVISIBLE);
	}

	private void initStoreDealsView() {
		View rootDealDetailsView = mFlipper.findViewById(R.id.store_deals_layout);
		mDealsListView = (ListView) rootDealDetailsView.findViewById(android.R.id.list);
		// Rows are refreshed only when scrolling settles to idle.
		mDealsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// not used
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						mDealsListViewAdapter.updateVisibleRows(view);
						break;
				}
			}
		});
		mDealsListView.setAdapter(mDealsListViewAdapter = new DealsListAdapter(mContext));
		mDealsListView.setClickable(false);
	}

	private void initStoreDetailsView() {
		View rootStoreDetailView = mFlipper.findViewById(R.id.store_details_layout);
		mStoreDetailAddr1 = (TextView)rootStoreDetailView.findViewById(R.id.addr_1);
		mStoreDetailAddr2 = (TextView)rootStoreDetailView.findViewById(R.id.addr_2);
		mStoreDetailAddr3 = (TextView)rootStoreDetailView.findViewById(R.id.addr_3);

		mStoreHours1 = (TextView)rootStoreDetailView.findViewById(R.id.hours_txt_1);
		mStoreHours2 = (TextView)rootStoreDetailView.findViewById(R.id.hours_txt_2);
		mStoreHours3 = (TextView)rootStoreDetailView.findViewById(R.id.hours_txt_3);
		mStoreHours4 = (TextView)rootStoreDetailView.findViewById(R.id.hours_txt_4);
		mStoreHours5 = (TextView)rootStoreDetailView.findViewById(R.id.hours_txt_5);
		mStoreHours6 = (TextView)rootStoreDetailView.findViewById(R.id.hours_txt_6);
		mStoreHours7 = (TextView)rootStoreDetailView.findViewById(R.id.hours_txt_7);

		mStoreDetailPhone = (TextView)rootStoreDetailView.findViewById(R.id.phone_txt);
		mStoreDetailDistanceTxt = (TextView)rootStoreDetailView.findViewById(R.id.distance_txt);
		mStoreDetailDistanceLbl = (TextView)rootStoreDetailView.findViewById(R.id.distance_lbl);
		mStoreCallBtn = (Button)rootStoreDetailView.findViewById(R.id.call_button);
		mStoreDealsBtn = (Button)rootStoreDetailView.findViewById(R.id.deals_button);
		mStoreSaveBtn = (Button)rootStoreDetailView.findViewById(R.id.save_button);

		mStoreCallBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_CALL);
				// Strips dashes and parentheses before dialing. Example: "(555)123-4567" gives
				// "tel:5551234567". ACTION_CALL dials directly rather than opening the dialer.
				i.setData(Uri.parse("tel:"+mSelectedStore.phone.replace("-", "").replace("(", "").replace(")", "")));
				mContext.startActivity(i);
			}
		});

		mStoreDealsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The LOADING_DEALS dialog stays up until the deals handler gets DEAL_DONE_ID.
				mContext.showDialog(LOADING_DEALS);
				loadStoreDeals();
			}
		});
	}

	final void loadStoreDeals(){
		// The previous deals are cleared first. The store number is zero-padded to four digits,
		// e.g. 42 gives "0042".
		mDealsListViewAdapter.reset();
		new DealsContentRetriever(mContext, R.string.deals_url, mDealsLookupHandler, 
				new String[]{String.format("%04d", mSelectedStore.number)}).execute();	
	}

	private final void loadStoreDetails(boolean fromSavedList) {
		mStoreDetailAddr1.setText(mContext.getString(R.string.store_detail_title, mSelectedStore.number));
		mStoreDetailAddr2.setText(mSelectedStore.address);
		mStoreDetailAddr3.setText(new StringBuilder().append(mSelectedStore.city).append(", ").append(mSelectedStore.state).append(" ").append(mSelectedStore.zip).toString());
		mStoreDetailPhone.setText(Utilities.formatPhone(mSelectedStore.phone));

		//fill store hours views...
		final ArrayList<StoreDay> storeHours = mSelectedStore.storeHours;
		// Only days present in the list rewrite their text views; the others keep their earlier
		// text.
		for (StoreDay sd : storeHours) {
			configureStoreHoursView(sd);
		}

		//kickoff update of store hours if possible...
		final long cached_time = mSelectedStore.lastUpdateTime;
		// Refetches hours only for saved-list stores whose timestamp is more than seven days old
		// (604,800,000 ms). A timestamp of 0 always triggers a fetch.
		if (fromSavedList && (System.currentTimeMillis() > cached_time + AlarmManager.INTERVAL_DAY*7)) {
			//retrieve store hours asynchronously
			new StoreHoursRetriever(mContext, R.string.store_hours_url, mStoreHoursHandler, mSelectedStore.number).execute();
		}

		if (!fromSavedList) {
			// Counts saved rows with the same store number. Any match disables saving; otherwise
			// the save listener is attached.
			Cursor c = mContext.getContentResolver().query(StoresMetaData.CONTENT_URI, new String[]{"count(number)"}, "number=?", new String[]{String.valueOf(mSelectedStore.number)}, null);
			if (c != null && c.getCount() > 0) {
				if (c.moveToFirst() && c.getInt(0) > 0) {
					mStoreSaveBtn.setEnabled(false);
				}
				else {
					mStoreSaveBtn.setEnabled(true);
					mStoreSaveBtn.setOnClickListener(mStoreSaveClickListener);
				}
			}
			else {
				mStoreSaveBtn.setEnabled(true);
				mStoreSaveBtn.setOnClickListener(mStoreSaveClickListener);
			}
			mStoreDetailDistanceLbl.setVisibility(View.VISIBLE);
			mStoreDetailDistanceTxt.setVisibility(View.VISIBLE);
			// Example: a distance of 3.456 shows as "3.46 mi.".
			mStoreDetailDistanceTxt.setText(new StringBuilder().append(String.format("%3.2f",mSelectedStore.distance)).append(" mi.").toString());
			if (c != null) {
				c.close();
			}
		} else {
			mStoreSaveBtn.setEnabled(false);
			mStoreDetailDistanceLbl.setVisibility(View.INVISIBLE);
			mStoreDetailDistanceTxt.setVisibility(View.INVISIBLE);
		}
	}

    private final String pullStoreRetrievalCount() {
        // The stores-per-lookup count comes from the settings row with id 1, defaulting to "5"
        // when that row is missing.
        String storeCount = "5";
        final Uri uri = ContentUris.withAppendedId(SettingsMetaData.CONTENT_URI, 1);
        final Cursor c = mContext.getContentResolver().query(uri, new String[] {"value"}, null, null, null);
        if (c != null) {
                if (c.getCount() == 1) {
                        if (c.moveToFirst()){
                        	storeCount = c.getString(0);
                        }
                }
                c.close();
        }
        return storeCount;
}
	/**
	 * Recenter map based on active location overlay.
	 */
	public final void recenterMap() {
		// Acts only while the map (child 1) is displayed. The GPS fix marker takes precedence over
		// the address marker.
		if (mFlipper.getDisplayedChild() == 1) {
			MapController controller = mMapController;
			CurrentLocationOverlay gpsOverlay = mGPSOverlay;
			CurrentLocationOverlay addrOverlay = mAddrLookupOverlay;

			if (gpsOverlay != null && gpsOverlay.size() > 0) {
				OverlayItem item = gpsOverlay.getItem(0);
				if (item != null) {
					controller.animateTo(item.getPoint());
				}
			}
			else if (addrOverlay != null && addrOverlay.size() > 0) {
				OverlayItem item = addrOverlay.getItem(0);
				if (item != null) {
					controller.animateTo(item.getPoint());
				}
			}
		}
	}

	private void reconfigureMap(final GeoPoint point) {
		// The old markers are cleared only after the map reaches the fix. Stores near the fix are
		// then requested in degrees, completing with DONE_ID.
		mMapController.animateTo(point, new Runnable() {
			@Override
			public void run() {
				clearMapOverlays();
				new StoreLocContRtrvr(mContext, R.string.stores_url, mStoresLookupHandler, new String[]{pullStoreRetrievalCount(), String.valueOf(point.getLatitudeE6()/1E6), String.valueOf(point.getLongitudeE6()/1E6)},DONE_ID).execute();
			}});
	}

	private final void setupAddStoreView() {
		mAddStoreView = mFlipper.findViewById(R.id.store_lookup_layout);
		mStoresNearMeButton = (Button) mAddStoreView.findViewById(R.id.stores_near_me_button);

		mOtherStoresButton = (Button) mAddStoreView.findViewById(R.id.other_locations_button);
		mStoresNearMeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Does nothing when near-me is already selected. It reruns the GPS lookup only
				// when address results are on the map; otherwise it just hides the search box.
				if (!mStoresNearMeButton.isSelected()) {
					mStoresNearMeButton.setSelected(true);
					mOtherStoresButton.setSelected(false);
	                mStoresUiHandler.sendEmptyMessage(HIDE_SEARCH_BOX);
					if (mOtherLocationsDisplayed) {
	                    mContext.showDialog(ACQUIRE_FROM_GPS);
	                    startGPSLookup();
					}
				}
			}
		});

		mOtherStoresButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mStoresNearMeButton.setSelected(false);
				mOtherStoresButton.setSelected(true);
				// Toggles the box; any visibility other than VISIBLE shows it.
				if (mSearchBox.getVisibility() == View.INVISIBLE) {
					mStoresUiHandler.sendEmptyMessage(SHOW_SEARCH_BOX);
				}
				else if (mSearchBox.getVisibility() == View.VISIBLE) {
					mStoresUiHandler.sendEmptyMessage(HIDE_SEARCH_BOX);
				}
				else {
					mStoresUiHandler.sendEmptyMessage(SHOW_SEARCH_BOX);
				}
			}
		});
	}

	private final void setupStoreList(ListView storeList) {
		final ListView sList = storeList;
		mStoreListView = sList;

		// managedQuery ties the cursor to the Activity's lifecycle. Saved stores are listed by
		// descending number.
		Cursor c = mContext.managedQuery(StoresMetaData.CONTENT_URI, new String[]{"_id", "number", "address", "preferred", "city", "state", "zip"}, null, null, "number DESC");

		sList.setAdapter(mStoreListAdapter = new StoreListAdapter(mContext, c));
		sList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		sList.setOnCreateContextMenuListener(mStoreContextMenuListener);
		sList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//set this item as preferred and update list & cart count
				CheckedTextView cb = (CheckedTextView) view.findViewById(R.id.preferred_btn);
				// Tapping a non-preferred row clears the flag on every store, then sets it on the
				// tapped row. It then refreshes the cart count and notifies cart observers.
				if (cb != null && !cb.isChecked()) {
					//mark this item as preferred...
					ContentValues values = new ContentValues(1);

					ContentResolver contentResolver = mContext.getContentResolver();

					//clear flags for all preferred store
					values.put("preferred", 0);
					contentResolver.update(StoresMetaData.CONTENT_URI, values, null, null);

					//set this one as preferred
					final Uri uri = ContentUris.withAppendedId(StoresMetaData.CONTENT_URI, id);
					values.put("preferred", 1);			
					contentResolver.update(uri, values, null, null);

					//ensure cart count preserved & views kept up-to-date
					((MobileApplication)mContext.getApplication()).refreshCartCount();
					contentResolver.notifyChange(CartMetaData.CONTENT_URI, null);
				}
			}
		});
	}

	final void showAddrMapView(double latitude, double longitude) {
		// The store overlay is added before the address overlay, so the address marker is drawn on
		// top of the stores.
		clearMapOverlays();
		//NOTE: this restores the StoreOverlay to be drawn beneath the store lookup address drop 
		mMapOverlays.add(mStoreOverlay);
		mMapController.setZoom(10);

		// Casting truncates toward zero, e.g. 40.71289 degrees gives 40712890 microdegrees.
		final GeoPoint point = new GeoPoint((int)(latitude * 1E6), (int)(longitude * 1E6));

		mAddrLookupOverlay.addOverlay(new OverlayItem(point, "", ""));
		mMapOverlays.add(mAddrLookupOverlay);

        // Requests stores near the searched point. Completion sends DONE_ADDRESS_ID, which closes
        // the lookup dialog.
        new StoreLocContRtrvr(mContext, R.string.stores_url, mStoresLookupHandler, 
                		new String[]{pullStoreRetrievalCount(), String.valueOf(latitude), 
                					String.valueOf(longitude)}, DONE_ADDRESS_ID).execute();

		mFlipper.setDisplayedChild(1);
		mMapController.animateTo(point);
	}

	private final void showMap() {
		//NOTE: this restores the StoreOverlay to be drawn beneath the store lookup address drop 
		mMapOverlays.add(mStoreOverlay);
		mMapController.setZoom(10);
		mFlipper.setDisplayedChild(1);
	}


	private final void showSearchBox() {
		View searchBox = mSearchBox;
		RelativeLayout searchBoxParent = (RelativeLayout)mAddStoreView;
		searchBox.setVisibility(View.VISIBLE);
		// Slides from fully off the left edge to the parent's inner right edge. Example: parent
		// 480, paddings 10 and 10, box 200 gives a move from -200 to 260.
		Animation animation = new TranslateAnimation(searchBox.getWidth()*-1, 
											 searchBoxParent.getWidth()-searchBox.getWidth()-searchBoxParent.getPaddingLeft()-searchBoxParent.getPaddingRight(),
											 0,
											 0);
		animation.setDuration(1000);
		animation.setAnimationListener(mSearchBoxAnimationIn);
		animation.setInterpolator(new BounceInterpolator());
		searchBox.setAnimation(animation);
		animation.startNow();
	}

	/**
	 * Shows selected store details.
	 * @param s the store to show
	 * @param fromSavedList whether the store comes from the saved store list
	 */
	public final void showStoreDetails(Store s, boolean fromSavedList) {
		// A null store shows the invalid_store_selected error and changes no state.
		if (s != null) {
			mNavFromSavedList = fromSavedList;
			mNavFromAlternateList = false;
			mSelectedStore = s;
			hideSearchBox();
			if (!fromSavedList) {
				// Map stores open details only after the map has animated to them, with arg1 0.
				// Saved stores open at once with arg1 1.
				mMapController.animateTo(
						s.getGeoPoint(), 
						new Runnable() {
							@Override
							public void run() {
							    mStoresLookupHandler.obtainMessage(SHOW_STORE_DETAILS, 0, 2).sendToTarget();
							}});
			}
			else {
				mStoresLookupHandler.obtainMessage(SHOW_STORE_DETAILS, 1, 2).sendToTarget();
			}
		}
		else {
			showStoreLookupErrorDlg(R.string.invalid_store_selected);
		}
	}

    final void showStoreLookupErrorDlg(int messageResourceId) {
		// A plain error dialog whose OK button only closes it.
		AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(mContext);
		alertDlgBuilder.setTitle(R.string.error_dlg_title);
		alertDlgBuilder.setMessage(messageResourceId);
		alertDlgBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		alertDlgBuilder.setNegativeButton(R.string.ok_button, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//take no action
			}
		});
		alertDlgBuilder.show();
	}

	public final void startGPSLookup() {
		// Resets to the map and near-me state and clears the markers. If the network provider is
		// off, it asks the user before looking up.
		mFlipper.setDisplayedChild(1);

		mOtherLocationsDisplayed = false;
		mSearchBox.setVisibility(View.INVISIBLE);
		mStoresNearMeButton.setSelected(true);
		mOtherStoresButton.setSelected(false);
		clearMapOverlays();
		if (!mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			buildAlertMessageNoNetwork();
		}
		else {
			initLookupStoresByGPS();
		}
	}

	/**
	 * Loads the selected store from the database.
	 */
	public final Store loadSelectedStore() {
		// Returns null unless the id matches exactly one store row. Its hours are read in
		// ascending day_of_week order.
		Store store = null;
		
		long storeId = mSelectedStoreId;
		
		final Uri storeUri = ContentUris.withAppendedId(StoresMetaData.CONTENT_URI, storeId);
		Cursor c = mContext.managedQuery(storeUri, new String[]{"_id", "number", "address", "city", "state", "zip", "phone", "latitude", "longitude", "distance", "tax_1", "tax_2", "tax_3",  "last_update_dtm"}, null, null, null);
		if (c != null && c.getCount() == 1) {
			if (c.moveToFirst()){
				//query store hours
				final Cursor hc = mContext.getContentResolver().query(StoreHoursMetaData.CONTENT_URI, new String[]{"open", "close", "day_of_week"}, "store_id=?", new String[]{c.getString(0)}, "day_of_week ASC");
				ArrayList<StoreDay> storeDays = new ArrayList<StoreDay>();
				if (hc != null) {
					if (hc.getCount() > 0){
						hc.moveToFirst();
						StoreDay day;
						while (!hc.isAfterLast()) {
							day = new StoreDay(hc.getString(0), hc.getString(1), hc.getInt(2));
							storeDays.add(day);
							hc.moveToNext();
						}
					}
					hc.close();
				}
				
				store = new Store(c.getInt(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), 
								  c.getString(6), c.getInt(7), c.getInt(8), c.getInt(9), c.getDouble(10), c.getDouble(11), c.getDouble(12), c.getLong(13), storeDays);
			}
		}
		return store;
	}

	/**
	 * This class allows for setting up the data storage to manage the Overlay items that represent
	 * stores on the map.
	 */
	private final class StoreOverlay extends ItemizedOverlay<OverlayItem> {
		/**
		 * Backs the overlay items; the constructor's list button reads this list directly.
		 */
		private final ArrayList<StoreOverlayItem> mOverlays = new ArrayList<StoreOverlayItem>();

		public StoreOverlay(Drawable defaultMarker) {
			// The marker is anchored at its bottom center on the store's point. populate() is
			// called here too, so the overlay is ready with no items.
			super(ItemizedOverlay.boundCenterBottom(defaultMarker));
			populate();
		}

		public void addOverlay(StoreOverlayItem overlay) {
			mOverlays.add(overlay);
			// populate() after each add makes size() and createItem() include the new item.
			populate();
		}

		/**
		 * Removes all overlay items from consideration for drawing.<br><br>
		 * 
		 * NOTE: for this to take effect, the request must be made with populate().
		 */
		public void clear() {
			mOverlays.clear();
		}

		/**
		 * Items returned must be in order from 0 to size()-1
		 */
		@Override
		protected OverlayItem createItem(int i) {
			return mOverlays.get(i);
		}

		/**
		 * Shows the details of the tapped store.
		 */
		@Override
		protected boolean onTap(int index) {
			boolean consumed = false;
			// Only indexes inside the list open details, always as a map (non-saved) store.
			if (index < size()) {
				StoreOverlayItem sItem = mOverlays.get(index);
				showStoreDetails(sItem.store, false); 
				consumed = true;
			}
			return consumed;
		}

		@Override
		public int size() {
			return mOverlays.size();
		}
	}
}
