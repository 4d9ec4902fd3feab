package com.lanvato.mobile.model.response;

import com.lanvato.mobile.interfaces.GetName;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One filter option; getName fulfils GetName, so refinements can be handled through that
 * interface.
 */
public class Refinement implements GetName, Serializable {

	@JsonProperty("class")
	private String _class;
	@JsonProperty("name")
	private String name;
	/**
	 * The key is spelled "refinmentUrl"; the JSON name and the accessors must match it exactly.
	 */
	@JsonProperty("refinmentUrl")
	private String refinmentUrl;


	/**
	 * @return The _class
	 */
	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	/**
	 * @return The name
	 */
	@Override
	@JsonProperty("name")
	public String getName() {
		return name;
	}

	/**
	 * @return The refinmentUrl
	 */
	@JsonProperty("refinmentUrl")
	public String getRefinmentUrl() {
		return refinmentUrl;
	}

	/**
	 * @param _class The class
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	/**
	 * @param name The name
	 */
	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param refinmentUrl The refinmentUrl
	 */
	@JsonProperty("refinmentUrl")
	public void setRefinmentUrl(String refinmentUrl) {
		this.refinmentUrl = refinmentUrl;
	}
}
