/*
 * Holds only a category id under "categoryId" for the TroubleShootingService GetSymptoms path;
 * GetWhenRequest, GetWhereRequest and GetDiagnosisRequest carry the same key plus further ids.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetSymptomsRequest extends BaseModelRequest {

	@JsonProperty("categoryId")
	private String categoryId;

	@JsonProperty("categoryId")
	public String getCategoryId() {
		return categoryId;
	}

	@JsonProperty("categoryId")
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/TroubleShootingService/GetSymptoms.svc";
	}
}
