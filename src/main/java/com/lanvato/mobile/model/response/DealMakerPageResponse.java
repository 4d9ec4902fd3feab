/*
 * Wraps the deal-maker payload, which arrives under the JSON key "atgResponse".
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class DealMakerPageResponse extends BaseModelResponse {

	/**
	 * The payload stays null if the key is missing, so read it through a null check.
	 */
	@JsonProperty("atgResponse")
	private DealMakerResponse atgResponse;

	public DealMakerResponse getAtgResponse() {
		return atgResponse;
	}

	public void setAtgResponse(DealMakerResponse atgResponse) {
		this.atgResponse = atgResponse;
	}

}
