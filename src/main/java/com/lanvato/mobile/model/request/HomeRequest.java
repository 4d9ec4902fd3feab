/*
 * Holds a content collection path and a rule limit for the DynamicContent GetDynamicValues path,
 * both prefilled so a new instance needs no setter calls before use.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class HomeRequest extends BaseModelRequest {

    @JsonProperty("assemblerContentCollection")
    private String assemblerContentCollection = "/content/MobileApp/mobileAppHomePage";
    /**
     * The limit is the string "1", not a number, so Jackson writes it as JSON text.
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

    @JsonProperty("assemblerContentCollection")
    public void setAssemblerContentCollection(String assemblerContentCollection) {
        this.assemblerContentCollection = assemblerContentCollection;
    }

    @JsonProperty("assemblerRuleLimit")
    public void setAssemblerRuleLimit(String assemblerRuleLimit) {
        this.assemblerRuleLimit = assemblerRuleLimit;
    }

    @JsonIgnore
    public String getHomeRequestUrl() {
        return "/AGSMobileServices/DynamicContent/GetDynamicValues.svc";
    }
    
    @Override
    public String getUrl() {
        return "/AGSMobileServices/DynamicContent/GetDynamicValues.svc";
    }

}
