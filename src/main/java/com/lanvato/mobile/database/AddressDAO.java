/*
 * Contract for saving and reading one address under a key the caller picks. The two insert
 * overloads take the request or the response form and report whether the save worked.
 */
package com.lanvato.mobile.database;

import android.content.Context;

import com.lanvato.mobile.model.request.AddressRequest;
import com.lanvato.mobile.model.response.AddressResponse;

public interface AddressDAO {	
	public boolean insertAddress(Context mContext,String key,AddressRequest address);
	public AddressResponse getAddress(Context mContext,String key);	
	public boolean insertAddress(Context context, String key,AddressResponse addresses);

}
