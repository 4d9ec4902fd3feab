/*
 * Holds an order number and an identifier and pairs them with the OrderService
 * GetOrderDetailsByEmail path; like GetOrderByEmailRequest it is Serializable and hides getUrl
 * from Jackson with @JsonIgnore.
 */
package com.lanvato.mobile.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class GetOrderByProfileRequest extends BaseModelRequest implements Serializable {

    @JsonProperty("orderNumber")
    private String orderNumber;
    /**
     * The field is named profileId in Java but is written and read under the JSON key "emailId",
     * so whatever is passed to setProfileId goes out as "emailId".
     */
    @JsonProperty("emailId")
    private String profileId;

    @JsonProperty("orderNumber")
    public String getOrderNumber() {
        return orderNumber;
    }

    @JsonProperty("emailId")
    public String getProfileId() {
        return profileId;
    }

    @JsonProperty("orderNumber")
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    @JsonProperty("emailId")
    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    @Override
    @JsonIgnore
    public String getUrl() {
        return "/AGSMobileServices/OrderService/GetOrderDetailsByEmail.svc";
    }

}
