package com.lanvato.mobile.map.overlay;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;
import com.lanvato.mobile.bo.Store;

/**
 * A map marker for a store; tapping it shows the store it carries.
 */
public final class StoreOverlayItem extends OverlayItem {

	public final Store store;

	public StoreOverlayItem(GeoPoint point, String title, String snippet, Store store) {
		super(point, title, snippet);
		this.store = store;
	}
}
