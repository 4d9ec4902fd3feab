/*
 * Carries one search text, serialized from the annotated field under the key searchTxt, for the
 * type-ahead suggestions path; it stays null until setSearchTxt is called.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class AutoSuggestionModelRequest extends BaseModelRequest {

	@JsonProperty("searchTxt")
	private String searchTxt;

	public String getSearchTxt() {
		return searchTxt;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/TypeAheadService/FindSuggestions.svc";
	}

	/**
	 * @param searchTxt
	 *            the searchTxt to set
	 */
	public void setSearchTxt(String searchTxt) {
		this.searchTxt = searchTxt;
	}

}
