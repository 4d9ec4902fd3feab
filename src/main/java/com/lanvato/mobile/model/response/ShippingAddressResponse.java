/*
 * Wraps the shipping-address check result: on top of whatever BaseModelResponse carries, the
 * "component" key is bound to a ShippingComponent.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class ShippingAddressResponse extends BaseModelResponse {
	
	@JsonProperty("component")
	private ShippingComponent component;

	@JsonProperty("component")
	public ShippingComponent getComponent() {
		return component;
	}

	@JsonProperty("component")
	public void setComponent(ShippingComponent component) {
		this.component = component;
	}
	
	

}
