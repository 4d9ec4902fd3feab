/*
 * Wraps the list of StoreModelResponse entries sent under the JSON key "atgResponse", ignoring
 * unknown keys; the list starts empty, so the getter is non-null unless null is set.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationBasedSearchResponse implements Serializable{

	private static final long serialVersionUID = 1L;

	@JsonProperty("atgResponse")
	private List<StoreModelResponse> atgResponse = new ArrayList<StoreModelResponse>();

	@JsonProperty("atgResponse")
	public List<StoreModelResponse> getAtgResponse() {
		return atgResponse;
	}

	@JsonProperty("atgResponse")
	public void setAtgResponse(List<StoreModelResponse> atgResponse) {
		this.atgResponse = atgResponse;
	}
}
