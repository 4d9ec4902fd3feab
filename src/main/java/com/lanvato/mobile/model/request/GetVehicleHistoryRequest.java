/*
 * Holds one vehicle repository id under the JSON key "Vehicle Repository ID", spaces and capitals
 * included, so reading JSON fills the field only when that exact key text appears.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetVehicleHistoryRequest extends BaseModelRequest {

    @JsonProperty("Vehicle Repository ID")
    private String vehicle_Repository_ID;

    @JsonProperty("Vehicle Repository ID")
    public String getVehicle_Repository_ID() {
        return vehicle_Repository_ID;
    }

    @JsonProperty("Vehicle Repository ID")
    public void setVehicle_Repository_ID(String vehicle_Repository_ID) {
        this.vehicle_Repository_ID = vehicle_Repository_ID;
    }

    @Override
    public String getUrl() {
        return null;
    }

}
