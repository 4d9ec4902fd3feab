/*
 * Request body for looking up stores by city and state. A caller fills the location fields through
 * the setters, and Jackson writes each field under the JSON key named in its annotation. getUrl
 * supplies the service path. Only openStores starts with a value; the other four fields stay null
 * until they are set.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class SearchStoreCityStateModelRequest extends BaseModelRequest {

    @JsonProperty("areaCode")
    private String areaCode;

    @JsonProperty("city")
    private String city;

    @JsonProperty("state")
    private String state;

    @JsonProperty("zipCode")
    private String zipCode;

    /**
     * Held as the string "true" rather than a boolean, so it is written as a JSON string. A caller
     * must call setOpenStores to send anything else.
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
        return "/AGSMobileServices/StoreLocatorService/GetStoreByCityAndState.svc";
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
