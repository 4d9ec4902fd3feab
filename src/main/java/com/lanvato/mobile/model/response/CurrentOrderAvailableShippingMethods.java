/*
 * Wraps the shipping methods offered for the current order, of which only the "regular" one is
 * mapped.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The shipping methods offered for the current order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrentOrderAvailableShippingMethods implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Any other method key in the reply is dropped by ignoreUnknown; the field stays null when
	 * "regular" is absent.
	 */
	@JsonProperty("regular")
	private Regular regular;

	@JsonProperty("regular")
	public Regular getRegular() {
		return regular;
	}
}
