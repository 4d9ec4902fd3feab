/*
 * Holds a vehicle id and an index range for the component-location landing screen, each under a
 * same-named JSON key, and pairs them with the SpecificationService
 * GetComponentLocationLandingScreen path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetComponentLocationLandingRequest extends BaseModelRequest {

    /**
     * Both indexes are strings, so a range set with setStartIndex("0") and setLastIndex("9") is
     * written as "startIndex":"0" and "lastIndex":"9"; nothing here checks that the start is at
     * most the last.
     */
    @JsonProperty("lastIndex")
    private String lastIndex;
    @JsonProperty("startIndex")
    private String startIndex;
    @JsonProperty("vehicleId")
    private String vehicleId;

    @JsonProperty("lastIndex")
    public String getLastIndex() {
        return lastIndex;
    }

    @JsonProperty("startIndex")
    public String getStartIndex() {
        return startIndex;
    }

    @JsonProperty("vehicleId")
    public String getVehicleId() {
        return vehicleId;
    }

    @JsonProperty("lastIndex")
    public void setLastIndex(String lastIndex) {
        this.lastIndex = lastIndex;
    }

    @JsonProperty("startIndex")
    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    @JsonProperty("vehicleId")
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/SpecificationService/GetComponentLocationLandingScreen.svc";
    }

}
