/*
 * Holds a single symptom, with only its name from "symptomName"; unknown keys are skipped.
 * TroubleshootSymptomsDataModel lists these.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TroubleshootSymptomListModel {

	@JsonProperty("symptomName")
	private String symptomName;

	public String getSymptomName() {
		return symptomName;
	}

	public void setSymptomName(String symptomName) {
		this.symptomName = symptomName;
	}

}
