/*
 * Extends BaseModelResponse with a list of ChapterResponse items under the JSON key "atgResponse".
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class RepairHelpCategoriesResponse extends BaseModelResponse implements Serializable{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Begins as an empty ArrayList so a payload lacking the key still yields an iterable list.
	 */
	@JsonProperty("atgResponse")
	private List<ChapterResponse> atgResponse = new ArrayList<ChapterResponse>();

	@JsonProperty("atgResponse")
	public List<ChapterResponse> getAtgResponse() {
		return atgResponse;
	}

	@JsonProperty("atgResponse")
	public void setAtgResponse(List<ChapterResponse> atgResponse) {
		this.atgResponse = atgResponse;
	}
}
