/*
 * Holds one specification subcategory entry, with a numeric id and a name; Jackson fills it and
 * skips unknown keys.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecificationSubCategoryListModel {

	/**
	 * A primitive int, so an absent key leaves 0, which looks the same as a real id of 0.
	 */
	@JsonProperty("specificationID")
	private int specificationID;

	@JsonProperty("specificationName")
	private String specificationName;

	public int getSpecificationID() {
		return specificationID;
	}

	public String getSpecificationName() {
		return specificationName;
	}

	public void setSpecificationID(int specificationID) {
		this.specificationID = specificationID;
	}

	public void setSpecificationName(String specificationName) {
		this.specificationName = specificationName;
	}

}
