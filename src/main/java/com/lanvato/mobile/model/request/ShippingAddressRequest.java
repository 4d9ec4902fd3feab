/*
 * Wraps an existing AddressRequest as a shipping address and adds a mobileApp flag to the
 * serialized body. The constructor copies the source's values into the fields inherited from
 * AddressRequest.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class ShippingAddressRequest extends AddressRequest {

    /**
     * Starts as the string "true" and is sent as a JSON string unless setMobileAppl replaces it.
     */
    @JsonProperty("mobileApp")
    private String mobileApp = "true";

    /**
     * Copies thirteen values from the source. isShipping is read directly as a field, so a null
     * source throws NullPointerException on the first line.
     */
    public ShippingAddressRequest(AddressRequest addressRequest) {
        this.isShipping = addressRequest.isShipping;
        this.firstName = addressRequest.getFirstName();
        this.middleName = addressRequest.getMiddleName();
        this.lastName = addressRequest.getLastName();
        this.address1 = addressRequest.getAddress1();
        this.address2 = addressRequest.getAddress2();
        this.city = addressRequest.getCity();
        this.state = addressRequest.getState();
        this.zipCode = addressRequest.getZipCode();
        this.phoneAreaCode = addressRequest.getPhoneAreaCode();
        this.phoneSuffix = addressRequest.getPhoneSuffix();
        this.phonePrefix = addressRequest.getPhonePrefix();
        this.email = addressRequest.getEmail();
    }

    @JsonProperty("mobileApp")
    public String getMobileApp() {
        return this.mobileApp;
    }

    @JsonProperty("mobileApp")
    public void setMobileAppl(String mobileApp) {
        this.mobileApp = mobileApp;
    }
}
