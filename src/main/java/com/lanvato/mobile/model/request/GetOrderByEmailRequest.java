/*
 * Holds an order number and a profile id under matching JSON keys and pairs them with the
 * OrderService GetOrderDetails path; it also implements Serializable, so instances can pass
 * through Java serialization.
 */
package com.lanvato.mobile.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class GetOrderByEmailRequest extends BaseModelRequest implements Serializable {

    @JsonProperty("orderNumber")
    private String orderNumber;
    @JsonProperty("profileId")
    private String profileId;

    @JsonProperty("orderNumber")
    public String getOrderNumber() {
        return orderNumber;
    }

    @JsonProperty("profileId")
    public String getProfileId() {
        return profileId;
    }

    @JsonProperty("orderNumber")
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    @JsonProperty("profileId")
    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    @Override
    @JsonIgnore
    public String getUrl() {
        return "/AGSMobileServices/OrderService/GetOrderDetails.svc";
    }

}
