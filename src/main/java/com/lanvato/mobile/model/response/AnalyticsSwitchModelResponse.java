/*
 * Jackson-mapped reply holding the list of strings under the JSON key "switch", stored as mSwitch
 * because switch is a Java keyword; unknown keys are ignored.
 */
package com.lanvato.mobile.model.response;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AnalyticsSwitchModelResponse extends BaseModelResponse {

	@JsonProperty("switch")
	private List<String> mSwitch;

	@JsonProperty("switch")
	public List<String> getmSwitch() {
		return mSwitch;
	}

	@JsonProperty("switch")
	public void setmSwitch(List<String> mSwitch) {
		this.mSwitch = mSwitch;
	}
}
