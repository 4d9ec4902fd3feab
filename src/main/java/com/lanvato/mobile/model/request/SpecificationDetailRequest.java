/*
 * Asks for specification details. The caller sets appQId, specificationId and vehicleId, each
 * written under its annotated JSON key, and getUrl gives the service path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class SpecificationDetailRequest extends BaseModelRequest {

    /**
     * Kept as text like the other two ids. None of the three is checked, so any id that is never
     * set stays null in the request.
     */
    @JsonProperty("appQId")
    private String appQId;

    @JsonProperty("specificationId")
    private String specificationId;

    @JsonProperty("vehicleId")
    private String vehicleId;

    @JsonProperty("appQId")
    public String getAppQId() {
        return appQId;
    }

    @JsonProperty("specificationId")
    public String getSpecificationId() {
        return specificationId;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/SpecificationService/GetSpecificationDetails.svc";
    }

    @JsonProperty("vehicleId")
    public String getVehicleId() {
        return vehicleId;
    }

    @JsonProperty("appQId")
    public void setAppQId(String appQId) {
        this.appQId = appQId;
    }

    @JsonProperty("specificationId")
    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    @JsonProperty("vehicleId")
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
