package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The Class FilterResponseLevelOne.
 */
public class FilterResponseLevelOne extends BaseModelResponse implements
		Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The atg response. */
	@JsonProperty("atgResponse")
	private FilteredListAtgResponse atgResponse;

	/**
	 * Gets the atg response.
	 *
	 * @return the atg response
	 */
	@JsonProperty("atgResponse")
	public FilteredListAtgResponse getAtgResponse() {
		// Holds the whole nested "atgResponse" object. It is null when the key is absent.
		return atgResponse;
	}

	/**
	 * Sets the atg response.
	 *
	 * @param atgResponse the new atg response
	 */
	@JsonProperty("atgResponse")
	public void setAtgResponse(FilteredListAtgResponse atgResponse) {
		this.atgResponse = atgResponse;
	}

}
