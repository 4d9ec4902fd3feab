/*
 * Binds one TSB entry as four strings: the raw "class" value and the keys "MDate", "MNumber" and
 * "MTitle"; VehicleTsbResponse holds a list of these. It has no ignoreUnknown setting, so under
 * Jackson's default settings any other key makes reading fail.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * TSB ATG Response Model Object
 *
 */
public class VehicleTsbAtgResponse implements Serializable {

	private final static long serialVersionUID = 1L;
	@JsonProperty("class")
	private String _class;
	/**
	 * The accessors repeat these capitalised keys. Without the annotations, Jackson would name the
	 * getter's property "mdate" rather than "MDate".
	 */
	@JsonProperty("MDate")
	private String mDate;
	@JsonProperty("MNumber")
	private String mNumber;
	@JsonProperty("MTitle")
	private String mTitle;

	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("MDate")
	public String getMDate() {
		return mDate;
	}

	@JsonProperty("MNumber")
	public String getMNumber() {
		return mNumber;
	}

	@JsonProperty("MTitle")
	public String getMTitle() {
		return mTitle;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("MDate")
	public void setMDate(String mDate) {
		this.mDate = mDate;
	}

	@JsonProperty("MNumber")
	public void setMNumber(String mNumber) {
		this.mNumber = mNumber;
	}

	@JsonProperty("MTitle")
	public void setMTitle(String mTitle) {
		this.mTitle = mTitle;
	}

}
