/*
 * Carries one specification category as an id and a name, plus the "class" key; Jackson fills each
 * through the annotated setters and reads it back through the matching getters with no conversion.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class SpecificationCategoryList implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Stored as _class and exposed as getClass_, because "class" is a Java keyword and getClass()
	 * is already defined on Object.
	 */
	@JsonProperty("class")
	private String _class;
	@JsonProperty("specificationId")
	private String specificationId;
	@JsonProperty("specificationName")
	private String specificationName;

	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("specificationId")
	public String getSpecificationId() {
		return specificationId;
	}

	@JsonProperty("specificationName")
	public String getSpecificationName() {
		return specificationName;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("specificationId")
	public void setSpecificationId(String specificationId) {
		this.specificationId = specificationId;
	}

	@JsonProperty("specificationName")
	public void setSpecificationName(String specificationName) {
		this.specificationName = specificationName;
	}

}
