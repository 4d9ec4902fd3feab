/*
 * Holds one line of specification detail paired with its caution text, both strings.
 * SpecDetailsDataModel keeps these in "specificationDetailList". Either value is null when its key
 * is missing, and unknown keys are skipped.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecificationDetailListModel {

	@JsonProperty("specificationCaution")
	private String specificationCaution;

	@JsonProperty("specificationDetail")
	private String specificationDetail;

	public String getSpecificationCaution() {
		return specificationCaution;
	}

	public String getSpecificationDetail() {
		return specificationDetail;
	}

	public void setSpecificationCaution(String specificationCaution) {
		this.specificationCaution = specificationCaution;
	}

	public void setSpecificationDetail(String specificationDetail) {
		this.specificationDetail = specificationDetail;
	}

}
