package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Base model class - common fields are added here
 * 
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseModel {

	/**
	 * Shared by every subclass. ignoreUnknown lets extra JSON keys pass without failing
	 * deserialisation.
	 */
	protected String userToken;


	/**
	 * Return user token
	 * 
	 * @return
	 */

	public String getUserToken() {
		return userToken;
	}



	/**
	 * Set user token
	 * 
	 * @param userToken
	 */

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

}
