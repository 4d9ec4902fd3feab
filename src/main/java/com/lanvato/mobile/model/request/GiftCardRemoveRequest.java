/*
 * Holds a promotion id under "promotionId" and pairs it with the OrderService RemovePromotion
 * path; no other field is written.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class GiftCardRemoveRequest extends BaseModelRequest {

    @JsonProperty("promotionId")
    private String promotionId;

    @JsonProperty("promotionId")
    public String getPromotionId() {
        return promotionId;
    }

    @JsonProperty("promotionId")
    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/OrderService/RemovePromotion.svc";
    }
}
