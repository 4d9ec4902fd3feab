/*
 * Maps a pick-up confirmation whose JSON keys are spaced phrases, such as "Store Number", onto
 * underscored Java fields. Each key is named on both the field and its getter and setter, so
 * Jackson treats them as one property under that spaced name. Every value, including the
 * transaction date and the subtotal, is kept as a string, and nothing here converts it. The class
 * has no ignore-unknown setting, so extra keys fail under Jackson's default configuration.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class StorePickupInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The spaced key cannot be a Java identifier, so the annotation carries the exact text.
	 * Renaming the field changes nothing on the wire, but changing this string breaks the binding.
	 */
	@JsonProperty("Store Number")
	private String store_Number;
	
	@JsonProperty("Order Number")
	private String order_Number;
	
	@JsonProperty("Store Confirmation")
	private String store_Confirmation;
	
	@JsonProperty("Order Status")
	private String order_Status;
	
	@JsonProperty("Store Transaction ID")
	private String store_Transaction_ID;
	
	/**
	 * The date is kept as whatever string the payload holds. No format is assumed, so ordering or
	 * comparing dates needs parsing elsewhere.
	 */
	@JsonProperty("Store Transaction Date")
	private String store_Transaction_Date;
	
	/**
	 * The key reads "Store PickUp Sub Total" while the field and its accessors say only
	 * "Pickup_Total". The annotations on all three must stay identical, or the getter and setter
	 * become separate properties.
	 */
	@JsonProperty("Store PickUp Sub Total")
	private String store_Pickup_Total;
	
	
	@JsonProperty("Order Number")
	public String getOrder_Number() {
		return order_Number;
	}
	
	@JsonProperty("Order Status")
	public String getOrder_Status() {
		return order_Status;
	}
	
	@JsonProperty("Store Confirmation")
	public String getStore_Confirmation() {
		return store_Confirmation;
	}
	
	@JsonProperty("Store Number")
	public String getStore_Number() {
		return store_Number;
	}
	
	@JsonProperty("Store PickUp Sub Total")
	public String getStore_Pickup_Total() {
		return store_Pickup_Total;
	}
	
	@JsonProperty("Store Transaction Date")
	public String getStore_Transaction_Date() {
		return store_Transaction_Date;
	}
	
	@JsonProperty("Store Transaction ID")
	public String getStore_Transaction_ID() {
		return store_Transaction_ID;
	}
	
	@JsonProperty("Order Number")
	public void setOrder_Number(String order_Number) {
		this.order_Number = order_Number;
	}
	
	@JsonProperty("Order Status")
	public void setOrder_Status(String order_Status) {
		this.order_Status = order_Status;
	}
	
	@JsonProperty("Store Confirmation")
	public void setStore_Confirmation(String store_Confirmation) {
		this.store_Confirmation = store_Confirmation;
	}
	
	@JsonProperty("Store Number")
	public void setStore_Number(String store_Number) {
		this.store_Number = store_Number;
	}
	
	@JsonProperty("Store PickUp Sub Total")
	public void setStore_Pickup_Total(String store_Pickup_Total) {
		this.store_Pickup_Total = store_Pickup_Total;
	}
	
	@JsonProperty("Store Transaction Date")
	public void setStore_Transaction_Date(String store_Transaction_Date) {
		this.store_Transaction_Date = store_Transaction_Date;
	}
	
	@JsonProperty("Store Transaction ID")
	public void setStore_Transaction_ID(String store_Transaction_ID) {
		this.store_Transaction_ID = store_Transaction_ID;
	}
	
}
