/*
 * Asks for the states of a country. The caller sets country, which is written under the key named
 * on the field because the accessors are unannotated. getUrl names the service path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class StateForCountryModelRequest extends BaseModelRequest {

    @JsonProperty("country")
    private String country;

    public String getCountry() {
        return country;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/StoreLocatorService/GetStateForCountry.svc";
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
