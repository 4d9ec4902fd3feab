/*
 * Jackson binding for the inner "where" object: a description string plus a list whose entries are
 * each read into a TroubleshootWhereListModel; keys not declared here are ignored.
 */
package com.lanvato.mobile.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TroubleshootWhereDataModel {

	@JsonProperty("description")
	private String description;
	
	/**
	 * Stays null, not empty, when the JSON has no "whereList" key, so callers should check before
	 * iterating.
	 */
	@JsonProperty("whereList")
	private List<TroubleshootWhereListModel> whereList;

	public String getDescription() {
		return description;
	}

	public List<TroubleshootWhereListModel> getWhereList() {
		return whereList;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setWhereList(List<TroubleshootWhereListModel> whereList) {
		this.whereList = whereList;
	}
	
}
