package com.lanvato.mobile.adapter;

import android.widget.AbsListView;

/**
 * Contract for adapters that load row images remotely.
 */
public interface RemoteImageAdapter<T> {
	/**
	 * Status values stored in an item's imageId.
	 */
	public static final int IN_PROGRESS_IMAGE_ID = 591467061;

	public static final int IMAGE_LOADED_ID = 587416337;

	public static final int IMAGE_NOT_LOADED_ID = 587416338;

	/**
	 * Size that fetched images are scaled to.
	 */
	public static final int IDEAL_IMAGE_WIDTH = 70;

	public static final int IDEAL_IMAGE_HEIGHT = 70;

	public void add(T object);

	/**
	 * Designed to fetch/load image for the associated item object.
	 * 
	 * @param imageUrl
	 * @param item
	 */
	public void fetchProductImage(String imageUrl, T item);

	/**
	 * Designed to fetch/load images for visible rows.
	 * 
	 * @param adapterView
	 */
	public void updateVisibleRows(AbsListView adapterView);

}
