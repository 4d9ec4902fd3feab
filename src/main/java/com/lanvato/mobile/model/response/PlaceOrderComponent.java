/*
 * Holds a single "failureType" string from a place-order reply. It stays null when the key is
 * absent, and no check limits the values it may carry.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class PlaceOrderComponent implements Serializable {

	private static final long serialVersionUID = 1L;
	@JsonProperty("failureType")
	private String failureType;

	/**
	 * 
	 * @return The failureType
	 */
	@JsonProperty("failureType")
	public String getFailureType() {
		return failureType;
	}

	/**
	 * 
	 * @param failureType
	 *            The failureType
	 */
	@JsonProperty("failureType")
	public void setFailureType(String failureType) {
		this.failureType = failureType;
	}

}
