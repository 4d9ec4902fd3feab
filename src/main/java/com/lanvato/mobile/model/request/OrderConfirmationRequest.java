/*
 * Holds one order id under JSON key "orderId" and pairs it with the OrderService OrderConfirmation
 * path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class OrderConfirmationRequest extends BaseModelRequest {

    /**
     * Kept as a string, so an id such as 12345 is set as "12345" and written as JSON text.
     */
    @JsonProperty("orderId")
    private String orderId;

    @JsonProperty("orderId")
    public String getOrderId() {
        return orderId;
    }

    @JsonProperty("orderId")
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/OrderService/OrderConfirmation.svc";
    }

}
