/*
 * Extends BaseModelResponse with one RecallDetailItem read from the JSON key "atgResponse". That
 * item stays null when the key is absent.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class RecallDetailModel extends BaseModelResponse{
	@JsonProperty("atgResponse")
	private RecallDetailItem atgResponse;

	@JsonProperty("atgResponse")
	public RecallDetailItem getAtgResponse() {
		return atgResponse;
	}

	@JsonProperty("atgResponse")
	public void setAtgResponse(RecallDetailItem atgResponse) {
		this.atgResponse = atgResponse;
	}

}
