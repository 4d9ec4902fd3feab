/*
 * Has no fields of its own; getUrl names the shipping options service path.
 */
package com.lanvato.mobile.model.request;

public class ShippingMethodRequest extends BaseModelRequest {

    @Override
    public String getUrl() {
        return "/AGSMobileServices/ProfileService/ShippingOption.svc";
    }
}
