/*
 * Small Jackson bean that pairs a success flag with whatever applied-coupon data the payload
 * carries.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Component implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Typed as Object, so Jackson binds it to an untyped map, list, scalar or null matching the
     * JSON.
     */
    @JsonProperty("appliedCoupons")
    private Object appliedCoupons;

    /**
     * Primitive boolean, so a missing "successFlag" key reads as false.
     */
    @JsonProperty("successFlag")
    private boolean successFlag;


    @JsonProperty("appliedCoupons")
    public Object getAppliedCoupons() {
        return appliedCoupons;
    }

    @JsonProperty("successFlag")
    public boolean getSuccessFlag() {
        return successFlag;
    }

    @JsonProperty("appliedCoupons")
    public void setAppliedCoupons(Object appliedCoupons) {
        this.appliedCoupons = appliedCoupons;
    }

    @JsonProperty("successFlag")
    public void setSuccessFlag(boolean successFlag) {
        this.successFlag = successFlag;
    }

}
