/*
 * Carries a free-text search with paging, sent to the search-results path. The constructor presets
 * page to a fixed content path, so only searchText and offSet start out null.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class ProductSearchRequest extends BaseModelRequest {

	@JsonProperty("offSet")
	private String offSet;

	@JsonProperty("page")
	private String page;

	@JsonProperty("searchText")
	private String searchText;

	public ProductSearchRequest() {
		this.page = "/mobileApp/searchResultPage";
	}

	public String getOffSet() {
		return this.offSet;
	}

	@JsonProperty("page")
	public String getPage() {
		return this.page;
	}

	@JsonProperty("searchText")
	public String getSearchText() {
		return this.searchText;
	}

	@Override
	@JsonIgnore
	public String getUrl() {
		return "/AGSMobileServices/EndecaSearchService/GetSearchResults.svc";
	}

	public void setOffSet(String offSet) {
		this.offSet = offSet;
	}

	@JsonProperty("page")
	public void setPage(String page) {
		this.page = page;
	}

	@JsonProperty("searchText")
	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}
}
