/*
 * Serializable Jackson model grouping four ShippingMethod entries under the capitalized JSON keys
 * "Express", "Freight", "Ground" and "Rush". Each entry has a getter and a setter annotated with
 * the same key. Any of the four stays null when its key is missing from the payload, so callers
 * must check each one before use.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Regular implements Serializable{

	private static final long	serialVersionUID	= 1L;
	/**
	 * The Java field names are lower-case while the JSON keys are capitalized. The annotations
	 * carry the mapping, so renaming a field does not change the name sent or read over the wire.
	 */
	@JsonProperty("Express")
	private ShippingMethod express;
	@JsonProperty("Freight")
	private ShippingMethod freight;
	@JsonProperty("Ground")
	private ShippingMethod ground;
	@JsonProperty("Rush")
	private ShippingMethod rush;

	/**
	 * 
	 * @return
	 *     The express
	 */
	@JsonProperty("Express")
	public ShippingMethod getExpress() {
		return express;
	}

	/**
	 * 
	 * @param express
	 *     The Express
	 */
	@JsonProperty("Express")
	public void setExpress(ShippingMethod express) {
		this.express = express;
	}

	/**
	 * 
	 * @return
	 *     The freight
	 */
	@JsonProperty("Freight")
	public ShippingMethod getFreight() {
		return freight;
	}

	/**
	 * 
	 * @param freight
	 *     The Freight
	 */
	@JsonProperty("Freight")
	public void setFreight(ShippingMethod freight) {
		this.freight = freight;
	}

	/**
	 * 
	 * @return
	 *     The ground
	 */
	@JsonProperty("Ground")
	public ShippingMethod getGround() {
		return ground;
	}

	/**
	 * 
	 * @param ground
	 *     The Ground
	 */
	@JsonProperty("Ground")
	public void setGround(ShippingMethod ground) {
		this.ground = ground;
	}

	/**
	 * 
	 * @return
	 *     The rush
	 */
	@JsonProperty("Rush")
	public ShippingMethod getRush() {
		return rush;
	}

	/**
	 * 
	 * @param rush
	 *     The Rush
	 */
	@JsonProperty("Rush")
	public void setRush(ShippingMethod rush) {
		this.rush = rush;
	}

}
