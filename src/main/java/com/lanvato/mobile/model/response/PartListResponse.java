/*
 * Maps one part entry of the form {"class", "partId", "partName"} to three strings, and any absent
 * key leaves its field null.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class PartListResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * "class" is a Java keyword and Object.getClass is final, so the field is named _class and its
	 * accessors getClass_ and setClass_. The annotation restores the "class" key.
	 */
	@JsonProperty("class")
	private String _class;
	@JsonProperty("partId")
	private String partId;
	@JsonProperty("partName")
	private String partName;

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
	 * @return The partId
	 */
	@JsonProperty("partId")
	public String getPartId() {
		return partId;
	}

	/**
	 * 
	 * @return The partName
	 */
	@JsonProperty("partName")
	public String getPartName() {
		return partName;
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
	 * @param partId
	 *            The partId
	 */
	@JsonProperty("partId")
	public void setPartId(String partId) {
		this.partId = partId;
	}

	/**
	 * 
	 * @param partName
	 *            The partName
	 */
	@JsonProperty("partName")
	public void setPartName(String partName) {
		this.partName = partName;
	}

}
