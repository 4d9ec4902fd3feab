/*
 * Stores each address as one string in the shared "autozone" preferences under the caller's key,
 * and rebuilds it by splitting on '+'. The inserts hold the base class LOCK, but reads and clearDB
 * do not.
 */
package com.lanvato.mobile.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanvato.mobile.model.request.AddressRequest;
import com.lanvato.mobile.model.response.AddressResponse;
import com.lanvato.mobile.util.AZLogger;

import java.util.regex.Pattern;

public class AddressTable extends BaseSharedPreferenceDAO implements AddressDAO {
	
	/**
	 * Mode 0 is MODE_PRIVATE, so this edits the same preference file as the base class. A null
	 * context makes this a no-op.
	 */
	public  void clearDB(Context context) {
		if(context!=null)
		{
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"autozone", 0);
			SharedPreferences.Editor edit = sharedPreferences.edit();
			edit.remove("shipping_address");
			edit.remove("billing_address");
			edit.commit();
		}
	}




	@Override
	public boolean insertAddress(Context mContext, String key, AddressRequest address) {
		synchronized (LOCK) {
		// The stored text is whatever address.toString() returns, and a null address throws here.
		return writeSharePref(mContext,key,address.toString()); 
	}
	}
	@Override
	public AddressResponse getAddress(Context mContext, String key) {
		AZLogger.debugLog("control", "inside getAddress of com.lanvato.mobile.database.AddressTable");	
		String value=readSharedPref(mContext, key);
		if(!TextUtils.isEmpty(value)){
		// Pattern.quote is needed because '+' is a regex quantifier. For example, "a+b+c" gives
		// [a, b, c], and split drops any trailing empty pieces.
		return new AddressResponse(value.split(Pattern.quote("+")));
		}
		// This also covers a key that holds an empty string.
		return null;

	}
	@Override
	public boolean insertAddress(Context mContext, String key,
			AddressResponse addresses) {
		synchronized (LOCK) {
		AZLogger.debugLog("control", "inside insertAddress of com.lanvato.mobile.database.AddressTable");			
		return writeSharePref(mContext,key,addresses.toString());
	}
	}

}
