/*
 * Serializable wrapper holding one RepairHelpLandingResponse under the JSON key "atgResponse".
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class RepairHelpHomeResponse implements Serializable{

	private static final long	serialVersionUID	= 1L;
	/**
	 * No default is set, so this stays null when the payload lacks "atgResponse"; callers should
	 * check it before reading.
	 */
	@JsonProperty("atgResponse")
	private RepairHelpLandingResponse atgResponse;

	/**
	 * 
	 * @return
	 *     The atgResponse
	 */
	@JsonProperty("atgResponse")
	public RepairHelpLandingResponse getAtgResponse() {
		return atgResponse;
	}

	/**
	 * 
	 * @param atgResponse
	 *     The atgResponse
	 */
	@JsonProperty("atgResponse")
	public void setAtgResponse(RepairHelpLandingResponse atgResponse) {
		this.atgResponse = atgResponse;
	}

}
