/*
 * Holds an order's status reply as six plain strings, which Jackson 1.x (the org.codehaus
 * packages) reads from and writes to JSON under keys matching the field names. Every value,
 * including the store transaction date and number, stays as text. Nothing here parses, checks or
 * formats it, so callers convert it themselves. A key missing from the JSON leaves its field null.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class OrderStatusResponse implements Serializable {
	/**
	 * Java serialization compares this value when reading a stored copy back, so it must change
	 * when the field layout changes in a way old copies cannot match.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Each field annotation sets the JSON key, and the unannotated getters and setters derive the
	 * same names, so both routes agree on every key.
	 */
	@JsonProperty("orderNumber")
	String orderNumber;

	@JsonProperty("orderStatus")
	String orderStatus;

	@JsonProperty("storeConfirmation")
	String storeConfirmation;

	@JsonProperty("storeNumber")
	String storeNumber;

	/**
	 * The date passes through exactly as the JSON text gives it, since no date type or pattern is
	 * applied.
	 */
	@JsonProperty("storeTransactionDate")
	String storeTransactionDate;

	@JsonProperty("storeTransactionId")
	String storeTransactionId;

	/**
	 * 
	 * @return The orderNumber
	 */
	public String getOrderNumber() {
		return orderNumber;
	}

	/**
	 * 
	 * @return The orderStatus
	 */
	public String getOrderStatus() {
		return orderStatus;
	}

	/**
	 * 
	 * @return The storeConfirmation
	 */
	public String getStoreConfirmation() {
		return storeConfirmation;
	}

	/**
	 * 
	 * @return The storeNumber
	 */
	public String getStoreNumber() {
		return storeNumber;
	}

	/**
	 * 
	 * @return The storeTransactionDate
	 */
	public String getStoreTransactionDate() {
		return storeTransactionDate;
	}

	/**
	 * 
	 * @return The storeTransactionId
	 */
	public String getStoreTransactionId() {
		return storeTransactionId;
	}

	/**
	 * 
	 * @param orderNumber
	 *            The orderNumber
	 */
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	/**
	 * 
	 * @param orderStatus
	 *            The orderStatus
	 */
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	/**
	 * 
	 * @param storeConfirmation
	 *            The storeConfirmation
	 */
	public void setStoreConfirmation(String storeConfirmation) {
		this.storeConfirmation = storeConfirmation;
	}

	/**
	 * 
	 * @param storeNumber
	 *            The storeNumber
	 */
	public void setStoreNumber(String storeNumber) {
		this.storeNumber = storeNumber;
	}

	/**
	 * 
	 * @param storeTransactionDate
	 *            The storeTransactionDate
	 */
	public void setStoreTransactionDate(String storeTransactionDate) {
		this.storeTransactionDate = storeTransactionDate;
	}

	/**
	 * 
	 * @param storeTransactionId
	 *            The storeTransactionId
	 */
	public void setStoreTransactionId(String storeTransactionId) {
		this.storeTransactionId = storeTransactionId;
	}

}
