/*
 * Changes one cart line. The caller sets action, itemId and qty, each written under the key named
 * on its field, and getUrl names the cart update path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class UpdateCartRequest extends BaseModelRequest {

    @JsonProperty("action")
    private String action;

    @JsonProperty("itemId")
    private String itemId;

    /**
     * The quantity is a string, so the caller formats it first; for example, String.valueOf(3)
     * gives "3".
     */
    @JsonProperty("qty")
    private String qty;

    public String getAction() {
        return action;
    }

    public String getItemId() {
        return itemId;
    }

    public String getQty() {
        return qty;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/OrderService/UpdateShoppingCart.svc";
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

}
