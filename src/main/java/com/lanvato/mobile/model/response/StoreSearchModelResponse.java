/*
 * Wraps a store search result: the list of StoreModelResponse records under the key "atgResponse",
 * on top of what BaseModelResponse provides.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreSearchModelResponse extends BaseModelResponse{
	
	/**
	 * Starts as an empty list, so the getter returns a non-null list until setAtgResponse or a
	 * JSON null replaces it.
	 */
	@JsonProperty("atgResponse")
	private List<StoreModelResponse> atgResponse = new ArrayList<StoreModelResponse>();

	public List<StoreModelResponse> getAtgResponse() {
		return atgResponse;
	}

	public void setAtgResponse(List<StoreModelResponse> atgResponse) {
		this.atgResponse = atgResponse;
	}
	
	
}
