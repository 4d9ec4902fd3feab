package com.lanvato.mobile.database;

import android.content.Context;

import com.lanvato.mobile.model.response.StateCountryListModelResponse;

/**
 *StatesTableDAO contains supported functions for StatesTable class 
 */
public interface StatesTableDAO {
	/**
	 * Interface fields are implicitly static, so this is one object, distinct from
	 * ProfileTableDAO.lock. Profile and state inserts do not exclude each other.
	 */
	Object lock = new Object();

	/**
	 * Reads the stored states; the result is passed to the callback.
	 * @param context
	 *            used to get the app's internal files directory
	 */

	public void getStateList(Context context);

	/**
	 * Returns true as soon as the save is queued. The write finishes later in the background.
	 */
	public boolean insertStates(Context context,
			StateCountryListModelResponse stateModel);

	/**
	 * CallBack will be notified after reading States JSON parsing completed.
	 */

	public interface StatesCallBack {

		/**
		 * Implement this method to get the Parsed JSON data
		 * 
		 * @param stateModelResponse
		 */
		public void onStatesDataFetched(
				final StateCountryListModelResponse stateModelResponse);

	}

}
