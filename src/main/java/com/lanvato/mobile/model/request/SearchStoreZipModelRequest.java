/*
 * Request body for looking up stores by zip code, with the same five fields as the city-and-state
 * request; only the path from getUrl differs. A caller sets the fields it needs, and Jackson
 * writes each one under the JSON key named in its annotation. Unset fields stay null.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class SearchStoreZipModelRequest extends BaseModelRequest {

    @JsonProperty("areaCode")
    private String areaCode;

    @JsonProperty("city")
    private String city;

    @JsonProperty("state")
    private String state;

    @JsonProperty("zipCode")
    private String zipCode;

    /**
     * Starts as the string "true", not a boolean, so it goes out as a JSON string until
     * setOpenStores replaces it.
     */
    @JsonProperty("openStores")
    private String openStores = "true";

    @JsonProperty("areaCode")
    public String getAreaCode() {
        return areaCode;
    }

    @JsonProperty("city")
    public String getCity() {
        return city;
    }

    @JsonProperty("openStores")
    public String getOpenStores() {
        return openStores;
    }

    @JsonProperty("state")
    public String getState() {
        return state;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/StoreLocatorService/GetStoreByZipCode.svc";
    }

    @JsonProperty("zipCode")
    public String getZipCode() {
        return zipCode;
    }

    @JsonProperty("areaCode")
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    @JsonProperty("city")
    public void setCity(String city) {
        this.city = city;
    }

    @JsonProperty("openStores")
    public void setOpenStores(String openStores) {
        this.openStores = openStores;
    }

    @JsonProperty("state")
    public void setState(String state) {
        this.state = state;
    }

    @JsonProperty("zipCode")
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
