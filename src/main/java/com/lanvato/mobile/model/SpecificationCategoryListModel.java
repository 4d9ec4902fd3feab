/*
 * Holds one entry of a specification category list: a numeric category id and a name, with unknown
 * keys skipped. SpecificationCategoryModel collects these.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecificationCategoryListModel {

	/**
	 * A primitive int, so a missing key reads as 0, which callers cannot tell apart from a real id
	 * of 0.
	 */
	@JsonProperty("specificationCategoryID")
	private int specificationCategoryID;

	@JsonProperty("specificationName")
	private String specificationName;

	public int getSpecificationCategoryID() {
		return specificationCategoryID;
	}

	public String getSpecificationName() {
		return specificationName;
	}

	public void setSpecificationCategoryID(int specificationCategoryID) {
		this.specificationCategoryID = specificationCategoryID;
	}

	public void setSpecificationName(String specificationName) {
		this.specificationName = specificationName;
	}

}
