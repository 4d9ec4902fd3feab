/*
 * Asks for a window of a vehicle's TSBs. The caller sets vehicleId, startIndex and numberOfTsbs,
 * each under its annotated key, and getUrl names the service path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class VehicleTsbRequest extends BaseModelRequest {

    /**
     * numberOfTsbs and startIndex are strings, so a caller formats counts first; for example,
     * String.valueOf(10) gives "10". Neither value is checked for being numeric.
     */
    @JsonProperty("numberOfTsbs")
    private String numberOfTsbs;

    @JsonProperty("startIndex")
    private String startIndex;

    @JsonProperty("vehicleId")
    private String vehicleId;

    @JsonProperty("numberOfTsbs")
    public String getNumberOfTsbs() {
        return numberOfTsbs;
    }

    @JsonProperty("startIndex")
    public String getStartIndex() {
        return startIndex;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/VehicleInfoService/GetVehicleTsbs.svc";
    }

    @JsonProperty("vehicleId")
    public String getVehicleId() {
        return vehicleId;
    }

    @JsonProperty("numberOfTsbs")
    public void setNumberOfTsbs(String numberOfTsbs) {
        this.numberOfTsbs = numberOfTsbs;
    }

    @JsonProperty("startIndex")
    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    @JsonProperty("vehicleId")
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
