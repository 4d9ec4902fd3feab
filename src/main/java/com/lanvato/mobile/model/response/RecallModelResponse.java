package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One recall entry in a list; unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecallModelResponse implements Serializable{

	/**
	 * Bound through getClass_/setClass_ because Object.getClass() is final.
	 */
	@JsonProperty("class")
	private String _class;
	/**
	 * MDate stays the raw string from the service; no date parsing happens here.
	 */
	@JsonProperty("MDate")
	private String MDate;
	@JsonProperty("MNumber")
	private String MNumber;
	@JsonProperty("MTitle")
	private String MTitle;

	/**
	 * 
	 * @return
	 * The _class
	 */
	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	/**
	 * 
	 * @param _class
	 * The class
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	/**
	 * 
	 * @return
	 * The MDate
	 */
	@JsonProperty("MDate")
	public String getMDate() {
		return MDate;
	}

	/**
	 * 
	 * @param MDate
	 * The MDate
	 */
	@JsonProperty("MDate")
	public void setMDate(String MDate) {
		this.MDate = MDate;
	}

	/**
	 * 
	 * @return
	 * The MNumber
	 */
	@JsonProperty("MNumber")
	public String getMNumber() {
		return MNumber;
	}

	/**
	 * 
	 * @param MNumber
	 * The MNumber
	 */
	@JsonProperty("MNumber")
	public void setMNumber(String MNumber) {
		this.MNumber = MNumber;
	}

	/**
	 * 
	 * @return
	 * The MTitle
	 */
	@JsonProperty("MTitle")
	public String getMTitle() {
		return MTitle;
	}

	/**
	 * 
	 * @param MTitle
	 * The MTitle
	 */
	@JsonProperty("MTitle")
	public void setMTitle(String MTitle) {
		this.MTitle = MTitle;
	}

}
