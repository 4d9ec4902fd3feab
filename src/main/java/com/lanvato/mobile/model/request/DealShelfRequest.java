package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Counts and offsets are strings here, so callers format them, e.g. offset 40 goes out as "40".
 */
public class DealShelfRequest extends BaseModelRequest {
	@JsonProperty("categoryId")
	private String categoryId;
	/**
	 * Same itemtoDisplay key as in DealMakerRequest, but typed as a string.
	 */
	@JsonProperty("itemtoDisplay")
	private String itemtoDisplay;
	@JsonProperty("offset")
	private String offset;
	

	/**
	 * @return the categoryId
	 */
	@JsonProperty("categoryId")
	public String getCategoryId() {
		return categoryId;
	}

	/**
	 * @return the itemtoDisplay
	 */
	@JsonProperty("itemtoDisplay")
	public String getItemtoDisplay() {
		return itemtoDisplay;
	}

	/**
	 * @return the offset
	 */
	@JsonProperty("offset")
	public String getOffset() {
		return offset;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/DealsService/FindDealByCategoryForApp.svc";
	}

	/**
	 * @param categoryId
	 *            the categoryId to set
	 */
	@JsonProperty("categoryId")
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * @param itemtoDisplay
	 *            the itemtoDisplay to set
	 */
	@JsonProperty("itemtoDisplay")
	public void setItemtoDisplay(String itemtoDisplay) {
		this.itemtoDisplay = itemtoDisplay;
	}

	/**
	 * @param offset
	 *            the offset to set
	 */
	@JsonProperty("offset")
	public void setOffset(String offset) {
		this.offset = offset;
	}
}
