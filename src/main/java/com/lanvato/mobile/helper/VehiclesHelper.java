package com.lanvato.mobile.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.SimpleRoundedBackgroundCursorAdapter;
import com.lanvato.mobile.da.VehiclesMetaData;

/**
 * Helper class that fills a list view with the stored vehicles,
 * lets the user pick the preferred vehicle and builds the context
 * menu for deleting a vehicle or changing its preferred status.
 */
public final class VehiclesHelper {

	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: VehiclesHelper.java,v 1.4.2.2 2010/06/29 22:35:33 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	public static final int DELETE_MENU_ITEM_ID = 32;

	public static final int PREFERRED_MENU_ITEM_ID = 33;

	/**
	 * Activity that is using this helper method.
	 */
	public Activity mContext;

	/**
	 * The vehicle list view.
	 */
	public ListView mVehicleListView;

	/**
	 * The selected vehicle identifier.
	 */
	public long mSelectedVehicleId;

	/**
	 * Context menu listener to either delete or update the preferred status on
	 * a vehicle.
	 */
	public View.OnCreateContextMenuListener mVehicleContextMenuListener = new View.OnCreateContextMenuListener() {
		public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
			final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;	    	
			// For a cursor adapter this is the row's _id. It is kept so the chosen menu action can
			// find the vehicle after the menu closes.
			mSelectedVehicleId = info.id;
			final Cursor vehicleCursor = (Cursor) mVehicleListView.getAdapter().getItem(info.position);
			if (vehicleCursor != null) {
				// The adapter's cursor is shared, so it is moved to the long-pressed row before
				// "selected" is read.
				vehicleCursor.moveToPosition(info.position);
				menu.setHeaderTitle(R.string.modify_vehicle_header);
				menu.add(0, DELETE_MENU_ITEM_ID, 0, R.string.delete_vehicle).setAlphabeticShortcut('d');
				final int selectedIndex = vehicleCursor.getColumnIndex("selected");
				final MenuItem preferred = menu.add(0, PREFERRED_MENU_ITEM_ID, 1, R.string.preferred);
				// The preferred item is shown checked when the row's selected value is above zero.
				preferred.setAlphabeticShortcut('p').setCheckable(true).setChecked(vehicleCursor.getInt(selectedIndex) > 0);
			}
		}
	};

	/**
	 * Constructs a new vehicle helper for the provided activity.
	 * @param context the associated activity
	 * @param vehiclesView the vehicle list view
	 */
	public VehiclesHelper(final Activity context, final ListView vehiclesView) {
		mContext = context;
		// mContext must already be set, because setup reads it.
		setupVehicleList(vehiclesView);
	}

	/**
	 * Configures the vehicle list, adding registrations and columns.
	 * @param vehiclesView the vehicles list view
	 */
	private final void setupVehicleList(final ListView vehiclesView) {
		mVehicleListView = vehiclesView;
		final Activity context = mContext;	
		final ContentResolver contentResolver = context.getContentResolver();
		vehiclesView.setOnCreateContextMenuListener(mVehicleContextMenuListener);
		vehiclesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		    	//Make the clicked vehicle the preferred one unless it already is
		    	final CheckedTextView selectedView = (CheckedTextView) view.findViewById(R.id.selected_checkbox);
		    	// A click on the vehicle that is already preferred, or on a row without the
		    	// checkbox, changes nothing.
		    	if ((selectedView != null) && (!selectedView.isChecked())) {
		    		final ContentValues values = new ContentValues(1);
		    		//Reset other vehicles to not selected
		    		values.put("selected", 0);
		    		// Every vehicle is cleared first and then the clicked one is set, so one
		    		// vehicle ends up preferred. Swapping the two updates would clear the new
		    		// choice.
		    		contentResolver.update(VehiclesMetaData.CONTENT_URI, values, null, null);
		    		final Uri vehicleUri = ContentUris.withAppendedId(VehiclesMetaData.CONTENT_URI, id);
		    		values.put("selected", 1);
		    		contentResolver.update(vehicleUri, values, null, null);
		    	}
			}
		});
		// The aliases text1..text3 join several columns into the three display lines. Newest years
		// come first.
		final Cursor vehicleCursor = context.managedQuery(
				VehiclesMetaData.CONTENT_URI, 
				new String[] {
						"_id",
						"(year || \" \" || make_desc) as text1",
						"(model_desc || \" \" || sub_model) as text2",
						"(engine_cyl_code || \" \" || engine_type || \" \" || engine_liter) as text3",
						"selected"
				}, 
				null, 
				null, 
				"year DESC"
		);
		
		// The column names and view ids pair up by position.
		final SimpleRoundedBackgroundCursorAdapter vehicleCursorAdapter = new SimpleRoundedBackgroundCursorAdapter(context,
				R.layout.vehicle_list_row, vehicleCursor, new String[] {"text1", "text2", "text3", "selected"},
            	new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.selected_checkbox });
		vehicleCursorAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			// Only the selected column is bound here. Returning false for every other column
			// leaves the default text binding in place. The checkbox is hidden unless the vehicle
			// is preferred.
			public boolean setViewValue(final View view, final Cursor cursor, final int columnIndex) {
				boolean handled = false;
				final int selectedIndex = cursor.getColumnIndex("selected");
				if (selectedIndex == columnIndex) {
					final CheckedTextView checkBox = (CheckedTextView) view;
					final int index = cursor.getInt(selectedIndex);
					if (index <= 0) {
						checkBox.setVisibility(View.GONE);
						checkBox.setChecked(false);
					} else {
						checkBox.setVisibility(View.VISIBLE);
						checkBox.setChecked(true);
					}
					handled = true;
				}
				return handled;
			}
		});
		
		vehiclesView.setAdapter(vehicleCursorAdapter);
	}

}
