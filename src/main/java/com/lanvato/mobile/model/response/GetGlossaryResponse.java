package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This class is used to get the list of glossaryList.
 * 
 * 
 */
/**
 * The Class GetGlossaryResponse.
 */
public class GetGlossaryResponse extends BaseModelResponse {

	/** The atg response. */
	@JsonProperty("atgResponse")
	private GetGlossaryAtgResponseResponse atgResponse;

	/**
	 * Gets the atg response.
	 *
	 * @return the atg response
	 */
	@JsonProperty("atgResponse")
	public GetGlossaryAtgResponseResponse getAtgResponse() {
		// The "atgResponse" object wraps both the glossary and its alphabet list. It is null when
		// absent.
		return atgResponse;
	}

	/**
	 * Sets the atg response.
	 *
	 * @param atgResponse the new atg response
	 */
	@JsonProperty("atgResponse")
	public void setAtgResponse(GetGlossaryAtgResponseResponse atgResponse) {
		this.atgResponse = atgResponse;
	}

}
