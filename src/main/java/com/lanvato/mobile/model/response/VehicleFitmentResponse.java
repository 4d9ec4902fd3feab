/*
 * Binds one vehicle fitment entry as three strings: a name, a URL under the key "refinmentUrl",
 * and the raw "class" value; unknown keys are skipped. The class accessors end in an underscore
 * because Object.getClass() is final and cannot be redeclared here.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleFitmentResponse implements Serializable {

	private final static long serialVersionUID = 1L;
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
