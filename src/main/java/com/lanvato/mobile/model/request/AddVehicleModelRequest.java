/*
 * Request for adding a vehicle to a profile: only vehicleId is serialized, under the key
 * "vehicleId", and getUrl returns the service path the request goes to.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class AddVehicleModelRequest extends BaseModelRequest {

	@JsonProperty("vehicleId")
	private String vehicleId;

	@Override
	public String getUrl() {
		return "/AGSMobileServices/ProfileService/AddVehicle.svc";
	}

	/**
	 * @return the vehicleId
	 */
	public String getVehicleId() {
		return vehicleId;
	}

	/**
	 * @param vehicleId the vehicleId to set
	 */
	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

}
