/*
 * Holds one state entry: its repository id, country code, state code and description, bound by
 * Jackson through the field annotations while unknown keys are ignored. Values stay as the strings
 * sent, and nothing here checks that stateCode belongs to countryCode.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StateCountryItemModelResponse extends BaseModelResponse {

	@JsonProperty("repositoryId")
	private String repositoryId;
	@JsonProperty("countryCode")
	private String countryCode;
	@JsonProperty("stateCode")
	private String stateCode;
	@JsonProperty("stateDescription")
	private String stateDescription;

	public String getCountryCode() {
		return countryCode;
	}

	public String getRepositoryId() {
		return repositoryId;
	}

	public String getStateCode() {
		return stateCode;
	}

	public String getStateDescription() {
		return stateDescription;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setRepositoryId(String repositoryId) {
		this.repositoryId = repositoryId;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public void setStateDescription(String stateDescription) {
		this.stateDescription = stateDescription;
	}

}
