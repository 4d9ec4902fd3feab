/*
 * One entry of the "whereList" array, carrying only its "whereName" string; any other keys in the
 * entry are dropped while parsing.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TroubleshootWhereListModel {

	@JsonProperty("whereName")
	private String whereName;

	public String getWhereName() {
		return whereName;
	}

	public void setWhereName(String whereName) {
		this.whereName = whereName;
	}
	
}
