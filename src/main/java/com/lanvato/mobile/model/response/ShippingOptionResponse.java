/*
 * Wraps the set of shipping methods available for the current order under one JSON key, delegating
 * the details to CurrentOrderAvailableShippingMethods.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ShippingOptionResponse implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Left null when the key is missing, so callers must check it before reading the shipping
	 * methods.
	 */
	@JsonProperty("currentOrderAvailableShippingMethods")
	private CurrentOrderAvailableShippingMethods currentOrderAvailableShippingMethods;

	@JsonProperty("currentOrderAvailableShippingMethods")
	public CurrentOrderAvailableShippingMethods getCurrentOrderAvailableShippingMethods() {
		return currentOrderAvailableShippingMethods;
	}

	@JsonProperty("currentOrderAvailableShippingMethods")
	public void setCurrentOrderAvailableShippingMethods(
			CurrentOrderAvailableShippingMethods currentOrderAvailableShippingMethods) {
		this.currentOrderAvailableShippingMethods = currentOrderAvailableShippingMethods;
	}

}
