/*
 * An outer wrapper whose lower-case "orderSummary" key holds a CheckoutSummary, which in turn has
 * its own "OrderSummary" key; the two keys differ only in case.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class CheckoutSummaryResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	@JsonProperty("orderSummary")
	private CheckoutSummary orderSummary;

	/**
	 * 
	 * @return The orderSummary
	 */
	@JsonProperty("orderSummary")
	public CheckoutSummary getOrderSummary() {
		return orderSummary;
	}

	/**
	 * 
	 * @param orderSummary
	 *            The orderSummary
	 */
	@JsonProperty("orderSummary")
	public void setOrderSummary(CheckoutSummary orderSummary) {
		this.orderSummary = orderSummary;
	}
	
}
