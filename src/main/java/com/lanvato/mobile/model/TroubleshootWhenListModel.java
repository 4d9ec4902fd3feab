/*
 * One entry of the "whenList" array, carrying only its "whenName" string; any other keys in the
 * entry are dropped while parsing.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TroubleshootWhenListModel {

	@JsonProperty("whenName")
	private String whenName;

	public String getWhenName() {
		return whenName;
	}

	public void setWhenName(String whenName) {
		this.whenName = whenName;
	}
	
	
}
