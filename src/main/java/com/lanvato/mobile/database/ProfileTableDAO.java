package com.lanvato.mobile.database;

import android.content.Context;

import com.lanvato.mobile.model.response.GetProfileModelResponse;

/**
 *ProfileTableDAO contains supported functions for ProfileTable class 
 */
public interface ProfileTableDAO {

	/**
	 * Lock shared by the insert operations.
	 */
	Object lock = new Object();

	/**
	 * @param context
	 *            used to get the app's internal files directory
	 * @return the stored profile, or null if it could not be read
	 */
	GetProfileModelResponse getProfileDataSync(Context context);

	/**
	 * Returns at once. The parsed profile, or null, reaches ProfileCallBack on the main thread.
	 */
	public void getProfileData(Context context);

	/**
	 * Returns true once the write is queued, not when it completes.
	 */
	public boolean insertProfileData(Context context, GetProfileModelResponse profileModel);

	public boolean removeProfileData(Context context);

	/**
	 * Deletes the existing file first, then saves through insertProfileData.
	 */
	public boolean updateProfileData(Context context, GetProfileModelResponse profileModel);

	public interface ProfileCallBack {
		/** This callback is notified, after completely reading the data from
		 * PROFILE_JSON and after parsing, fetched data is passed to
		 * this method
		 * @param profileModelResult
		 */
		public void onProfileDataFetched(
				final GetProfileModelResponse profileModelResult);
	}

}
