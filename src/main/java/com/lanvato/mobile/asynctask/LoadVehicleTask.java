/*
 * Reads all saved vehicles from the database off the UI thread, then stores the list in the left
 * menu model and notifies the listener with the task's option.
 */
package com.lanvato.mobile.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.YMMETable;
import com.lanvato.mobile.interfaces.LeftMenuFlyoutDataChanges;
import com.lanvato.mobile.model.AZLeftMenuFlyoutModel;
import com.lanvato.mobile.model.YMMEModel;

import java.util.List;

public class LoadVehicleTask extends AsyncTask<Void, Void, Void> {
	Context mContext;
	LeftMenuFlyoutDataChanges mLeftMenuFlyoutDataChanges;
	AZLeftMenuFlyoutModel mLeftMenuFlyoutModel;
	List<YMMEModel> mVehicleList;
	String mOption;

	public LoadVehicleTask(String option, Context context,
			LeftMenuFlyoutDataChanges leftMenuFlyoutDataChanges,
			AZLeftMenuFlyoutModel leftMenuFlyoutModel) {
		this.mOption = option;
		this.mContext = context;
		this.mLeftMenuFlyoutDataChanges = leftMenuFlyoutDataChanges;
		this.mLeftMenuFlyoutModel = leftMenuFlyoutModel;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Uses a readable database from the AZDatabase instance; the list is kept in a field for
		// onPostExecute.
		YMMETable ymmeTable = new YMMETable(AZDatabase.getInstance(mContext).getReadableDatabase());
		mVehicleList = ymmeTable.getAllYMME();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		if (mLeftMenuFlyoutModel != null) {
			// The list is set as returned, replacing whatever the model held before.
			mLeftMenuFlyoutModel.setVehicleList(mVehicleList);
		}
		// The listener is notified even when the model is null.
		if (mLeftMenuFlyoutDataChanges != null) {
			mLeftMenuFlyoutDataChanges.onLeftMenuFlyoutDataChanges(
					mLeftMenuFlyoutModel, mOption);
		}

	}
}
