/*
 * Field-less request that only supplies the OrderService GetOrderSummary path.
 */
package com.lanvato.mobile.model.request;

public class GetOrderSummaryRequest extends BaseModelRequest {

    @Override
    public String getUrl() {
        return "/AGSMobileServices/OrderService/GetOrderSummary.svc";
    }
}
