/*
 * Holds the SpecificationModel under "specification". SpecDetailsModel maps the same key to
 * SpecDetailsDataModel, so the class used for deserializing decides the shape.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecSubCategoryModel {

	@JsonProperty("specification")
	private SpecificationModel specification;

	public SpecificationModel getSpecification() {
		return specification;
	}

	public void setSpecification(SpecificationModel specification) {
		this.specification = specification;
	}

}
