package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This class does not implement Serializable, so Java serialization of it fails.
 */
public class PaypalAuthenticateResponse {

	/**
	 * This is boxed, so it is null when the key is absent.
	 */
	@JsonProperty("canceled")
	private Boolean canceled;
	@JsonProperty("class")
	private String _class;
	/**
	 * It is typed Object, so Jackson binds whatever JSON type arrives: a string, number, map or
	 * list. Callers must check the type.
	 */
	@JsonProperty("errorCode")
	private Object errorCode;

	/**
	 * @return The canceled
	 */
	@JsonProperty("canceled")
	public Boolean getCanceled() {
		return canceled;
	}

	/**
	 * @return The _class
	 */
	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	/**
	 * @return The errorCode
	 */
	@JsonProperty("errorCode")
	public Object getErrorCode() {
		return errorCode;
	}

	/**
	 * @param canceled
	 *            The canceled
	 */
	@JsonProperty("canceled")
	public void setCanceled(Boolean canceled) {
		this.canceled = canceled;
	}

	/**
	 * @param _class
	 *            The class
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	/**
	 * @param errorCode
	 *            The errorCode
	 */
	@JsonProperty("errorCode")
	public void setErrorCode(Object errorCode) {
		this.errorCode = errorCode;
	}

}
