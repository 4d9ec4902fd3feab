/*
 * Request for the switch-vehicle service. The caller sets vehicleRepositoryId, which is written
 * under the key named on the field because the accessors are unannotated. getUrl names the service
 * path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class SwitchVehicleModelRequest extends BaseModelRequest {

    @JsonProperty("vehicleRepositoryId")
    private String vehicleRepositoryId;

    @Override
    public String getUrl() {
        return "/AGSMobileServices/ProfileService/SwitchVehicle.svc";
    }

    public String getVehicleRepositoryId() {
        return vehicleRepositoryId;
    }

    public void setVehicleRepositoryId(String vehicleRepositoryId) {
        this.vehicleRepositoryId = vehicleRepositoryId;
    }
}
