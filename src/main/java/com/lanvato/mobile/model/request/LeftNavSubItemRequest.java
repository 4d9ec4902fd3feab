/*
 * Holds a navigation state and a content path, each under a same-named JSON key, and pairs them
 * with the AssemblerContentService GetLeftNavSubRefienments path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class LeftNavSubItemRequest extends BaseModelRequest {

    /**
     * Both values are free-form strings; nothing here checks or encodes them before Jackson writes
     * them.
     */
    @JsonProperty("navState")
    private String navState;
    @JsonProperty("contentPath")
    private String contentPath;

    @JsonProperty("contentPath")
    public String getContentPath() {
        return contentPath;
    }

    @JsonProperty("navState")
    public String getNavState() {
        return navState;
    }

    @JsonProperty("contentPath")
    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    @JsonProperty("navState")
    public void setNavState(String navState) {
        this.navState = navState;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/AssemblerContentService/GetLeftNavSubRefienments.svc";
    }

}
