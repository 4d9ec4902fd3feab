/*
 * Holds an express value, an order id and a payload, each under a same-named JSON key, for the
 * PayPalService Authenticate path; PaypalRequest has the same keys and returns the same path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class PaypalAuthenticateRequest extends BaseModelRequest {

    /**
     * express is a String, so whatever text is set, even "true", is written as a JSON string
     * rather than a boolean.
     */
    @JsonProperty("express")
    private String express;
    @JsonProperty("orderId")
    private String orderId;
    @JsonProperty("payload")
    private String payload;

    @JsonProperty("express")
    public String getExpress() {
        return express;
    }

    @JsonProperty("orderId")
    public String getOrderId() {
        return orderId;
    }

    @JsonProperty("payload")
    public String getPayload() {
        return payload;
    }

    @JsonProperty("express")
    public void setExpress(String express) {
        this.express = express;
    }

    @JsonProperty("orderId")
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @JsonProperty("payload")
    public void setPayload(String payload) {
        this.payload = payload;
    }
    
    @Override
    public String getUrl() {
        return "/AGSMobileServices/PayPalService/Authenticate.svc";
    }

}
