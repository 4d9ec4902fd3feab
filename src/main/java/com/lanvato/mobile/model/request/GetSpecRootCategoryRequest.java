package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Asks for the top specification categories of a vehicle. vehicleId stays null when no default vehicle is set.
 */
public class GetSpecRootCategoryRequest extends BaseModelRequest {

    @JsonProperty("vehicleId")
    private String vehicleId;

    @Override
    public String getUrl() {
        return "/AGSMobileServices/SpecificationService/GetSpecificationRootCategories.svc";
    }

    @JsonProperty("vehicleId")
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
