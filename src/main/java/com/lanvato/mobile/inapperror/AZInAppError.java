package com.lanvato.mobile.inapperror;

import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;

/**
 * An error shown to the user: a message and the network error code behind it.
 */
public class AZInAppError {

	private final String mMessage;
	private final AZNetworkErrorCodes mErrorCode;

	public AZInAppError(String message, AZNetworkErrorCodes errorCode) {
		mMessage = message;
		mErrorCode = errorCode;
	}

	public AZNetworkErrorCodes getErrorCode() {
		return mErrorCode;
	}

	/**
	 * The user message.
	 */
	@Override
	public String toString() {
		return mMessage;
	}
}
