/*
 * Requests the repair-help home content from the dynamic-content service path. The constructor
 * fills both properties, so a new instance is complete without any setter call: it asks for the
 * content collection at a fixed repair-help path with a rule limit of "1". The setters can point
 * the same request at another collection or limit.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class RepairHelpHomeRequest extends BaseModelRequest {

	@JsonProperty("assemblerContentCollection")
	private String assemblerContentCollection;

	@JsonProperty("assemblerRuleLimit")
	private String assemblerRuleLimit;

	public RepairHelpHomeRequest() {
		this.assemblerContentCollection = "/content/MobileApp/repairHelpPage";
		this.assemblerRuleLimit = "1";
	}

	@JsonProperty("assemblerContentCollection")
	public String getAssemblerContentCollection() {
		return this.assemblerContentCollection;
	}

	@JsonProperty("assemblerRuleLimit")
	public String getAssemblerRuleLimit() {
		return this.assemblerRuleLimit;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/DynamicContent/GetDynamicValues.svc";
	}

	@JsonProperty("assemblerContentCollection")
	public void setAssemblerContentCollection(String assemblerContentCollection) {
		this.assemblerContentCollection = assemblerContentCollection;
	}

	@JsonProperty("assemblerRuleLimit")
	public void setAssemblerRuleLimit(String assemblerRuleLimit) {
		this.assemblerRuleLimit = assemblerRuleLimit;
	}
}
