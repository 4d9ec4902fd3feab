/*
 * Maps the ship-to-home part of an order: its number, line items, shipping options, two addresses,
 * chosen method and total. Every field is read-only once Jackson fills it.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Ship-to-home part of an order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class STH implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("Order Number")
	private String order_Number;

	/**
	 * Uses the same line-item type, ShipToHomeResponse, as BOPUS's "Store pickup" list.
	 */
	@JsonProperty("ShipToHomeRes")
	private List<ShipToHomeResponse> shipToHomeRes;

	/**
	 * An object read from "ShippingOptions", separate from the plain text under "Shipping Method"
	 * below.
	 */
	@JsonProperty("ShippingOptions")
	private ShippingMethod shippingOptions;

	/**
	 * The address the order ships to.
	 */
	@JsonProperty("CShippingAddress")
	private ShippingAddress cShippingAddress;

	/**
	 * Carries the order status.
	 */
	@JsonProperty("ShippingAddress")
	private ShippingAddress shippingAddress;

	@JsonProperty("Shipping Method")
	private String shippingMethod;

	/**
	 * Kept as text, so the total reads as the server formatted it and no rounding happens here.
	 */
	@JsonProperty("SthTotal")
	private String sthTotal;

	@JsonProperty("Order Number")
	public String getOrder_Number() {
		return order_Number;
	}

	@JsonProperty("ShipToHomeRes")
	public List<ShipToHomeResponse> getShipToHomeRes() {
		return shipToHomeRes;
	}

	@JsonProperty("ShippingOptions")
	public ShippingMethod getShippingOptions() {
		return shippingOptions;
	}

	@JsonProperty("CShippingAddress")
	public ShippingAddress getCShippingAddress() {
		return cShippingAddress;
	}

	@JsonProperty("ShippingAddress")
	public ShippingAddress getShippingAddress() {
		return shippingAddress;
	}

	@JsonProperty("Shipping Method")
	public String getShippingMethod() {
		return shippingMethod;
	}

	@JsonProperty("SthTotal")
	public String getSthTotal() {
		return sthTotal;
	}
}
