/*
 * Jackson-mapped reply to adding a vehicle, whose only own field is the boolean under the
 * "atgResponse" key; unknown keys are ignored.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddVehicleModelResponse extends BaseModelResponse {
	@JsonProperty("atgResponse")
	private boolean atgResponse;

	public boolean getAtgResponse() {
		return atgResponse;
	}

	public void setAtgResponse(boolean atgResponse) {
		this.atgResponse = atgResponse;
	}
}
