/*
 * Field-less request whose only behavior is returning the ProfileService GetProfile path.
 */
package com.lanvato.mobile.model.request;

public class GetProfileModelRequest extends BaseModelRequest {

    @Override
    public String getUrl() {
        return "/AGSMobileServices/ProfileService/GetProfile.svc";
    }
}
