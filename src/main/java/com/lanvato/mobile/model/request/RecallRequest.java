/*
 * Requests a page of recalls for one vehicle from the vehicle-recalls path, with the page
 * described by startIndex and numberOfRecall.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class RecallRequest extends BaseModelRequest {
	/**
	 * Both paging values are strings, so the caller converts numbers itself, for example
	 * String.valueOf(10) for a count of ten; nothing here checks that they parse as numbers.
	 */
	@JsonProperty("numberOfRecall")
	private String numberOfRecall;

	@JsonProperty("startIndex")
	private String startIndex;

	@JsonProperty("vehicleId")
	private String vehicleId;

	@JsonProperty("numberOfRecall")
	public String getNumberOfRecall() {
		return this.numberOfRecall;
	}

	@JsonProperty("startIndex")
	public String getStartIndex() {
		return this.startIndex;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/VehicleInfoService/GetVehicleRecalls.svc";
	}

	@JsonProperty("vehicleId")
	public String getVehicleId() {
		return this.vehicleId;
	}

	@JsonProperty("numberOfRecall")
	public void setNumberOfRecall(String numberOfRecall) {
		this.numberOfRecall = numberOfRecall;
	}

	@JsonProperty("startIndex")
	public void setStartIndex(String startIndex) {
		this.startIndex = startIndex;
	}

	@JsonProperty("vehicleId")
	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}
}
