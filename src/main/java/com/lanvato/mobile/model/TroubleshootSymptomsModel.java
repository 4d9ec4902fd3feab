/*
 * Jackson data holder for a response whose "symptoms" JSON object is read into a
 * TroubleshootSymptomsDataModel, on top of whatever BaseModel maps; unknown keys are skipped
 * instead of failing the parse.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TroubleshootSymptomsModel extends BaseModel{
	
	@JsonProperty("symptoms")
	private TroubleshootSymptomsDataModel symptoms;

	public TroubleshootSymptomsDataModel getSymptoms() {
		return symptoms;
	}

	public void setSymptoms(TroubleshootSymptomsDataModel symptoms) {
		this.symptoms = symptoms;
	} 
}
