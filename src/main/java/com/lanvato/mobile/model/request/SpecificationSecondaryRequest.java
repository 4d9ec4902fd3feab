/*
 * Asks for specification categories for one vehicle. The caller sets categoryId and vehicleId,
 * both sent under their annotated keys, and getUrl names the categories service path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class SpecificationSecondaryRequest extends BaseModelRequest {

    /**
     * Has no default, so it stays null until setCategoryId is called.
     */
    @JsonProperty("categoryId")
    private String categoryId;

    @JsonProperty("vehicleId")
    private String vehicleId;

    @JsonProperty("categoryId")
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/SpecificationService/GetSpecificationCategories.svc";
    }

    @JsonProperty("vehicleId")
    public String getVehicleId() {
        return vehicleId;
    }

    @JsonProperty("categoryId")
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @JsonProperty("vehicleId")
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
