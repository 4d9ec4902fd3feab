package com.lanvato.mobile.inapperror;

/**
 * Represents that errors that can occur in the network communication layer
 * 
 */
public class NetworkError {
		
	/**
	 * Passed to NetworkOperation.onError. The second group holds the HTTP-style server failures,
	 * and NO_ERROR is also a member.
	 */
	public static enum AZNetworkErrorCodes {
		CLIENT_PROTOCOL_EXCEPTION, DECRYPT_ERROR, ENCRYP_ERROR, FAIL_STATUS, FORM_ERROR, IO_EXCEPTION, NETWORK_EXCEPTION, NO_ERROR, NO_NETWORK, REQUEST_ERROR, SERVER_ERROR, TIME_OUT, UNSUPPORTED_ENCODING_EXCEPTION, 
		//Internal Server errors
		BAD_REQUEST, UNAUTHORIZED, FORBIDDEN, NOT_FOUND, GONE, INTERNAL_SERVER_ERROR, NOT_IMPLEMENTED, SERVER_UNAVAILABLE, PERMISSION_DENIED
	}
	
}
