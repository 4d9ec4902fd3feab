/*
 * Reads the selected store from the database in the background, then on the UI thread builds a
 * Store from it for the left menu model and tells the listener, passing back the option given at
 * construction.
 */
package com.lanvato.mobile.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvato.mobile.database.StoreTable;
import com.lanvato.mobile.database.StoreTableDAO;
import com.lanvato.mobile.interfaces.LeftMenuFlyoutDataChanges;
import com.lanvato.mobile.model.AZLeftMenuFlyoutModel;
import com.lanvato.mobile.model.Store;
import com.lanvato.mobile.model.response.StoreModelResponse;
import com.lanvato.mobile.ui.fragment.AZStoreResultFragment;

public class LoadStoreTask extends AsyncTask<Void, Void, Void> {
	Context mContext;
	LeftMenuFlyoutDataChanges mLeftMenuFlyoutDataChanges;
	AZLeftMenuFlyoutModel mLeftMenuFlyoutModel;
	StoreModelResponse mStoreModelRes;
	String mOption;

	public LoadStoreTask(String option, Context context,
			LeftMenuFlyoutDataChanges leftMenuFlyoutDataChanges,
			AZLeftMenuFlyoutModel leftMenuFlyoutModel) {
		this.mOption = option;
		this.mContext = context;
		this.mLeftMenuFlyoutDataChanges = leftMenuFlyoutDataChanges;
		this.mLeftMenuFlyoutModel = leftMenuFlyoutModel;
	}

	@Override
	protected Void doInBackground(Void... params) {

		StoreTableDAO storeTable = new StoreTable();
		mStoreModelRes = storeTable.getSelectedStoreSync(mContext);
		// The DAO is closed right after its one read, since the task keeps only the response.
		storeTable.closeDB();

		return null;

	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		if (mLeftMenuFlyoutModel != null) {
			if (mStoreModelRes != null) {
				Store store = new Store();
				store.setAddress(mStoreModelRes.getAddress());
				store.setCity(mStoreModelRes.getCity());
				store.setPhoneNo(mStoreModelRes.getPhone());
				// Opening hours text comes from AZStoreResultFragment.getTime for OPEN_TIME, using
				// the context and the response.
				store.setStoreOpenInfo(AZStoreResultFragment.getTime(mContext,
						mStoreModelRes,
						AZStoreResultFragment.TIME_CATEGORIES.OPEN_TIME));
				store.setZipCode(mStoreModelRes.getZipCode());
				store.setState(mStoreModelRes.getState());
				mLeftMenuFlyoutModel.setStore(store);
			} else {
				// No selected store clears any previous store in the model rather than keeping it.
				mLeftMenuFlyoutModel.setStore(null);
			}
		}

		// The listener is called whether or not a store was found.
		if (mLeftMenuFlyoutDataChanges != null) {
			mLeftMenuFlyoutDataChanges.onLeftMenuFlyoutDataChanges(
					mLeftMenuFlyoutModel, mOption);
		}

	}
}
