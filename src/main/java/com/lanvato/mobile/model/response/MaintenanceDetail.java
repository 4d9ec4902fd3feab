/*
 * Maps one key and its list of strings from a maintenance reply, read back through getters only.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One maintenance item: a name and its values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MaintenanceDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("key")
	private String key;

	/**
	 * A JSON array, so one key can carry several lines; two entries give a list of size 2, and a
	 * missing key leaves null.
	 */
	@JsonProperty("value")
	private List<String> value;

	@JsonProperty("key")
	public String getKey() {
		return key;
	}

	@JsonProperty("value")
	public List<String> getValue() {
		return value;
	}
}
