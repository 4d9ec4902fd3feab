/*
 * Holds a start index and an item count, both strings, for the ProfileService GetHistoryOrders
 * path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetOrderHistoryRequest extends BaseModelRequest {

    @JsonProperty("noOfItems")
    private String noOfItems;
    /**
     * Defaults to "0", so a caller that sets only noOfItems, say "10", still gets startIndex "0";
     * noOfItems has no default and stays null until set.
     */
    @JsonProperty("startIndex")
    private String startIndex = "0";

    @JsonProperty("noOfItems")
    public String getNoOfItems() {
        return noOfItems;
    }

    @JsonProperty("startIndex")
    public String getStartIndex() {
        return startIndex;
    }

    @JsonProperty("noOfItems")
    public void setNoOfItems(String noOfItems) {
        this.noOfItems = noOfItems;
    }

    @JsonProperty("startIndex")
    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/ProfileService/GetHistoryOrders.svc";
    }

}
