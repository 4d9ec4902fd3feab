package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class PaypalResComponent implements Serializable {

	/**
	 * Changing this value makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 11242323L;

	/**
	 * "class" is bound through getClass_/setClass_ because getClass() is final on Object.
	 */
	@JsonProperty("class")
	private String _class;
	/**
	 * acsUrl and payload are held as received. Nothing here validates or decodes them.
	 */
	@JsonProperty("acsUrl")
	private String acsUrl;
	/**
	 * errorCode is a String here, while PaypalAuthenticateResponse takes any JSON type for the
	 * same key.
	 */
	@JsonProperty("errorCode")
	private String errorCode;
	@JsonProperty("orderId")
	private String orderId;
	@JsonProperty("payload")
	private String payload;

	/**
	 * 
	 * @return The acsUrl
	 */
	@JsonProperty("acsUrl")
	public String getAcsUrl() {
		return acsUrl;
	}

	/**
	 * 
	 * @return The _class
	 */
	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	/**
	 * 
	 * @return The errorCode
	 */
	@JsonProperty("errorCode")
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * 
	 * @return The orderId
	 */
	@JsonProperty("orderId")
	public String getOrderId() {
		return orderId;
	}

	/**
	 * 
	 * @return The payload
	 */
	@JsonProperty("payload")
	public String getPayload() {
		return payload;
	}

	/**
	 * 
	 * @param acsUrl
	 *            The acsUrl
	 */
	@JsonProperty("acsUrl")
	public void setAcsUrl(String acsUrl) {
		this.acsUrl = acsUrl;
	}

	/**
	 * 
	 * @param _class
	 *            The class
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	/**
	 * 
	 * @param errorCode
	 *            The errorCode
	 */
	@JsonProperty("errorCode")
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * 
	 * @param orderId
	 *            The orderId
	 */
	@JsonProperty("orderId")
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * 
	 * @param payload
	 *            The payload
	 */
	@JsonProperty("payload")
	public void setPayload(String payload) {
		this.payload = payload;
	}

}
