/*
 * Groups four nested objects, BOPUS, BillingInfo, OrderSummaryLevelTwo and STH, each read from and
 * written to its own capitalized JSON key. An absent key leaves that part null.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class OrderSummary implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The annotations on the field and its accessors pin the exact key. Without them Jackson would
	 * derive "bopus" from getBOPUS, which would not match the "BOPUS" key.
	 */
	@JsonProperty("BOPUS")
	private BOPUS bOPUS;
	@JsonProperty("BillingInfo")
	private BillingInfo billingInfo;
	/**
	 * The "OrderSummary" key nests an OrderSummaryLevelTwo, whose fields carry the totals and
	 * payment details.
	 */
	@JsonProperty("OrderSummary")
	private OrderSummaryLevelTwo orderSummary;
	@JsonProperty("STH")
	private STH sTH;
	
	/**
	 * 
	 * @return
	 * The bOPUS
	 */
	@JsonProperty("BOPUS")
	public BOPUS getBOPUS() {
	return bOPUS;
	}
	
	/**
	 * 
	 * @param bOPUS
	 * The BOPUS
	 */
	@JsonProperty("BOPUS")
	public void setBOPUS(BOPUS bOPUS) {
	this.bOPUS = bOPUS;
	}
	
	/**
	 * 
	 * @return
	 * The billingInfo
	 */
	@JsonProperty("BillingInfo")
	public BillingInfo getBillingInfo() {
	return billingInfo;
	}
	
	/**
	 * 
	 * @param billingInfo
	 * The BillingInfo
	 */
	@JsonProperty("BillingInfo")
	public void setBillingInfo(BillingInfo billingInfo) {
	this.billingInfo = billingInfo;
	}
	
	/**
	 * 
	 * @return
	 * The orderSummary
	 */
	@JsonProperty("OrderSummary")
	public OrderSummaryLevelTwo getOrderSummary() {
	return orderSummary;
	}
	
	/**
	 * 
	 * @param orderSummary
	 * The OrderSummary
	 */
	@JsonProperty("OrderSummary")
	public void setOrderSummary(OrderSummaryLevelTwo orderSummary) {
	this.orderSummary = orderSummary;
	}
	
	/**
	 * 
	 * @return
	 * The sTH
	 */
	@JsonProperty("STH")
	public STH getSTH() {
	return sTH;
	}
	
	/**
	 * 
	 * @param sTH
	 * The STH
	 */
	@JsonProperty("STH")
	public void setSTH(STH sTH) {
	this.sTH = sTH;
	}
}
