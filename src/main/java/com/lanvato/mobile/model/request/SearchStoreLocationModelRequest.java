/*
 * Request body of a latitude and longitude pair for the store-by-position service path that getUrl
 * returns.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Searches stores near a position. Latitude and longitude are sent as text.
 */
public class SearchStoreLocationModelRequest extends BaseModelRequest {

    /**
     * Text rather than double, so the JSON carries whatever digits the caller formatted, e.g.
     * "33.7490"; nothing here checks the range.
     */
    @JsonProperty("latitude")
    private String latitude;

    @JsonProperty("longitude")
    private String longitude;

    @Override
    public String getUrl() {
        return "/AGSMobileServices/StoreLocatorService/GetStoreByLatLong.svc";
    }

    @JsonProperty("latitude")
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @JsonProperty("longitude")
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
