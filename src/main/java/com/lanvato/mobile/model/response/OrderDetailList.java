/*
 * Collects the parts of one order's detail as Jackson binds them: the BOPUS and STH sections,
 * billing info and two order summary shapes. Each part is stored as sent behind an annotated
 * getter and setter, and unknown keys are ignored.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetailList extends BaseModelResponse {

	@JsonProperty("BOPUS")
	private BOPUS bOPUS;
	@JsonProperty("BillingInfo")
	private BillingInfo billingInfo;
	/**
	 * JSON keys are matched by case, so "orderSummary" fills OrderSummary while "OrderSummary"
	 * fills OrderSummaryLevelTwo; either may be null when its key is absent.
	 */
	@JsonProperty("orderSummary")
	private OrderSummary orderSummary;
	@JsonProperty("OrderSummary")
	private OrderSummaryLevelTwo orderSummaryLevelTwo;
	@JsonProperty("STH")
	private STH sTH;

	@JsonProperty("BOPUS")
	public BOPUS getBOPUS() {
		return bOPUS;
	}

	@JsonProperty("BillingInfo")
	public BillingInfo getBillingInfo() {
		return billingInfo;
	}

	@JsonProperty("orderSummary")
	public OrderSummary getOrderSummary() {
		return orderSummary;
	}

	@JsonProperty("OrderSummary")
	public OrderSummaryLevelTwo getOrderSummaryLevelTwo() {
		return orderSummaryLevelTwo;
	}

	@JsonProperty("STH")
	public STH getSTH() {
		return sTH;
	}

	@JsonProperty("BOPUS")
	public void setBOPUS(BOPUS bOPUS) {
		this.bOPUS = bOPUS;
	}

	@JsonProperty("BillingInfo")
	public void setBillingInfo(BillingInfo billingInfo) {
		this.billingInfo = billingInfo;
	}

	@JsonProperty("orderSummary")
	public void setOrderSummary(OrderSummary orderSummary) {
		this.orderSummary = orderSummary;
	}

	@JsonProperty("OrderSummary")
	public void setOrderSummaryLevelTwo(OrderSummaryLevelTwo orderSummaryLevelTwo) {
		this.orderSummaryLevelTwo = orderSummaryLevelTwo;
	}

	@JsonProperty("STH")
	public void setSTH(STH sTH) {
		this.sTH = sTH;
	}

}
