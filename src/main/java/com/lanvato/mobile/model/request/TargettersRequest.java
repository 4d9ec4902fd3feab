/*
 * Asks for targeters by name. The caller sets targeterName, which is sent under the same JSON key,
 * and getUrl gives the dynamic content service path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class TargettersRequest extends BaseModelRequest {

    @JsonProperty("targeterName")
    private String targeterName;

    @JsonProperty("targeterName")
    public String getTargeterName() {
        return targeterName;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/DynamicContent/GetTargetersForMobileApp.svc";
    }

    @JsonProperty("targeterName")
    public void setTargeterName(String targeterName) {
        this.targeterName = targeterName;
    }
}
