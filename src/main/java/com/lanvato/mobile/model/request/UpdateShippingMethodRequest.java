/*
 * Sends the chosen shipping methods for an order. The caller sets regularShippingMethod and the
 * second method field, each under its annotated key, and getUrl names the update path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class UpdateShippingMethodRequest extends BaseModelRequest {

    @JsonProperty("regularShippingMethod")
    private String regularShippingMethod;

    /**
     * Set independently of regularShippingMethod. Nothing here requires either one, so a field
     * that is never set stays null.
     */
    @JsonProperty("shopRunnerShippingMethod")
    private String shopRunnerShippingMethod;

    @JsonProperty("regularShippingMethod")
    public String getRegularShippingMethod() {
        return regularShippingMethod;
    }

    @JsonProperty("shopRunnerShippingMethod")
    public String getShopRunnerShippingMethod() {
        return shopRunnerShippingMethod;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/OrderService/UpdateShippingMethods.svc";
    }

    @JsonProperty("regularShippingMethod")
    public void setRegularShippingMethod(String regularShippingMethod) {
        this.regularShippingMethod = regularShippingMethod;
    }

    @JsonProperty("shopRunnerShippingMethod")
    public void setShopRunnerShippingMethod(String shopRunnerShippingMethod) {
        this.shopRunnerShippingMethod = shopRunnerShippingMethod;
    }

}
