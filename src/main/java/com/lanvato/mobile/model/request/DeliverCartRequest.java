package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Cart update body. Action, itemId and mode are free strings, and this class checks none of them.
 */
public class DeliverCartRequest extends BaseModelRequest {

	@JsonProperty("action")
	private String action;

	/**
	 * Keys come from the annotated fields, because the accessors carry no annotations.
	 */
	@JsonProperty("itemId")
	private String itemId;
	
	@JsonProperty("mode")
	private String mode;

	/**
	 * @return the action
	 */
	public String getAction() {
		return action;
	}

	/**
	 * @return the itemId
	 */
	public String getItemId() {
		return itemId;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/OrderService/UpdateShoppingCart.svc";
	}

	/**
	 * @param action
	 *            the action to set
	 */
	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * @param itemId
	 *            the itemId to set
	 */
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	/**
	 * @return the mode
	 */
	public String getMode() {
		return mode;
	}

	/**
	 * @param mode the mode to set
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}

}
