/*
 * Wraps a list of TopLevelCategory under the key "atgResponse" on top of BaseModelResponse, with
 * no ignore-unknown setting.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class TopLevelCategoryItems extends BaseModelResponse{
	@JsonProperty("atgResponse")
	private List<TopLevelCategory> atgResponse = new ArrayList<TopLevelCategory>();

	@JsonProperty("atgResponse")
	public List<TopLevelCategory> getAtgResponse() {
		return atgResponse;
	}

	@JsonProperty("atgResponse")
	public void setAtgResponse(List<TopLevelCategory> atgResponse) {
		this.atgResponse = atgResponse;
	}
}
