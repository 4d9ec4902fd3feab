/*
 * Carries one free-text description for the create-issue service path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class ContactFormRequest extends BaseModelRequest {
	/**
	 * Not annotated itself; the annotated getter and setter map it to the key description.
	 */
	private String description;

	@JsonProperty("description")
	public String getDescription() {
		return description;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/JiraService/CreateIssue.svc";
	}

	@JsonProperty("description")
	public void setDescription(String description) {
		this.description = description;
	}

}
