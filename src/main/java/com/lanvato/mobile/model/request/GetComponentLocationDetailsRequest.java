/*
 * Holds part and vehicle identifiers for a component-location details lookup, each read and
 * written by Jackson 1.x under a same-named key, and pairs them with the SpecificationService
 * GetComponentLocationDetails path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetComponentLocationDetailsRequest extends BaseModelRequest {

    /**
     * Identifiers are kept as strings, so an id such as 42 goes into the JSON as the text "42".
     */
    @JsonProperty("partId")
    private String partId;
    @JsonProperty("vehicleId")
    private String vehicleId;

    @JsonProperty("partId")
    public String getPartId() {
        return partId;
    }

    @JsonProperty("vehicleId")
    public String getVehicleId() {
        return vehicleId;
    }

    @JsonProperty("partId")
    public void setPartId(String partId) {
        this.partId = partId;
    }

    @JsonProperty("vehicleId")
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/SpecificationService/GetComponentLocationDetails.svc";
    }

}
