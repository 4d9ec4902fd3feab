package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One year, make, model or engine choice: key is its name, value its id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductDetailsAtgYMMEModelResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("key")
	private String key;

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
