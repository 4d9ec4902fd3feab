/*
 * Holds the list of specification categories under "specificationCategoryList", each a
 * SpecificationCategoryListModel. The list has no default, so it is null when the key is absent.
 */
package com.lanvato.mobile.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecificationCategoryModel {

	@JsonProperty("specificationCategoryList")
	private List<SpecificationCategoryListModel> specificationCategoryList;

	public List<SpecificationCategoryListModel> getSpecificationCategoryList() {
		return specificationCategoryList;
	}

	public void setSpecificationCategoryList(List<SpecificationCategoryListModel> specificationCategoryList) {
		this.specificationCategoryList = specificationCategoryList;
	}

}
