/*
 * Loads the stored profile off the UI thread, then on the UI thread copies its name and email into
 * the left menu model and notifies the listener with the option it was created with.
 */
package com.lanvato.mobile.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvato.mobile.database.ProfileTable;
import com.lanvato.mobile.interfaces.LeftMenuFlyoutDataChanges;
import com.lanvato.mobile.model.AZLeftMenuFlyoutModel;
import com.lanvato.mobile.model.Profile;
import com.lanvato.mobile.model.response.GetProfileModelResponse;

public class LoadProfileTask extends AsyncTask<Void, Void, Void> {
	Context mContext;
	LeftMenuFlyoutDataChanges mLeftMenuFlyoutDataChanges;

	AZLeftMenuFlyoutModel mLeftMenuFlyoutModel;
	GetProfileModelResponse mGetProfileModelRes;
	String mOption;

	public LoadProfileTask(String option, Context context,
			LeftMenuFlyoutDataChanges leftMenuFlyoutDataChanges,
			AZLeftMenuFlyoutModel leftMenuFlyoutModel) {
		this.mOption = option;
		this.mContext = context;
		this.mLeftMenuFlyoutDataChanges = leftMenuFlyoutDataChanges;
		this.mLeftMenuFlyoutModel = leftMenuFlyoutModel;
	}

	@Override
	protected Void doInBackground(Void... params) {
		ProfileTable profileTable = new ProfileTable(null);
		// Kept in a field because doInBackground returns Void; onPostExecute reads it afterwards.
		mGetProfileModelRes = profileTable.getProfileDataSync(mContext);

		return null;

	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// When either the model or the profile is null the model is left unchanged, yet the
		// listener below is still called.
		if (mLeftMenuFlyoutModel != null && mGetProfileModelRes != null) {
			Profile profile = new Profile();
			profile.setEmail(mGetProfileModelRes.getEmail());
			profile.setFirstName(mGetProfileModelRes.getFirstName());
			profile.setLastName(mGetProfileModelRes.getLastName());
			profile.setMiddleName(mGetProfileModelRes.getMiddleName());
			mLeftMenuFlyoutModel.setProfile(profile);
			// The email goes into both the Profile and the model's logged email.
			mLeftMenuFlyoutModel.setLoggedEmail(mGetProfileModelRes.getEmail());
		}
		if (mLeftMenuFlyoutDataChanges != null) {
			mLeftMenuFlyoutDataChanges.onLeftMenuFlyoutDataChanges(
					mLeftMenuFlyoutModel, mOption);
		}
	}
}
