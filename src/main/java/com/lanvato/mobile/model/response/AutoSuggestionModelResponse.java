/*
 * Jackson-mapped reply whose suggestion strings arrive as a list under the "atgResponse" key. The
 * list starts empty, so a reply without that key yields no suggestions rather than null.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class AutoSuggestionModelResponse extends BaseModelResponse {
	@JsonProperty("atgResponse")
	private List<String> autoSuggestionResponse = new ArrayList<String>();

	public List<String> getAutoSuggestionResponse() {
		return autoSuggestionResponse;
	}

	public void setAutoSuggestionResponse(List<String> autoSuggestionResponse) {
		this.autoSuggestionResponse = autoSuggestionResponse;
	}
}
