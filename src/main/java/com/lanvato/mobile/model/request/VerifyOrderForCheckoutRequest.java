/*
 * Has no fields of its own; getUrl names the checkout order verification path.
 */
package com.lanvato.mobile.model.request;

public class VerifyOrderForCheckoutRequest extends BaseModelRequest {

    @Override
    public String getUrl() {
        return "/AGSMobileServices/OrderService/GetverifyOrderForCheckOut.svc";
    }
}
