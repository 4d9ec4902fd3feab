/*
 * Generic network callback: success delivers a typed result, and failure delivers an
 * AZNetworkErrorCodes value instead.
 */
package com.lanvato.mobile.interfaces;

import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;

public interface NetworkOperation<ResultValue> {
	public void onCompleteSuccess(ResultValue result);
	
	@SuppressWarnings("hiding")
	public void onError(AZNetworkErrorCodes errorCode);
	

}
