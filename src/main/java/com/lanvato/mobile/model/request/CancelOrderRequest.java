/*
 * Pairs an email id with an order number, both strings serialized under matching JSON keys, and
 * names the cancel-order service path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class CancelOrderRequest extends BaseModelRequest {
	@JsonProperty("emailId")
	private String emailId;
	@JsonProperty("orderNumber")
	private String orderNumber;

	/**
	 * @return the emailId
	 */
	@JsonProperty("emailId")
	public String getEmailId() {
		return emailId;
	}

	/**
	 * @return the orderNumber
	 */
	@JsonProperty("orderNumber")
	public String getOrderNumber() {
		return orderNumber;
	}

	@Override
	@JsonIgnore
	public String getUrl() {
		return "/AGSMobileServices/ProfileService/CancelOrder.svc";
	}

	/**
	 * @param emailId
	 *            the emailId to set
	 */
	@JsonProperty("emailId")
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	/**
	 * @param orderNumber
	 *            the orderNumber to set
	 */
	@JsonProperty("orderNumber")
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

}
