/*
 * Wraps a list of TargetItem under the key "atgResponse" on top of BaseModelResponse. Null
 * properties are omitted on output and unknown keys are skipped on input.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class TargetItemsResponse extends BaseModelResponse{
	@JsonProperty("atgResponse")
	private List<TargetItem> atgResponse = new ArrayList<TargetItem>();

	@JsonProperty("atgResponse")
	public List<TargetItem> getAtgResponse() {
		return atgResponse;
	}

	@JsonIgnore
	public List<TargetItem> getItems() {
		return atgResponse;
	}

	@JsonProperty("atgResponse")
	public void setAtgResponse(List<TargetItem> atgResponse) {
		this.atgResponse = atgResponse;
	}
}
