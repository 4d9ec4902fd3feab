package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A phone number split into three string parts, so leading zeros in any part survive. No joining
 * or format check happens here.
 */
public class PhoneModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Mapped via getClass_/setClass_ since getClass() is final on Object. Changing the annotation
	 * changes the JSON key.
	 */
	@JsonProperty("class")
	private String _class;
	@JsonProperty("areaCode")
	private String areaCode;
	@JsonProperty("prefix")
	private String prefix;
	@JsonProperty("suffix")
	private String suffix;

	/**
	 * 
	 * @return The areaCode
	 */
	@JsonProperty("areaCode")
	public String getAreaCode() {
		return areaCode;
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
	 * @return The prefix
	 */
	@JsonProperty("prefix")
	public String getPrefix() {
		return prefix;
	}

	/**
	 * 
	 * @return The suffix
	 */
	@JsonProperty("suffix")
	public String getSuffix() {
		return suffix;
	}

	/**
	 * 
	 * @param areaCode
	 *            The areaCode
	 */
	@JsonProperty("areaCode")
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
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
	 * @param prefix
	 *            The prefix
	 */
	@JsonProperty("prefix")
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * 
	 * @param suffix
	 *            The suffix
	 */
	@JsonProperty("suffix")
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

}
