/*
 * Groups a title with a list of HomeOrdersResList lines.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class HomeOrdersResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Not initialized, so it stays null when the JSON has no "items" key; iterate it only after a
	 * null check.
	 */
	@JsonProperty("items")
	private List<HomeOrdersResList> items;
	
	@JsonProperty ("title")
	private String title;

	public List<HomeOrdersResList> getItems() {
		return items;
	}

	public String getTitle() {
		return title;
	}

	public void setItems(List<HomeOrdersResList> items) {
		this.items = items;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
