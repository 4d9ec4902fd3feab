/*
 * Holds one partCode under JSON key "partCode" and pairs it with the FindProductHowToInfo path,
 * not the GetProducthowToInfo path that GetProductHowToRequest returns.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetProductMoreInfoRequest extends BaseModelRequest {

    @JsonProperty("partCode")
    private String partCode;

    @JsonProperty("partCode")
    public String getPartCode() {
        return partCode;
    }

    @JsonProperty("partCode")
    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/GlossaryInfoService/FindProductHowToInfo.svc";
    }
}
