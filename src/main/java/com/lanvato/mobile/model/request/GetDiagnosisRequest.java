/*
 * Gathers category, symptom, when and where ids for the TroubleShootingService GetDiagnosis path;
 * the Java fields symptom and when differ from their JSON keys "symptomId" and "whenId", so look
 * up a key by its annotation, not the field name.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetDiagnosisRequest extends BaseModelRequest {

	@JsonProperty("symptomId")
	private String symptom;
	@JsonProperty("whenId")
	private String when;
	@JsonProperty("categoryId")
	private String categoryId;
	@JsonProperty("whereId")
	private String whereId;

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

	public String getWhereId() {
		return whereId;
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

	public void setWhereId(final String whereId) {
		this.whereId = whereId;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/TroubleShootingService/GetDiagnosis.svc";
	}

}
