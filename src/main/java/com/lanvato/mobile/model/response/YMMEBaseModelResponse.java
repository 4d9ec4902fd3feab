/*
 * Binds the "atgResponse" key to a list of YearMakeModelEngineResponse rows. The field is named
 * after its element type and the accessors use a shortened name, but all three carry the same key,
 * so the JSON name stays "atgResponse".
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Year/make/model/engine list Response Model Object
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YMMEBaseModelResponse extends BaseModelResponse {
	@JsonProperty("atgResponse")
	private List<YearMakeModelEngineResponse> YearMakeModelEngineResponse = new ArrayList<YearMakeModelEngineResponse>();

	@JsonProperty("atgResponse")
	public List<YearMakeModelEngineResponse> getYearMakeModelEngineRes() {
		return YearMakeModelEngineResponse;
	}

	@JsonProperty("atgResponse")
	public void setYearMakeModelEngineRes(
			List<YearMakeModelEngineResponse> yearMakeModelEngineResponse) {
		// Works without "this." because the parameter begins with a lowercase letter and so
		// differs from the field name by case.
		YearMakeModelEngineResponse = yearMakeModelEngineResponse;
	}

}
