/*
 * Holds the TSB list under the key "atgResponse", each element a VehicleTsbAtgResponse. The list
 * starts empty, so a reply without that key gives an empty list rather than null.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * TSB Response Model Object
 *
 */
public class VehicleTsbResponse extends BaseModelResponse {

	@JsonProperty("atgResponse")
	private List<VehicleTsbAtgResponse> atgResponse = new ArrayList<VehicleTsbAtgResponse>();

	@JsonProperty("atgResponse")
	public List<VehicleTsbAtgResponse> getAtgResponse() {
		return atgResponse;
	}

	@JsonProperty("atgResponse")
	public void setAtgResponse(List<VehicleTsbAtgResponse> atgResponse) {
		this.atgResponse = atgResponse;
	}

}
