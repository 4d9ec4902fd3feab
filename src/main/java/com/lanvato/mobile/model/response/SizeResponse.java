/*
 * Describes one size refinement option, meaning a display name, a refinement URL and the source's
 * "class" value, bound by Jackson 1.x. Unknown keys are ignored.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SizeResponse implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * "class" is reserved in Java, so the key maps to _class, and the accessors use
	 * getClass_/setClass_ to avoid Object.getClass().
	 */
	@JsonProperty("class")
	private String _class;
	
	@JsonProperty("name")
	private String name;
	
	/**
	 * The key is spelled "refinmentUrl"; it must keep this spelling to match the JSON.
	 */
	@JsonProperty("refinmentUrl")
	private String refinmentUrl;

	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("name")
	public String getName() {
		return name;
	}

	@JsonProperty("refinmentUrl")
	public String getRefinmentUrl() {
		return refinmentUrl;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	@JsonProperty("refinmentUrl")
	public void setRefinmentUrl(String refinmentUrl) {
		this.refinmentUrl = refinmentUrl;
	} 
	
}
