/*
 * Asks the dynamic content service for content. Both fields start with defaults, so the standard
 * request needs no setter calls. getHomeRequestUrl and getUrl return the same path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class YMMEBannerRequest extends BaseModelRequest {

    /**
     * Defaults to a fixed content collection path, which setAssemblerContentCollection can
     * replace.
     */
    @JsonProperty("assemblerContentCollection")
    private String assemblerContentCollection = "/content/MobileApp/mobileAppYMMEPage";

    /**
     * Sent as the string "1", not as a number.
     */
    @JsonProperty("assemblerRuleLimit")
    private String assemblerRuleLimit = "1";

    @JsonProperty("assemblerContentCollection")
    public String getAssemblerContentCollection() {
        return assemblerContentCollection;
    }

    @JsonProperty("assemblerRuleLimit")
    public String getAssemblerRuleLimit() {
        return assemblerRuleLimit;
    }

    @JsonIgnore
    public String getHomeRequestUrl() {
        return "/AGSMobileServices/DynamicContent/GetDynamicValues.svc";
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/DynamicContent/GetDynamicValues.svc";
    }

    @JsonProperty("assemblerContentCollection")
    public void setAssemblerContentCollection(String assemblerContentCollection) {
        this.assemblerContentCollection = assemblerContentCollection;
    }

    @JsonProperty("assemblerRuleLimit")
    public void setAssemblerRuleLimit(String assemblerRuleLimit) {
        this.assemblerRuleLimit = assemblerRuleLimit;
    }
}
