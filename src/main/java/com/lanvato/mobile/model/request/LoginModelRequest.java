package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Signs a user in with a user name (the e-mail) and a password.
 */
public class LoginModelRequest extends BaseModelRequest {

    @JsonProperty("username")
    private String username;

    @JsonProperty("password")
    private String password;

    @Override
    public String getUrl() {
        return "/AGSMobileServices/ProfileService/Login.svc";
    }

    @JsonProperty("username")
    public void setUsername(String username) {
        this.username = username;
    }

    @JsonProperty("password")
    public void setPassword(String password) {
        this.password = password;
    }
}
