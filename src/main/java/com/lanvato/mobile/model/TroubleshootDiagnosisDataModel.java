/*
 * Holds one diagnosis line from a troubleshooting response: action, cause, description, part type
 * and priority, all strings, with unknown keys skipped. TroubleshootDiagnosisModel keeps these in
 * its "diagnosis" list.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TroubleshootDiagnosisDataModel {

	/**
	 * Four keys are capitalized but "description" is lower case. Matching is case-sensitive, so
	 * each key must arrive exactly as written.
	 */
	@JsonProperty("Action")
	private String action;

	@JsonProperty("Cause")
	private String cause;

	@JsonProperty("description")
	private String description;

	@JsonProperty("PartType")
	private String partType;

	/**
	 * Priority stays a string; no ordering or parsing is applied here.
	 */
	@JsonProperty("Priority")
	private String priority;

	public String getAction() {
		return action;
	}

	public String getCause() {
		return cause;
	}

	public String getDescription() {
		return description;
	}

	public String getPartType() {
		return partType;
	}

	public String getPriority() {
		return priority;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

}
