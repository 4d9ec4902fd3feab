/*
 * Holds one type entry as three strings: a name, a refinement URL and a "class" value. The names
 * are annotated on both the fields and the accessors, and unknown keys are skipped.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TypeResponse implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	@JsonProperty("name")
	private String name;	
	
	@JsonProperty("refinmentUrl")
	private String refinmentUrl;
	
	/**
	 * "class" cannot be a field name, and getClass cannot be redeclared because Object.getClass is
	 * final, so the underscored field and the getClass_ and setClass_ accessors carry it instead.
	 */
	@JsonProperty("class")
	private String _class;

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
