/*
 * Carries one scanned code to the product-details-by-UPC service path that getUrl returns.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Looks a product up by a scanned code.
 */
public class QrCodeRequest extends BaseModelRequest {

    /**
     * Sent under "upc" exactly as set; no format check happens here.
     */
    @JsonProperty("upc")
    private String upc;

    @Override
    public String getUrl() {
        return "/AGSMobileServices/ProductDetailsService/GetProductDetailsByUPC.svc";
    }

    @JsonProperty("upc")
    public void setUpc(String upc) {
        this.upc = upc;
    }
}
