/*
 * Binds one "where" choice as strings: whereId and whereName, plus the categoryId, symptomId and
 * whenId it carries, and the raw "class" value. One entry therefore names a category, a symptom, a
 * when and a where together. Its first three ids match the keys of WhenList, so a where entry can
 * be paired with the when entry that has the same three ids. There is no ignoreUnknown setting, so
 * under Jackson's default settings unknown keys make reading fail.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class WhereList implements Serializable {

	private final static long serialVersionUID = 1L;
	@JsonProperty("class")
	private String _class;
	@JsonProperty("categoryId")
	private String categoryId;
	@JsonProperty("symptomId")
	private String symptomId;
	@JsonProperty("whenId")
	private String whenId;
	/**
	 * This pair, whereId and whereName, holds the only values not also present in WhenList.
	 */
	@JsonProperty("whereId")
	private String whereId;
	@JsonProperty("whereName")
	private String whereName;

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

	@JsonProperty("whereId")
	public String getWhereId() {
		return whereId;
	}

	@JsonProperty("whereName")
	public String getWhereName() {
		return whereName;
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

	@JsonProperty("whereId")
	public void setWhereId(String whereId) {
		this.whereId = whereId;
	}

	@JsonProperty("whereName")
	public void setWhereName(String whereName) {
		this.whereName = whereName;
	}

}
