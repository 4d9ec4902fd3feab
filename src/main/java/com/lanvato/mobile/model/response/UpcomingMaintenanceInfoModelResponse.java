/*
 * Wraps a single AtgGetVehicleUpcomingMaintenanceInfoModelResponse object under the key
 * "atgResponse" on top of BaseModelResponse. Unknown keys are skipped on input.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpcomingMaintenanceInfoModelResponse extends BaseModelResponse{
	
	/**
	 * Unlike the list wrappers, this holds one object and is not initialised, so the getter
	 * returns null until the payload or the setter supplies a value.
	 */
	@JsonProperty("atgResponse")
	private AtgGetVehicleUpcomingMaintenanceInfoModelResponse atgResponse;

	
	
	@JsonProperty("atgResponse")
	public AtgGetVehicleUpcomingMaintenanceInfoModelResponse getAtgResponse() {
		return atgResponse;
	}

	@JsonProperty("atgResponse")
	public void setAtgResponse(AtgGetVehicleUpcomingMaintenanceInfoModelResponse atgResponse) {
		this.atgResponse = atgResponse;
	}

}
