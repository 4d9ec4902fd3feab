/*
 * Sends a recall number, paired with a vehicle id, to the vehicle recall-details path. Both values
 * are strings that stay null until they are set, and nothing here checks their format.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class RecallDetailRequest extends BaseModelRequest {
	@JsonProperty("number")
	private String number;

	@JsonProperty("vehicleId")
	private String vehicleId;

	@JsonProperty("number")
	public String getNumber() {
		return this.number;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/VehicleInfoService/GetVehicleRecallDetails.svc";
	}

	@JsonProperty("vehicleId")
	public String getVehicleId() {
		return this.vehicleId;
	}

	@JsonProperty("number")
	public void setNumber(String number) {
		this.number = number;
	}

	@JsonProperty("vehicleId")
	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}
}
