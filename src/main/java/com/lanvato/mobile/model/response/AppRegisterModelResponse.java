/*
 * Jackson-mapped app registration reply carrying a session id and a secure token. It implements
 * Serializable itself instead of extending BaseModelResponse, so it has no result, message or form
 * error fields.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppRegisterModelResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@JsonProperty("sessionId")
	private String sessionId;
	
	@JsonProperty("secureToken")
	private String secureToken;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSecureToken() {
		return secureToken;
	}

	public void setSecureToken(String secureToken) {
		this.secureToken = secureToken;
	}
	
}
