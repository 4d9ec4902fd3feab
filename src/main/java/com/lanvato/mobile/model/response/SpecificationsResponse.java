/*
 * Maps one key-value pair of a product's specifications.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One product specification: a name and its value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecificationsResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when the entry has no "key".
	 */
	@JsonProperty("key")
	private String key;

	/**
	 * A single string, unlike MaintenanceDetail's list, so numeric specifications also arrive as
	 * text.
	 */
	@JsonProperty("value")
	private String value;

	@JsonProperty("key")
	public String getKey() {
		return key;
	}

	@JsonProperty("value")
	public String getValue() {
		return value;
	}
}
