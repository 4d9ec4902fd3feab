package com.lanvato.mobile.model.request;

/**
 * @code getUrl() returns the end point for getting the CartItems.
 */

public class CartModelRequest extends BaseModelRequest {
	/**
	 * Declares no properties, so only the endpoint path sets this request apart.
	 */
	@Override
	public String getUrl() {
		return "/AGSMobileServices/OrderService/GetItems.svc";
	}

}
