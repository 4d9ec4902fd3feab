/*
 * Jackson-mapped brand entry with a class value, a name and a refinement link under the key
 * "refinmentUrl". That key must stay spelled as it is to bind. It implements Serializable on its
 * own, and unknown keys are ignored.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	@JsonProperty("class")
	private String _class;
	@JsonProperty("name")
	private String name;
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
