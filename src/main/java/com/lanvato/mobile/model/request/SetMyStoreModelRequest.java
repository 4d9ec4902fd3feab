/*
 * Request for the preferred-store service. The caller passes an id to setStoreId, which Jackson
 * writes under the storeId key, and getUrl supplies the service path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class SetMyStoreModelRequest extends BaseModelRequest {

    @JsonProperty("storeId")
    private String storeId;

    public String getStoreId() {
        return storeId;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/ProfileService/setPreferredStore.svc";
    }

    public void setStoreId(String storeID) {
        this.storeId = storeID;
    }
}
