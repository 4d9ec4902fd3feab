/*
 * Request for a vehicle's service histories. The caller sets vehicleRepositoryID, which Jackson
 * writes under that key, and getUrl gives the service path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class ServiceHistoryRequest extends BaseModelRequest {
    @JsonProperty("vehicleRepositoryID")
    private String vehicleRepositoryID;

    @Override
    @JsonIgnore
    public String getUrl() {
        return "/AGSMobileServices/ProfileService/GetVehicleServiceHistories.svc";
    }

    @JsonProperty("vehicleRepositoryID")
    public String getVehicleRepositoryID() {
        return this.vehicleRepositoryID;
    }

    @JsonProperty("vehicleRepositoryID")
    public void setVehicleRepositoryID(String vehicleRepositoryID) {
        this.vehicleRepositoryID = vehicleRepositoryID;
    }
}
