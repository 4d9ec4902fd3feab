/*
 * Asks the vehicle-info service for repair-guide content, addressed by a category level, a
 * category name and a page id. All three are strings with no defaults, so each stays null until
 * its setter is called. Nothing here checks that the level parses as a number or that the three
 * values agree with each other.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class RepairHelpPageRequest extends BaseModelRequest {

	@JsonProperty("categoryLevel")
	private String categoryLevel;

	@JsonProperty("categoryName")
	private String categoryName;

	@JsonProperty("pageId")
	private String pageId;

	@JsonProperty("categoryLevel")
	public String getCategoryLevel() {
		return this.categoryLevel;
	}

	@JsonProperty("categoryName")
	public String getCategoryName() {
		return this.categoryName;
	}

	@JsonProperty("pageId")
	public String getPageId() {
		return this.pageId;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/VehicleInfoService/GetRepairGuideContentForMobileAPP.svc";
	}

	@JsonProperty("categoryLevel")
	public void setCategoryLevel(String categoryLevel) {
		this.categoryLevel = categoryLevel;
	}

	@JsonProperty("categoryName")
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	@JsonProperty("pageId")
	public void setPageId(String pageId) {
		this.pageId = pageId;
	}
}
