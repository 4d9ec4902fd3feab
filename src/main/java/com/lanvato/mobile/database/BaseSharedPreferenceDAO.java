/*
 * Gives subclasses string read and write helpers over the private "autozone" preference file, plus
 * one static LOCK that they hold around writes.
 */
package com.lanvato.mobile.database;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseSharedPreferenceDAO {

	public static final Object LOCK = new Object();

	public String readSharedPref(Context mContext,String key)
	{
		SharedPreferences sharedPreferences=mContext.getSharedPreferences("autozone",Context.MODE_PRIVATE);
		// Returns null when the key has never been written.
		return sharedPreferences.getString(key, null);
	}
	public boolean writeSharePref(Context mContext,String key,String value)
	{
		boolean isSaved;
		SharedPreferences sharedPreferences=mContext.getSharedPreferences("autozone", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit=sharedPreferences.edit();
		edit.putString(key, value);
		// commit() writes to disk right away and returns false if that write fails.
		isSaved=edit.commit();
		return isSaved;
	}
}
