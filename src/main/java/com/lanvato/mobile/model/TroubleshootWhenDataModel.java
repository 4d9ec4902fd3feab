/*
 * Jackson binding for the inner "when" object: a description string plus a list whose entries are
 * each read into a TroubleshootWhenListModel; keys not declared here are ignored.
 */
package com.lanvato.mobile.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TroubleshootWhenDataModel {

	@JsonProperty("description")
	private String description;
	
	/**
	 * Stays null, not empty, when the JSON has no "whenList" key, so callers should check before
	 * iterating.
	 */
	@JsonProperty("whenList")
	private List<TroubleshootWhenListModel> whenList;

	public String getDescription() {
		return description;
	}

	public List<TroubleshootWhenListModel> getWhenList() {
		return whenList;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setWhenList(List<TroubleshootWhenListModel> whenList) {
		this.whenList = whenList;
	}
	
}
