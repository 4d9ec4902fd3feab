/*
 * Request for adding a deal's items to an order: the "addDealsToCart" object is serialized as the
 * JSON body, and getUrl gives the service path it is sent to.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class AddDealItemRequest extends BaseModelRequest{

	@JsonProperty("addDealsToCart")
	private AddDealsToCart addDealsToCart;
	@Override
	public String getUrl() {		
		return "/AGSMobileServices/DealsService/AddDealItemsToOrderForApp.svc";
	}

	public AddDealsToCart getAddDealsToCart() {
		return addDealsToCart;
	}

	public void setAddDealsToCart(AddDealsToCart addDealsToCart) {
		this.addDealsToCart = addDealsToCart;
	}
	
	
}
