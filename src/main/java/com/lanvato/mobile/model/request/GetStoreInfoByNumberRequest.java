/*
 * Holds one store id under the JSON key "storeID", with exactly that capitalization, and pairs it
 * with the StoreLocatorService FindStoreHours path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetStoreInfoByNumberRequest extends BaseModelRequest {

    @JsonProperty("storeID")
    private String storeID;

    @JsonProperty("storeID")
    public String getStoreID() {
        return storeID;
    }

    @JsonProperty("storeID")
    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/StoreLocatorService/FindStoreHours.svc";
    }

}
