/*
 * Carries one targeter name, serialized under the key targeterName, for the path that fetches
 * deals landing-page targeters.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class DealsTargettersRequest extends BaseModelRequest {
	@JsonProperty("targeterName")
	private String targeterName;

	/**
	 * @return the targeterName
	 */
	@JsonProperty("targeterName")
	public String getTargeterName() {
		return targeterName;
	}

	/**
	 * This path sits under DynamicContent rather than DealsService, unlike the other deals
	 * requests.
	 */
	@Override
	public String getUrl() {
		return "/AGSMobileServices/DynamicContent/GetDealsLandingPageTargeters.svc";
	}
	
	
	/**
	 * @param targeterName
	 *            the targeterName to set
	 */
	@JsonProperty("targeterName")
	public void setTargeterName(String targeterName) {
		this.targeterName = targeterName;
	}

}
