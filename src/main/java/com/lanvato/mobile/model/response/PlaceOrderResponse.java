/*
 * Adds a nested PlaceOrderComponent under the "component" key to the BaseModelResponse properties.
 * When the reply has no such key, getComponent returns null.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class PlaceOrderResponse extends BaseModelResponse {

	@JsonProperty("component")
	private PlaceOrderComponent component;

	/**
	 * 
	 * @return The component
	 */
	@JsonProperty("component")
	public PlaceOrderComponent getComponent() {
		return component;
	}

	/**
	 * 
	 * @param component
	 *            The component
	 */
	@JsonProperty("component")
	public void setComponent(PlaceOrderComponent component) {
		this.component = component;
	}
}
