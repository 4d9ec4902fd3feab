/*
 * Carries an email address for a forgotten-password request, written by Jackson under key
 * "emailAddress", and pairs it with the ProfileService ForgotPassword path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class ForgetPassModelRequest extends BaseModelRequest {

    @JsonProperty("emailAddress")
    private String emailAddress;

    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/ProfileService/ForgotPassword.svc";
    }
}
