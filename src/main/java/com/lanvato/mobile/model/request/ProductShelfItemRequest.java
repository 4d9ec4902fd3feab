/*
 * Asks the product-list service for one page of shelf items, with optional keyword filtering and a
 * part-number search flag. The constructor gives every field except page a non-null starting
 * value. An untouched instance therefore sends empty strings for the filterByKeyWord, fromType and
 * isSearchByPartNumber keys and "1" for offSet, while page stays null until it is set.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class ProductShelfItemRequest extends BaseModelRequest {
	@JsonProperty("filterByKeyWord")
	private String filterByKeyWord;

	@JsonProperty("fromType")
	private String fromType;

	@JsonProperty("isSearchByPartNumber")
	private String isSearchByPartNumber;

	@JsonProperty("offSet")
	private String offSet;

	@JsonProperty("page")
	private String page;

	public ProductShelfItemRequest() {
		this.filterByKeyWord = "";
		this.fromType = "";
		this.isSearchByPartNumber = "";
		// The first offset is 1 rather than 0, and it is kept as a string. To move to another
		// page, a caller passes the new value through setOffSet as text, for example
		// String.valueOf(2).
		this.offSet = String.valueOf(1);
	}

	public String getFilterByKeyWord() {
		return this.filterByKeyWord;
	}

	public String getFromType() {
		return this.fromType;
	}

	public String getIsSearchByPartNumber() {
		return this.isSearchByPartNumber;
	}

	public String getOffSet() {
		return this.offSet;
	}

	@JsonProperty("page")
	public String getPage() {
		return this.page;
	}

	@Override
	@JsonIgnore
	public String getUrl() {
		return "/AGSMobileServices/EndecaSearchService/GetProductList.svc";
	}

	public void setFilterByKeyWord(String filterByKeyWord) {
		this.filterByKeyWord = filterByKeyWord;
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	public void setIsSearchByPartNumber(String isSearchByPartNumber) {
		this.isSearchByPartNumber = isSearchByPartNumber;
	}

	public void setOffSet(String offSet) {
		this.offSet = offSet;
	}

	@JsonProperty("page")
	public void setPage(String page) {
		this.page = page;
	}
}
