/*
 * Holds the action string and URL of one slider entry; Jackson binds them through the field
 * annotations, and ignoreUnknown makes it skip any other keys in the same JSON object instead of
 * failing the read.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SliderListModelResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	@JsonProperty("action")
	private String action;
	@JsonProperty("url")
	private String url;

	public String getAction() {
		return action;
	}

	public String getUrl() {
		return url;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
