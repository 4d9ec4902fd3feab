package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The Class GetProductHowToResponse.
 */
public class GetProductHowToResponse extends BaseModelResponse {

	/** The atg response. */
	@JsonProperty("atgResponse")
	private ProductAndHowToAtgResponse atgResponse;

	/**
	 * Gets the atg response.
	 * 
	 * @return the atg response
	 */
	@JsonProperty("atgResponse")
	public ProductAndHowToAtgResponse getAtgResponse() {
		// Holds the nested "atgResponse" object. It is null when the key is missing.
		return atgResponse;
	}

	/**
	 * Sets the atg response.
	 * 
	 * @param atgResponse
	 *            the new atg response
	 */
	@JsonProperty("atgResponse")
	public void setAtgResponse(ProductAndHowToAtgResponse atgResponse) {
		this.atgResponse = atgResponse;
	}

}
