/*
 * Holds a lookupType that starts as the string "true" and pairs it with the PayPalService Lookup
 * path, so an instance works without any setter call.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class PaypalLookupRequest extends BaseModelRequest {

	@JsonProperty("lookupType")
	private String lookupType = "true";

	@JsonProperty("lookupType")
	public String getLookupType() {
		return lookupType;
	}

	@JsonProperty("lookupType")
	public void setLookupType(String lookupType) {
		this.lookupType = lookupType;
	}

	@Override
	public String getUrl() {

		return "/AGSMobileServices/PayPalService/Lookup.svc";
	}
}
