/*
 * Holds one menu row read from JSON: icon, row id and title as strings under capitalized keys.
 * There is no ignoreUnknown here, so the mapper's settings decide what happens to extra keys.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class MenuItemModel {

	@JsonProperty("Icon")
	private String icon;

	@JsonProperty("RowId")
	private String rowId;

	@JsonProperty("Title")
	private String title;

	public String getIcon() {
		return icon;
	}

	public String getRowId() {
		return rowId;
	}

	public String getTitle() {
		return title;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setRowId(String rowId) {
		this.rowId = rowId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
