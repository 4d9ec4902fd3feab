/*
 * Drives a step-by-step vehicle lookup inside a ViewFlipper: years, then makes, models and
 * engines, and finally vehicles. Each list is pushed onto the flipper when the user picks an item
 * in the list before it. Each pick clears the next list, shows a cancelable progress dialog and
 * starts a YmmeContentRetriever with mAZCatalogPIN and the chosen id. Results, errors and
 * completion come back through mUiHandler, which fills whichever list is on top. Choosing a
 * vehicle stores it as the selected row in the vehicles content provider, removes the pushed lists
 * and notifies an optional callback handler; startYmmeLookup must run first because it records
 * where the pushed lists begin.
 */
package com.lanvato.mobile.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.EngineListAdapter;
import com.lanvato.mobile.adapter.RoundedCornerArrayAdapter;
import com.lanvato.mobile.bo.Engine;
import com.lanvato.mobile.bo.Make;
import com.lanvato.mobile.bo.Model;
import com.lanvato.mobile.bo.Vehicle;
import com.lanvato.mobile.bo.Year;
import com.lanvato.mobile.da.VehiclesMetaData;
import com.lanvato.mobile.view.HomeView;

import java.util.ArrayList;
import java.util.HashSet;

public final class YmmeHelper {
	/**
	 * Message codes for mClearHandler; each one empties the adapter of one list.
	 */
	private static final int CLEAR_YEARS = 1001;
	private static final int CLEAR_MAKES = 1002;
	private static final int CLEAR_MODELS = 1003;
	private static final int CLEAR_ENGINES = 1004;
	private static final int CLEAR_VEHICLES = 1005;
	/**
	 * Message codes handled by mUiHandler, alongside BaseRemoteContentRetriever.ERROR and DONE.
	 */
	public static final int YMME_ROW_ID = 301;
	public static final int EMPTY_VEHICLE = 303;
	public static final int VEHICLE_ROWS_ID = 304;
	private final Activity mContext;
	private ProgressDialog mYmmeDialog;
	private ArrayAdapter<Object> mYearsAdapter, mMakesAdapter, mModelsAdapter, mVehiclesAdapter;
	private EngineListAdapter mEnginesAdapter;
	private final ViewFlipper mFlipper;
	private final ListView mYearList, mMakeList, mModelList, mEngineList, mVehiclesList;
	/**
	 * When true, selectVehicle also removes the flipper child just below the year list and shows
	 * child 0 afterwards.
	 */
	private boolean mReturnHome;
	/**
	 * mFirstIndex is the flipper index recorded for the year list at lookup start, and mLastIndex
	 * is the index of the last list pushed; selectVehicle removes that range.
	 */
	private int mFirstIndex, mLastIndex;
	private Handler mActivityCallbackHandler;
	private final LayoutInflater mLayoutInflater;
	/**
	 * The constructor overwrites this from a string resource, and every retriever call passes it
	 * as its first argument.
	 */
	private int mAZCatalogPIN = 678027;
	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: YmmeHelper.java,v 1.6.2.6 2010/10/01 21:40:38 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";
	public YmmeHelper(Activity c, ViewFlipper flipper)
	{
		mContext = c;
		// Integer.valueOf throws NumberFormatException if the resource text is not an integer.
		mAZCatalogPIN = Integer.valueOf(mContext.getString(R.string.az_catalog_pin));
		mFlipper = flipper;
		mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The lists are inflated once and reused, so each lookup step adds or moves the same view
		// instead of creating a new one.
		mYearList = (ListView)mLayoutInflater.inflate(R.layout.years_view, null);
		mMakeList = (ListView)mLayoutInflater.inflate(R.layout.makes_view, null);
		mModelList = (ListView)mLayoutInflater.inflate(R.layout.models_view, null);
		mEngineList = (ListView)mLayoutInflater.inflate(R.layout.engines_view, null);
		mVehiclesList = (ListView)mLayoutInflater.inflate(R.layout.vehicles_view, null);
		// Each setup method assigns its adapter field, and both handlers rely on those fields
		// being set before any message arrives.
		setupYearListView();
		setupMakeListView();
		setupModelListView();
		setupEngineListView();
		setupVehicleListView();
	}
	/**
	 * The clear is queued rather than run inline, so it happens after the click callback returns.
	 * Assuming the retriever posts to this same looper, the clear is handled before any rows it
	 * later sends.
	 */
	private final Handler mClearHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
				case CLEAR_YEARS:
					mYearsAdapter.clear();
					mYearsAdapter.notifyDataSetChanged();
					break;
				case CLEAR_MAKES:
					mMakesAdapter.clear();
					mMakesAdapter.notifyDataSetChanged();
					break;
				case CLEAR_MODELS:
					mModelsAdapter.clear();
					mModelsAdapter.notifyDataSetChanged();
					break;
				case CLEAR_ENGINES:
					mEnginesAdapter.clear();
					mEnginesAdapter.notifyDataSetChanged();
					break;
				case CLEAR_VEHICLES:
					mVehiclesAdapter.clear();
					mVehiclesAdapter.notifyDataSetChanged();
					break;
				default:
					Log.w(getClass().getSimpleName(), "Unknown message sent to 'clearHandler'... [" + msg.what + "]");
			}
		}
	};
	
	/**
	 * Clearing the reference lets the DONE case skip a dialog the user has already cancelled.
	 */
	private final DialogInterface.OnCancelListener mDialogCancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			mYmmeDialog = null;
		}
	};
	
	/**
	 * Dismissal also clears the reference, so mYmmeDialog is non-null only while a dialog is open.
	 */
	private final DialogInterface.OnDismissListener mDialogDismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			mYmmeDialog = null;
		}
	};
	private final Handler mUiHandler = new Handler(){
	   	private BaseAdapter getCurrentArrayAdapter() {
	  		// Each step appends its list at the end of the flipper, so the last child is the list
	  		// that is awaiting rows.
	  		View currentView = mFlipper.getChildAt(mFlipper.getChildCount() - 1);
	   		int currentId = currentView.getId();
	   		BaseAdapter tmpAdapter;
	   		
	   		switch(currentId)
	   		{
	   			case R.id.years_list:
	   				tmpAdapter = mYearsAdapter;
	   				break;
	   			case R.id.makes_list:
	   				tmpAdapter = mMakesAdapter;
	   				break;
	   			case R.id.models_list:
	   				tmpAdapter = mModelsAdapter;
	   				break;
	   			case R.id.engines_list:
	   				tmpAdapter = mModelsAdapter;
	   				break;
	   			case R.id.vehicles_list:
	   				tmpAdapter = mVehiclesAdapter;
	   				break;
	   			default:
	   				tmpAdapter = mYearsAdapter;
	   				break;
	   		}
	   		
			return tmpAdapter;
	   	}
	   	
		@Override
		public void handleMessage(Message msg) {
			// The adapter is resolved before the message type is checked; the ERROR case also uses
			// it to decide whether to pop the top list.
			final BaseAdapter adapter = getCurrentArrayAdapter();
			switch (msg.what)
			{
				case YMME_ROW_ID:
					// An ArrayList payload is copied item by item into the top adapter, an Engine
					// goes straight to mEnginesAdapter, and any other object is appended as a
					// single item.
					if(msg.obj instanceof ArrayList<?> )
					{
						final ArrayAdapter<Object> yearsAdapter = (ArrayAdapter<Object>)adapter;
						final ArrayList<Year> years = (ArrayList<Year>)msg.obj;
						int size;
						// An empty list adds nothing, but the top list is still shown and
						// refreshed below.
						if((size = years.size()) > 0)
						{
							for (int i = 0; i < size; i++)
							{
								yearsAdapter.add(years.get(i));
							}
						}
					}
					else if(msg.obj instanceof Engine)
					{
						mEnginesAdapter.add((Engine)msg.obj);
					}
					else
						((ArrayAdapter<Object>)adapter).add(msg.obj);
					// addView does not change the displayed child, so the newest list is brought
					// to the front here.
					mFlipper.setDisplayedChild(mFlipper.getChildCount()-1);
					adapter.notifyDataSetChanged();
					break;
				// On OK, the top list is removed only if it received no rows, so a partly filled
				// list stays on screen.
				case BaseRemoteContentRetriever.ERROR:
					AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(mContext);
					alertDlgBuilder.setTitle(R.string.error_dlg_title);
					alertDlgBuilder.setMessage(R.string.ymme_error_msg);
					alertDlgBuilder.setIcon(android.R.drawable.ic_dialog_alert);
					alertDlgBuilder.setNegativeButton(R.string.ok_button, new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if(adapter.isEmpty())
								mFlipper.removeViewAt(mFlipper.getChildCount()-1);
						}});
					alertDlgBuilder.show();
					break;
				case EMPTY_VEHICLE:
					alertDlgBuilder = new AlertDialog.Builder(mContext);
					alertDlgBuilder.setTitle(R.string.error_dlg_title);
					alertDlgBuilder.setMessage(R.string.no_vehicles_found);
					alertDlgBuilder.setIcon(android.R.drawable.ic_dialog_alert);
					alertDlgBuilder.setNegativeButton(R.string.ok_button, new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {}});
					alertDlgBuilder.show();
					break;
				case VEHICLE_ROWS_ID:
					// Example: rows with ids 7, 7 and 9 give the set {7, 9} of size 2, so the list
					// is shown. Rows with ids 7 and 7 give a set of size 1, so the first row is
					// selected at once.
					final ArrayList<Vehicle> vehicles = (ArrayList<Vehicle>)msg.obj;
					final int size = vehicles.size();
					final HashSet<Integer> vehicleIds = new HashSet<Integer>(size);
					
					for(int i = 0; i < size; i++)
						vehicleIds.add(Integer.valueOf(vehicles.get(i).id));
					
					// Only let the user choose when the rows describe more than one distinct vehicle
					if(vehicleIds.size() > 1)
					{
						// The vehicle list is inserted at the current child count, which puts it
						// on top where getCurrentArrayAdapter looks.
						final int index = mFlipper.getChildCount();

						for(int i = 0; i < size; i++)
							mVehiclesAdapter.add(vehicles.get(i));
						
						mFlipper.addView(mVehiclesList, index);
						mFlipper.setDisplayedChild(index);
					}
					else
						selectVehicle(vehicles.get(0));

					break;
				// The null check covers a dialog that cancel or dismiss has already cleared.
				case BaseRemoteContentRetriever.DONE:
					if(mYmmeDialog != null && mYmmeDialog.isShowing())
						mYmmeDialog.dismiss();
					break;
				default:
					Log.w(getClass().getSimpleName(), "Unrecognized message received by vehicle lookup handler!");
			}
		}
	};
	
	/**
	 * A new vehicle is inserted with selected set to 1, after every other selected row is reset. A
	 * vehicle that already exists is not inserted; the user sees a notice instead.
	 */
	private void selectVehicle(Vehicle v)
	{
		if(!vehicleExists(v))
		{
			ContentValues values = new ContentValues(14);
			values.put("year", v.year);
			values.put("make_id", v.makeId);
			values.put("make_desc", v.makeName);
			values.put("model_id", v.modelId);
			values.put("model_desc", v.modelName);
			values.put("engine_cyl", v.cylinders);
			values.put("engine_liter", v.engineLiters);
			values.put("engine_type", v.engineType);
			values.put("engine_cyl_code", v.cylinderCode);
			values.put("sub_model", v.subModel);
			values.put("fuel_type", v.fuelType);
			values.put("aaia_id", v.aaiaId);
			values.put("az_vehicle_id", v.id);
			values.put("selected", 1);
			
			// Unselecting must come before the insert, or the update would also reset the new
			// row's selected flag.
			unselectAllVehicles();
			mContext.getContentResolver().insert(VehiclesMetaData.CONTENT_URI, values);
		}
		else
			showVehicleExistsDialog(v);
		
		// Drop the lookup views that were pushed onto the flipper and go back
		mFirstIndex = mReturnHome ? mFirstIndex - 1 : mFirstIndex;
		mFlipper.removeViews(mFirstIndex, (mLastIndex - mFirstIndex) + 1);
		mFlipper.setDisplayedChild(((mFirstIndex == 0 || mFirstIndex >= 4) || mReturnHome) ? 0 : mFirstIndex-1);
		
		if(mReturnHome && mContext instanceof HomeView)
			((HomeView)mContext).resetSelectedItems();
		
		// Tell the caller that the vehicle selection changed
		if(mActivityCallbackHandler != null)
			mActivityCallbackHandler.sendEmptyMessage(HomeView.VEHICLE_SELECTED);
	}
	
	/**
	 * Resets the selected flag on every row where it is 1.
	 */
	private final void unselectAllVehicles()
	{
		ContentValues values = new ContentValues(1);
		values.put("selected", 0);
		
		mContext.getContentResolver().update(VehiclesMetaData.CONTENT_URI, values, "selected = ?", new String[] {String.valueOf(1)});
	}
	
	/**
	 * Picking an engine pushes no list here; the vehicle list is added only in the VEHICLE_ROWS_ID
	 * case, and only when the rows hold more than one distinct vehicle.
	 */
	private final void setupEngineListView() {
		mEngineList.setAdapter(mEnginesAdapter = new EngineListAdapter(mContext));
		mEngineList.setClickable(true);
		mEngineList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mClearHandler.sendEmptyMessage(CLEAR_VEHICLES);							
				mYmmeDialog = ProgressDialog.show(mContext, null, "Loading Vehicles...", true, true);
				mYmmeDialog.setOnCancelListener(mDialogCancelListener);
				mYmmeDialog.setOnDismissListener(mDialogDismissListener);
				Engine e = (Engine)parent.getItemAtPosition(position);
				new YmmeContentRetriever(mContext, R.string.vehicles_url, mUiHandler, new Object[] {mAZCatalogPIN, e.id}).execute();
			}
		});
	}
	
	/**
	 * Picking a make pushes the model list. If the model list is already in the flipper, it is
	 * first removed so it is added again at the end. Example: with 4 children, models among them,
	 * it is removed, the count drops to 3, and it is re-added at index 3.
	 */
	private final void setupMakeListView() {
		mMakeList.setAdapter(mMakesAdapter = new RoundedCornerArrayAdapter(mContext, R.layout.simple_white_list_item_1));
		mMakeList.setClickable(true);
		mMakeList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mClearHandler.sendEmptyMessage(CLEAR_MODELS);							
				mYmmeDialog = ProgressDialog.show(mContext, null, "Loading Models...", true, true);
				mYmmeDialog.setOnCancelListener(mDialogCancelListener);
				mYmmeDialog.setOnDismissListener(mDialogDismissListener);
				Make m = (Make)parent.getItemAtPosition(position);
				mLastIndex = mFlipper.getChildCount();
				if(mFlipper.indexOfChild(mModelList) > -1)
				{
					mFlipper.removeView(mModelList);
					mLastIndex = mFlipper.getChildCount();
				}
				mFlipper.addView(mModelList, mLastIndex);
				new YmmeContentRetriever(mContext, R.string.models_url, mUiHandler, new Object[] {mAZCatalogPIN, m.id}).execute();
			}
		});
	}
	
	/**
	 * Same pattern one level down: picking a model pushes the engine list and requests engines for
	 * the model id.
	 */
	private final void setupModelListView() {
		mModelList.setAdapter(mModelsAdapter = new RoundedCornerArrayAdapter(mContext, R.layout.simple_white_list_item_1));
		mModelList.setClickable(true);
		mModelList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mClearHandler.sendEmptyMessage(CLEAR_ENGINES);							
				mYmmeDialog = ProgressDialog.show(mContext, null, "Loading Engines...", true, true);
				mYmmeDialog.setOnCancelListener(mDialogCancelListener);
				mYmmeDialog.setOnDismissListener(mDialogDismissListener);
				Model m = (Model)parent.getItemAtPosition(position);
				mLastIndex = mFlipper.getChildCount();
				if(mFlipper.indexOfChild(mEngineList) > -1)
				{
					mFlipper.removeView(mEngineList);
					mLastIndex = mFlipper.getChildCount();
				}
				mFlipper.addView(mEngineList, mLastIndex);
				new YmmeContentRetriever(mContext, R.string.engines_url, mUiHandler, new Object[] {mAZCatalogPIN, m.id}).execute();
			}
		});
	}
	/**
	 * Picking a vehicle from the list selects it directly, with no further request.
	 */
	private final void setupVehicleListView() {
		mVehiclesList.setAdapter(mVehiclesAdapter = new RoundedCornerArrayAdapter(mContext, R.layout.simple_white_list_item_1));
		mVehiclesList.setClickable(true);
		mVehiclesList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectVehicle((Vehicle)(parent.getItemAtPosition(position)));
			}
		});
	}
	
	/**
	 * Same pattern as the make and model lists: picking a year pushes the make list and requests
	 * makes for the year id.
	 */
	private void setupYearListView() {
		mYearList.setAdapter(mYearsAdapter = new RoundedCornerArrayAdapter(mContext, R.layout.simple_white_list_item_1));
		mYearList.setClickable(true);
		mYearList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mClearHandler.sendEmptyMessage(CLEAR_MAKES);
				mYmmeDialog = ProgressDialog.show(mContext, null, "Loading Makes...", true, true);
				mYmmeDialog.setOnCancelListener(mDialogCancelListener);
				mYmmeDialog.setOnDismissListener(mDialogDismissListener);

				Year y = (Year)parent.getItemAtPosition(position);
				mLastIndex = mFlipper.getChildCount();
				if(mFlipper.indexOfChild(mMakeList) > -1)
				{
					mFlipper.removeView(mMakeList);
					mLastIndex = mFlipper.getChildCount();
				}
				mFlipper.addView(mMakeList, mLastIndex);
				new YmmeContentRetriever(mContext, R.string.makes_url, mUiHandler, new Object[] {mAZCatalogPIN, y.id}).execute();
			}
		});
	}
	
    /**
     * Fills the message with the matching vehicle's year, make, model, sub model and engine
     * fields; the OK button has no listener and only closes the dialog.
     */
    private final void showVehicleExistsDialog(Vehicle v) {
		AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(mContext);
		alertDlgBuilder.setTitle(R.string.warning_dlg_title);
		alertDlgBuilder.setMessage(mContext.getResources().getString(R.string.vehicle_exists, v.year, v.makeName,
				                   v.modelName, v.subModel, v.cylinderCode, v.engineType, v.engineLiters));
		alertDlgBuilder.setIcon(android.R.drawable.ic_dialog_info);
		alertDlgBuilder.setNegativeButton(R.string.ok_button, null);
		alertDlgBuilder.show();
	}
	
    /**
     * Starts a lookup by recording the return mode and the callback, then pushing the year list.
     * When the year list is not yet in the flipper, mFirstIndex and mLastIndex both equal the
     * index it is added at.
     */
    public void startYmmeLookup(Handler activityCallbackHandler, boolean returnHome) {
		mReturnHome = returnHome;
		mActivityCallbackHandler = activityCallbackHandler;
		mClearHandler.sendEmptyMessage(CLEAR_YEARS);
		mYmmeDialog = ProgressDialog.show(mContext, null, "Loading Years...", true, true);
		mYmmeDialog.setOnCancelListener(mDialogCancelListener);
		mYmmeDialog.setOnDismissListener(mDialogDismissListener);
		mFirstIndex = mLastIndex = mFlipper.getChildCount();
		if(mFlipper.indexOfChild(mYearList) > -1) 
		{
			mFlipper.removeView(mYearList);
			mLastIndex = mFlipper.getChildCount();
		}
		mFlipper.addView(mYearList, mLastIndex);		
		// The year request takes only the catalog PIN and no parent id.
		new YmmeContentRetriever(mContext, R.string.years_url, mUiHandler, new Object[] {mAZCatalogPIN}).execute();
	}

    /**
     * Runs a lookup with no callback handler, without returning to child 0.
     */
    public void startYmmeLookup() {
		startYmmeLookup(null, false);
	}
    
    /**
     * Counts stored rows that match on year, make_id, model_id and az_vehicle_id; engine fields
     * are not compared. A null cursor gives false, so selectVehicle then inserts the row.
     */
    private final boolean vehicleExists(Vehicle v) {
    	boolean returnVal = false;
    	final Cursor c = mContext.getContentResolver().query(VehiclesMetaData.CONTENT_URI, new String[] {"COUNT(_id)"}, 
                		"year=? and make_id=? and model_id=? and az_vehicle_id=?",
                		new String[] {String.valueOf(v.year),
                					  String.valueOf(v.makeId),
                					  String.valueOf(v.modelId),
                					  String.valueOf(v.id)}, null);
    	
    	if(c != null)
    	{
    		// COUNT returns one row, and true needs that count to be above zero.
    		if(c.getCount() == 1 && c.moveToFirst() && c.getInt(0) > 0)
    			returnVal = true;
    		
    		c.close();
    	}
    	
    	return returnVal;
    }
}
