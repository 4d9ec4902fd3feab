/*
 * Wraps a vehicle's history as a list of GetVehicleHistoryAtgResponse entries under the JSON key
 * "atgResponse", on top of BaseModelResponse.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetVehicleHistoryResponse extends BaseModelResponse {

	@JsonProperty("atgResponse")
	private List<GetVehicleHistoryAtgResponse> getVehicleHistoryAtgResponse = new ArrayList<GetVehicleHistoryAtgResponse>();

	/**
	 * The accessor names do not follow the field name, so the explicit "atgResponse" annotations
	 * are what tie them to the key.
	 */
	@JsonProperty("atgResponse")
	public List<GetVehicleHistoryAtgResponse> getGetVehicleHistoryAtgRes() {
		return getVehicleHistoryAtgResponse;
	}

	@JsonProperty("atgResponse")
	public void setGetVehicleHistoryAtgRes(
			List<GetVehicleHistoryAtgResponse> getVehicleHistoryAtgResponse) {
		this.getVehicleHistoryAtgResponse = getVehicleHistoryAtgResponse;
	}
}
