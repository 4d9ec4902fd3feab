/*
 * Wraps one page value, written under JSON key "page" as a string, and pairs it with the
 * GetFilteredList search path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetFilteredListRequest extends BaseModelRequest {

    @JsonProperty("page")
    private String page;

    @JsonProperty("page")
    public String getPage() {
        return page;
    }

    @JsonProperty("page")
    public void setPage(String page) {
        this.page = page;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/EndecaSearchService/GetFilteredList.svc";
    }

}
