/*
 * Binds one line of an order list: amount, core value, item title, quantity and save type, all
 * kept as strings. Only the fields carry @JsonProperty, but the plain getters and setters use the
 * same names, so Jackson treats each field and its accessors as one property.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class HomeOrdersResList implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Amount and quantity are strings, so any arithmetic needs the caller to parse them first.
	 */
	@JsonProperty("amount")
	private String amount;

	@JsonProperty("coreValue")
	private String coreValue;

	@JsonProperty("itemTitle")
	private String itemTitle;

	@JsonProperty("quantity")
	private String quantity;

	@JsonProperty("saveType")
	private String saveType;

	public String getAmount() {
		return amount;
	}

	public String getCoreValue() {
		return coreValue;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getSaveType() {
		return saveType;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCoreValue(String coreValue) {
		this.coreValue = coreValue;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setSaveType(String saveType) {
		this.saveType = saveType;
	}

}
