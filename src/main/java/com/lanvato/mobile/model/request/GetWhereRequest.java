/*
 * Holds category, symptom and when ids for the TroubleShootingService GetWhere path; it matches
 * GetDiagnosisRequest minus whereId, and the fields symptom and when travel under "symptomId" and
 * "whenId".
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetWhereRequest extends BaseModelRequest {

	@JsonProperty("symptomId")
	private String symptom;
	@JsonProperty("categoryId")
	private String categoryId;
	/**
	 * Each accessor repeats its field's key, so renaming a JSON key means changing the field,
	 * getter and setter annotations together to keep one key.
	 */
	@JsonProperty("whenId")
	private String when;

	@JsonProperty("categoryId")
	public String getCategoryId() {
		return categoryId;
	}

	@JsonProperty("symptomId")
	public String getSymptom() {
		return symptom;
	}

	@JsonProperty("whenId")
	public String getWhen() {
		return when;
	}

	@JsonProperty("categoryId")
	public void setCategoryId(final String categoryId) {
		this.categoryId = categoryId;
	}

	@JsonProperty("symptomId")
	public void setSymptom(final String symptom) {
		this.symptom = symptom;
	}

	@JsonProperty("whenId")
	public void setWhen(final String when) {
		this.when = when;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/TroubleShootingService/GetWhere.svc";
	}
}
