/*
 * Field-less request whose only behavior is returning the GetMyZoneVehicleData path, the same one
 * ManageMyVehicleModelRequest returns.
 */
package com.lanvato.mobile.model.request;

public class GetMyZoneVehicleRequest extends BaseModelRequest {

    @Override
    public String getUrl() {
        return "/AGSMobileServices/ProfileService/GetMyZoneVehicleData.svc";
    }
}
