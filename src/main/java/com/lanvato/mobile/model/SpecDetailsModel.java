/*
 * Only holds the SpecDetailsDataModel found under "specification"; a payload without that key
 * leaves it null.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecDetailsModel {

	@JsonProperty("specification")
	private SpecDetailsDataModel specification;

	public SpecDetailsDataModel getSpecification() {
		return specification;
	}

	public void setSpecification(SpecDetailsDataModel specification) {
		this.specification = specification;
	}

}
