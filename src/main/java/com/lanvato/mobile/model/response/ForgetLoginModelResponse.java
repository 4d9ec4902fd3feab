package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown keys are ignored. Only profileID and sessionToken are read from the payload.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ForgetLoginModelResponse extends BaseModelResponse {

	/** The profile id. */
	@JsonProperty("profileID")
	private String profileID;

	/** The session token. */
	@JsonProperty("sessionToken")
	private String sessionToken;

	/**
	 * Gets the profile id.
	 * 
	 * @return the profile id
	 */
	public String getProfileID() {
		// The JSON key is "profileID", with "ID" upper case.
		return profileID;
	}

	/**
	 * Gets the session token.
	 * 
	 * @return the session token
	 */
	public String getSessionToken() {
		// Null when the response has no "sessionToken" key.
		return sessionToken;
	}

	/**
	 * Sets the profile id.
	 * 
	 * @param profileID
	 *            the new profile id
	 */
	public void setProfileID(String profileID) {
		this.profileID = profileID;
	}

	/**
	 * Sets the session token.
	 * 
	 * @param sessionToken
	 *            the new session token
	 */
	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

}
