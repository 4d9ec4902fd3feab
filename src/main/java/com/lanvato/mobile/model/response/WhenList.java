/*
 * Binds one "when" choice as strings: its own whenId and whenName, the categoryId and symptomId it
 * carries, and the raw "class" value. WhereList repeats these ids and adds its own, so entries of
 * the two types share keys. There is no ignoreUnknown setting here, so an unexpected JSON key
 * makes reading fail unless the mapper is configured to skip unknown keys.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class WhenList implements Serializable {

	private final static long serialVersionUID = 1L;
	@JsonProperty("class")
	private String _class;
	@JsonProperty("categoryId")
	private String categoryId;
	@JsonProperty("symptomId")
	private String symptomId;
	@JsonProperty("whenId")
	private String whenId;
	@JsonProperty("whenName")
	private String whenName;

	@JsonProperty("categoryId")
	public String getCategoryId() {
		return categoryId;
	}

	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("symptomId")
	public String getSymptomId() {
		return symptomId;
	}

	@JsonProperty("whenId")
	public String getWhenId() {
		return whenId;
	}

	@JsonProperty("whenName")
	public String getWhenName() {
		return whenName;
	}

	@JsonProperty("categoryId")
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("symptomId")
	public void setSymptomId(String symptomId) {
		this.symptomId = symptomId;
	}

	@JsonProperty("whenId")
	public void setWhenId(String whenId) {
		this.whenId = whenId;
	}

	@JsonProperty("whenName")
	public void setWhenName(String whenName) {
		this.whenName = whenName;
	}

}
