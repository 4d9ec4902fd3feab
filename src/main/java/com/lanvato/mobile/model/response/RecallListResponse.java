/*
 * Extends BaseModelResponse with a list of RecallModelResponse entries under the JSON key
 * "atgResponse".
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class RecallListResponse extends BaseModelResponse{

	/**
	 * Starts as an empty ArrayList so a missing key leaves an empty list instead of null.
	 */
	@JsonProperty("atgResponse")
	private List<RecallModelResponse>	atgResponse		= new ArrayList<RecallModelResponse>();

	@JsonProperty("atgResponse")
	public List<RecallModelResponse> getAtgResponse() {
		return atgResponse;
	}

	@JsonProperty("atgResponse")
	public void setAtgResponse(List<RecallModelResponse> atgResponse) {
		this.atgResponse = atgResponse;
	}

}
