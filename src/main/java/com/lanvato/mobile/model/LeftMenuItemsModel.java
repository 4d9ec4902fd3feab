package com.lanvato.mobile.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Root of assets/left_menu_items.json: {"MenuItems": [{"Icon", "RowId", "Title"}, ...]}.
 */
public class LeftMenuItemsModel {

	@JsonProperty("MenuItems")
	private List<MenuItemModel> menuItems;

	public List<MenuItemModel> getMenuItems() {
		return menuItems;
	}
}
