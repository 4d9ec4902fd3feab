/*
 * Binds the component part of an UpdateCart reply, a list of commerce ids reported as problematic.
 * Unknown keys are skipped on read, and null properties are dropped on write.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * UpdateCart component response, listing the commerce ids that could not be
 * updated.
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class UpdateCartComponentResponse extends BaseModelResponse {

	/**
	 * Starts empty, so a reply without this key gives an empty list rather than null. Only null is
	 * dropped on write, so an empty list is still written as [].
	 */
	@JsonProperty("problematicCommerceIds")
	private List<Object> problematicCommerceIds = new ArrayList<Object>();

	public List<Object> getProblematicCommerceIds() {
		return problematicCommerceIds;
	}

	public void setProblematicCommerceIds(List<Object> problematicCommerceIds) {
		this.problematicCommerceIds = problematicCommerceIds;
	}

}
