/*
 * Field-less request that only supplies the ProfileService LogoutUser path.
 */
package com.lanvato.mobile.model.request;

public class LogoutRequest extends BaseModelRequest {

    @Override
    public String getUrl() {
        return "/AGSMobileServices/ProfileService/LogoutUser.svc";
    }
}
