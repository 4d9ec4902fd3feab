/*
 * Sends an action string and an item id to the shopping-cart update path; the action is whatever
 * the caller sets, since nothing here fixes or checks it.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class RemoveCartRequest extends BaseModelRequest {
	@JsonProperty("action")
	private String action;

	@JsonProperty("itemId")
	private String itemId;

	public String getAction() {
		return this.action;
	}

	public String getItemId() {
		return this.itemId;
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
}
