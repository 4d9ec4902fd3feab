/*
 * Holds the result of a shipping-address validation: a validity flag, a restriction value of any
 * JSON shape, and a suggested address. It extends BaseModelResponse, so it also carries that
 * class's fields.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class ShippingComponent extends BaseModelResponse {
	
	/**
	 * Primitive, so when the key is absent the address reads as not valid (false).
	 */
	@JsonProperty("shippingAddressValid")
	private boolean shippingAddressValid;
	
	/**
	 * Typed as Object, so Jackson fills it with whatever JSON shape arrives, such as a Map, List,
	 * String, number or null; callers must check the type before casting.
	 */
	@JsonProperty("shippingRestriction")
	private Object shippingRestriction;
	
	/**
	 * Stays null when no suggestion is sent; callers need a null check before reading it.
	 */
	@JsonProperty("suggestedShippingAddress")
	private SuggestedShippingAddress suggestedShippingAddress;

	@JsonProperty("shippingAddressValid")
	public boolean getShippingAddressValid() {
		return shippingAddressValid;
	}

	@JsonProperty("shippingRestriction")
	public Object getShippingRestriction() {
		return shippingRestriction;
	}

	@JsonProperty("suggestedShippingAddress")
	public SuggestedShippingAddress getSuggestedShippingAddress() {
		return suggestedShippingAddress;
	}

	@JsonProperty("shippingAddressValid")
	public void setShippingAddressValid(boolean shippingAddressValid) {
		this.shippingAddressValid = shippingAddressValid;
	}

	@JsonProperty("shippingRestriction")
	public void setShippingRestriction(Object shippingRestriction) {
		this.shippingRestriction = shippingRestriction;
	}

	@JsonProperty("suggestedShippingAddress")
	public void setSuggestedShippingAddress(
			SuggestedShippingAddress suggestedShippingAddress) {
		this.suggestedShippingAddress = suggestedShippingAddress;
	}

}
