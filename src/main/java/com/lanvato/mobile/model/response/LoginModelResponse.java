/*
 * Carries the profile id and session token returned by a login call, bound by Jackson through the
 * annotated private fields; other keys in the response are ignored.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginModelResponse extends BaseModelResponse {

	@JsonProperty("profileID")
	private String profileID;

	@JsonProperty("sessionToken")
	private String sessionToken;

	public String getProfileID() {
		return profileID;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setProfileID(String profileID) {
		this.profileID = profileID;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

}
