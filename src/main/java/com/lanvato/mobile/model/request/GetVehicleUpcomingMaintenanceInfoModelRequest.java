/*
 * Request body holding only the vehicle id, sent to the upcoming-maintenance service path that
 * getUrl returns.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Asks for the maintenance ranges of a vehicle.
 */
public class GetVehicleUpcomingMaintenanceInfoModelRequest extends BaseModelRequest {

    /**
     * Field and setter share the key "vehicleId", so Jackson treats them as one property.
     */
    @JsonProperty("vehicleId")
    private String vehicleId;

    @Override
    public String getUrl() {
        return "/AGSMobileServices/VehicleInfoService/GetVehicleUpcomingMaintenanceInfo.svc";
    }

    @JsonProperty("vehicleId")
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
