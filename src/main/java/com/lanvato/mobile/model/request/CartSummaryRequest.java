package com.lanvato.mobile.model.request;

/**
 * Model request for Cart Summary
 */
public class CartSummaryRequest extends BaseModelRequest {

	/**
	 * Declares no properties, so only this path identifies the request.
	 */
	@Override
	public String getUrl() {
		return "/AGSMobileServices/ProfileService/GetCartSummary.svc";
	}

}
