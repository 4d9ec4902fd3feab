/*
 * Reads the selected vehicle and the selected store from the local database on a background
 * thread. It stores them in the static defaults that every AZBaseFragment shares and that the
 * preference views read when they are built.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.AsyncTask;

import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.StoreTable;
import com.lanvato.mobile.database.StoreTableDAO;
import com.lanvato.mobile.database.YMMETable;

/**
	 * The Class LoadDefaults.
	 */
	class AZBaseFragment$LoadDefaults extends AsyncTask<Void, Void, Void> {

		final AZBaseFragment fragment;
		
		/**
		 * Instantiates a new load defaults.
		 *
		 * @param context the context
		 */
		AZBaseFragment$LoadDefaults(AZBaseFragment context){
			fragment = context;
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Void doInBackground(Void... params) {
			AZBaseFragment.sDefaultVehicle= new YMMETable(AZDatabase.getInstance(fragment.getmActivity()).getReadableDatabase()).getSelectedYMME();
			StoreTableDAO StoreTableDAO=new StoreTable();
			AZBaseFragment.sDefaultStore = StoreTableDAO.getSelectedStore(fragment.getmActivity());
			// The store accessor is closed right after its single read.
			StoreTableDAO.closeDB();
			return null;
		}
	}
