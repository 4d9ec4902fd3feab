/*
 * Maps the dynamic styles version as one string under "value".
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Version of the dynamic styles.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Version implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as text exactly as sent; null if the key is missing.
	 */
	@JsonProperty("value")
	private String value;

	@JsonProperty("value")
	public String getValue() {
		return value;
	}
}
