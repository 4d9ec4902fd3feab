/*
 * Serializable Jackson model carrying two strings: a class value under the JSON key "class" and
 * detail text under "productOperationDetails".
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductionOperationDetail implements Serializable{

	private static final long			serialVersionUID		= 1L;
	/**
	 * Named _class with getClass_/setClass_ accessors because Object.getClass() is final and
	 * cannot be replaced by a String getter.
	 */
	@JsonProperty("class")
	private String						_class;
	/**
	 * The detail text is taken as one plain string; any structure inside it is left to the caller.
	 */
	@JsonProperty("productOperationDetails")
	private String						productOperationDetails;

	/**
	 * 
	 * @return
	 *     The class
	 */
	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	/**
	 * 
	 * @param _class
	 *     The class
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	/**
	 * 
	 * @return
	 *     The productOperationDetails
	 */
	@JsonProperty("productOperationDetails")
	public String getProductOperationDetails() {
		return productOperationDetails;
	}

	/**
	 * 
	 * @param productOperationDetails
	 *     The productOperationDetails
	 */
	@JsonProperty("productOperationDetails")
	public void setProductOperationDetails(String productOperationDetails) {
		this.productOperationDetails = productOperationDetails;
	}

}
