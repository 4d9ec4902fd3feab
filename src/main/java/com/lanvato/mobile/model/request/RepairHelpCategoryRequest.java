package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Asks for the repair guide categories of a vehicle. vehicleId is "year/makeId/modelId/engineId", or "" without a vehicle.
 */
public class RepairHelpCategoryRequest extends BaseModelRequest {

    @JsonProperty("vehicleId")
    private String vehicleId;

    @Override
    public String getUrl() {
        return "/AGSMobileServices/VehicleInfoService/GetRepairGuideCategories.svc";
    }

    @JsonProperty("vehicleId")
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
