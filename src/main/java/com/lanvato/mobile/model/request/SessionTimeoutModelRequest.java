/*
 * Asks the service whether a session has expired. The caller sets sessionId, which is written
 * under the key named on the field because the accessors carry no annotation.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class SessionTimeoutModelRequest extends BaseModelRequest {

    @JsonProperty("sessionId")
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/ProfileService/CheckForSessionExpiry.svc";
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
