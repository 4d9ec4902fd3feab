package com.lanvato.mobile.interfaces;

/**
 * Communicate activities and fragments
 * 
 * 
 */
public interface OnViewResult {


	/**
	 * Let the parent fragment know that an item was selected.
	 * 
	 * @param type
	 * @param itemId
	 * @param itemName
	 * @param filterReference
	 */
	public void onItemClick(String type, int itemId, int itemName, FilterOperation filterReference);

	/**
	 * Close the dialog
	 */
	public void close();

	/**
	 * On back pressed
	 */
	public void onBackPressed();

	/**
	 * type identifies the selected page, as a String like the type in onItemClick.
	 */
	public void selectedPage(String type);
}
