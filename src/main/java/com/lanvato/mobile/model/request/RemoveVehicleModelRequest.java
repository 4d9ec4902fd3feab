/*
 * Sends a vehicle id, under the removeVehicleId key, to the profile service's remove-vehicle path;
 * the id stays null until it is set.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class RemoveVehicleModelRequest extends BaseModelRequest {

	@JsonProperty("removeVehicleId")
	private String removeVehicleId;

	public String getRemoveVehicleId() {
		return this.removeVehicleId;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/ProfileService/RemoveVehicle.svc";
	}

	public void setRemoveVehicleId(String removeVehicleId) {
		this.removeVehicleId = removeVehicleId;
	}
}
