/*
 * Carries the list of diagnoses under "diagnosis", skipping unknown keys.
 */
package com.lanvato.mobile.model;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TroubleshootDiagnosisModel extends BaseModel {

	/**
	 * Starts as an empty list, so a missing key gives an empty list. A present array or an
	 * explicit null replaces it through the setter.
	 */
	@JsonProperty("diagnosis")
	private List<TroubleshootDiagnosisDataModel> diagnosis = new ArrayList<TroubleshootDiagnosisDataModel>();

	public List<TroubleshootDiagnosisDataModel> getDiagnosis() {
		return diagnosis;
	}

	public void setDiagnosis(List<TroubleshootDiagnosisDataModel> diagnosis) {
		this.diagnosis = diagnosis;
	}

}
