/*
 * Holds the payment and order details a client fills in through setters before the request is sent
 * to the order-placing endpoint that getUrl names. Every value is a String stored exactly as
 * given, with no checks for format, length or null, so any validation has to happen before the
 * setters are called. Jackson maps each field to the JSON key in its @JsonProperty annotation.
 * getUrl overrides the base request to supply a fixed service path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class PlaceOrderRequest extends BaseModelRequest {

	@JsonProperty("cjpid")
	private String cjpid;

	@JsonProperty("creditCardNumber")
	private String creditCardNumber;

	@JsonProperty("creditCardType")
	private String creditCardType;

	/**
	 * Month and year of expiry travel as two separate strings; nothing here pads them, parses them
	 * or checks that together they form a future date.
	 */
	@JsonProperty("expirationMonth")
	private String expirationMonth;

	@JsonProperty("expirationYear")
	private String expirationYear;

	@JsonProperty("loyaltyCardNumber")
	private String loyaltyCardNumber;

	/**
	 * The annotation on this field still binds it to the mobileIpAddress JSON key, even though its
	 * getter and setter below carry no annotation of their own.
	 */
	@JsonProperty("mobileIpAddress")
	private String mobileIpAddress;

	@JsonProperty("paymentMethod")
	private String paymentMethod;

	@JsonProperty("salesChannel")
	private String salesChannel;

	@JsonProperty("securityNumber")
	private String securityNumber;

	@JsonProperty("cjpid")
	public String getCjpid() {
		return this.cjpid;
	}

	@JsonProperty("creditCardNumber")
	public String getCreditCardNumber() {
		return this.creditCardNumber;
	}

	@JsonProperty("creditCardType")
	public String getCreditCardType() {
		return this.creditCardType;
	}

	@JsonProperty("expirationMonth")
	public String getExpirationMonth() {
		return this.expirationMonth;
	}

	@JsonProperty("expirationYear")
	public String getExpirationYear() {
		return this.expirationYear;
	}

	@JsonProperty("loyaltyCardNumber")
	public String getLoyaltyCardNumber() {
		return this.loyaltyCardNumber;
	}

	public String getMobileIpAddress() {
		return this.mobileIpAddress;
	}

	@JsonProperty("paymentMethod")
	public String getPaymentMethod() {
		return this.paymentMethod;
	}

	@JsonProperty("salesChannel")
	public String getSalesChannel() {
		return this.salesChannel;
	}

	@JsonProperty("securityNumber")
	public String getSecurityNumber() {
		return this.securityNumber;
	}

	/**
	 * Returns the same constant path for every instance, whatever the fields hold.
	 */
	@Override
	public String getUrl() {
		return "/AGSMobileServices/OrderService/Placeorder.svc";
	}

	@JsonProperty("cjpid")
	public void setCjpid(String cjpid) {
		this.cjpid = cjpid;
	}

	@JsonProperty("creditCardNumber")
	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}

	@JsonProperty("creditCardType")
	public void setCreditCardType(String creditCardType) {
		this.creditCardType = creditCardType;
	}

	@JsonProperty("expirationMonth")
	public void setExpirationMonth(String expirationMonth) {
		this.expirationMonth = expirationMonth;
	}

	@JsonProperty("expirationYear")
	public void setExpirationYear(String expirationYear) {
		this.expirationYear = expirationYear;
	}

	@JsonProperty("loyaltyCardNumber")
	public void setLoyaltyCardNumber(String loyaltyCardNumber) {
		this.loyaltyCardNumber = loyaltyCardNumber;
	}

	public void setMobileIpAddress(String mobileIpAddress) {
		this.mobileIpAddress = mobileIpAddress;
	}

	@JsonProperty("paymentMethod")
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	@JsonProperty("salesChannel")
	public void setSalesChannel(String salesChannel) {
		this.salesChannel = salesChannel;
	}

	@JsonProperty("securityNumber")
	public void setSecurityNumber(String securityNumber) {
		this.securityNumber = securityNumber;
	}
}
