/*
 * Holds a checkout's OrderSummaryResponse under "OrderSummary", an OrderDetailList under "STH" and
 * a BOPUS object under "BOPUS". There is no JsonIgnoreProperties here, so unknown keys are handled
 * by the mapper's own setting.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class CheckoutSummary implements Serializable {

	private static final long serialVersionUID = 1L;
	@JsonProperty("OrderSummary")
	private OrderSummaryResponse orderSummary;
	
	@JsonProperty("STH")
	private OrderDetailList orderDetailList;
	
	@JsonProperty("BOPUS")
	private BOPUS BopusOrderDetailList;

	/**
	 * 
	 * @return The orderSummary
	 */
	@JsonProperty("OrderSummary")
	public OrderSummaryResponse getOrderSummary() {
		return orderSummary;
	}

	/**
	 * 
	 * @param orderSummary
	 *            The OrderSummary
	 */
	@JsonProperty("OrderSummary")
	public void setOrderSummary(OrderSummaryResponse orderSummary) {
		this.orderSummary = orderSummary;
	}
	
	/**
	 * 
	 * @return The orderDetailList
	 */
	@JsonProperty("STH")
	public OrderDetailList getSTH() {
		return orderDetailList;
	}

	/**
	 * 
	 * @param orderDetailList
	 *            The STH
	 */
	@JsonProperty("STH")
	public void setSTH(OrderDetailList orderDetailList) {
		this.orderDetailList = orderDetailList;
	}
	
	/**
	 * The accessors for "BOPUS" are named getBOPUSSTH and setBOPUSSTH. The annotation, not the
	 * method name, sets the key.
	 */
	@JsonProperty("BOPUS")
	public BOPUS getBOPUSSTH() {
		return BopusOrderDetailList;
	}

	/**
	 * 
	 * @param BopusOrderDetailList
	 *            The BopusOrderDetailList
	 */
	@JsonProperty("BOPUS")
	public void setBOPUSSTH(BOPUS BopusOrderDetailList) {
		this.BopusOrderDetailList = BopusOrderDetailList;
	}

}
