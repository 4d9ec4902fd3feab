/*
 * Collects the StateCountryItemModelResponse entries that Jackson reads from the "atgResponse"
 * array into stateList, ignoring other keys.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StateCountryListModelResponse extends BaseModelResponse {

	/**
	 * Starts empty, so a response without "atgResponse" still gives callers an empty list.
	 */
	@JsonProperty("atgResponse")
	private List<StateCountryItemModelResponse> stateList = new ArrayList<StateCountryItemModelResponse>();

	public List<StateCountryItemModelResponse> getStateList() {
		return stateList;
	}

	public void setStateList(List<StateCountryItemModelResponse> stateList) {
		this.stateList = stateList;
	}

}
