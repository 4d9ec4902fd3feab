/*
 * Field-less request returning the same GetMyZoneVehicleData path as GetMyZoneVehicleRequest.
 */
package com.lanvato.mobile.model.request;

public class ManageMyVehicleModelRequest extends BaseModelRequest {

	@Override
	public String getUrl() {
		return "/AGSMobileServices/ProfileService/GetMyZoneVehicleData.svc";

	}
 
}
