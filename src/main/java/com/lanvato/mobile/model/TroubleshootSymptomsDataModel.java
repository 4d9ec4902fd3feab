/*
 * Holds a description and the list of symptoms under "symptomList", each a
 * TroubleshootSymptomListModel, with unknown keys skipped.
 */
package com.lanvato.mobile.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TroubleshootSymptomsDataModel {

	@JsonProperty("description")
	private String description;

	/**
	 * There is no default, so an absent key leaves null and callers must check before iterating.
	 */
	@JsonProperty("symptomList")
	private List<TroubleshootSymptomListModel> symptomList;

	public String getDescription() {
		return description;
	}

	public List<TroubleshootSymptomListModel> getSymptomList() {
		return symptomList;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSymptomList(List<TroubleshootSymptomListModel> symptomList) {
		this.symptomList = symptomList;
	}

}
