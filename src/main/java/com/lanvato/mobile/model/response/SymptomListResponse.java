/*
 * Holds one symptom entry: its category id, a "class" value, a symptom id and a symptom name, all
 * as strings. The JSON names sit on both the fields and the accessors. The class has no
 * ignore-unknown setting, so extra keys fail under Jackson's default configuration.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class SymptomListResponse implements Serializable{

	private static final long serialVersionUID = 1L;
	
	@JsonProperty("categoryId")
	private String categoryId;

	/**
	 * The key "class" cannot be a field name, and a getter named getClass cannot be declared
	 * because Object.getClass is final. The accessors therefore use getClass_ and setClass_, with
	 * the annotation restoring the JSON name.
	 */
	@JsonProperty("class")
	private String _class;
	
	@JsonProperty("symptomId")
	private String symptomId;
	
	@JsonProperty("symptomName")
	private String symptomName;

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

	@JsonProperty("symptomName")
	public String getSymptomName() {
		return symptomName;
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

	@JsonProperty("symptomName")
	public void setSymptomName(String symptomName) {
		this.symptomName = symptomName;
	}
	
}
