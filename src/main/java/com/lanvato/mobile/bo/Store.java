package com.lanvato.mobile.bo;

import com.google.android.maps.GeoPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * A store: address, position, tax rates and opening hours. id is the row id in the stores table,
 * -1 while the store is not saved.
 */
public final class Store implements Serializable {
	/** For serialization. */
	private static final long serialVersionUID = -2316271730914506870L;

	public int id = -1;
	public int number;
	public String address;
	public String city;
	public String state;
	public String zip;
	public String phone;
	/** Degrees. */
	public double latitude;
	/** Degrees. */
	public double longitude;
	/** Miles from the searched position. */
	public double distance;
	/** Tax rates in percent. */
	public double tax1;
	public double tax2;
	public double tax3;
	public long lastUpdateTime;
	public ArrayList<StoreDay> storeHours = new ArrayList<StoreDay>();

	/**
	 * A saved store as read from the stores table (no position or hours).
	 */
	public Store(final int id, final int number, final String address, final String city, final String state,
			final String zip, final String phone, final double tax1, final double tax2, final double tax3,
			final long lastUpdateTime) {
		this.id = id;
		this.number = number;
		this.address = address;
		this.city = city;
		this.state = state;
		this.zip = zip;
		this.phone = phone;
		this.tax1 = tax1;
		this.tax2 = tax2;
		this.tax3 = tax3;
		this.lastUpdateTime = lastUpdateTime;
	}

	public Store(final int number, final String address, final String city, final String state, final String zip,
			final String phone, final double latitude, final double longitude, final double distance,
			final double tax1, final double tax2, final double tax3, final long lastUpdateTime,
			final ArrayList<StoreDay> storeHours) {
		this(-1, number, address, city, state, zip, phone, tax1, tax2, tax3, lastUpdateTime);
		this.latitude = latitude;
		this.longitude = longitude;
		this.distance = distance;
		if (storeHours != null) {
			this.storeHours = new ArrayList<StoreDay>(storeHours);
		}
	}

	/**
	 * A store from the stores service: the element texts keyed by element name, and its days.
	 */
	public Store(final Map<String, Object> elements, final ArrayList<StoreDay> storeHours) {
		this(Integer.parseInt(text(elements, "number")), text(elements, "address"), text(elements, "city"),
				text(elements, "state"), text(elements, "zip"), text(elements, "phone"),
				Double.parseDouble(text(elements, "latitude")), Double.parseDouble(text(elements, "longitude")),
				Double.parseDouble(text(elements, "distance")), Double.parseDouble(text(elements, "tax1")),
				Double.parseDouble(text(elements, "tax2")), Double.parseDouble(text(elements, "tax3")),
				System.currentTimeMillis(), storeHours);
	}

	/** Element names are matched ignoring case, as the parser does. */
	private static String text(final Map<String, Object> elements, final String name) {
		for (final Map.Entry<String, Object> e : elements.entrySet()) {
			if (name.equalsIgnoreCase(e.getKey())) {
				return ((String) e.getValue()).trim();
			}
		}
		throw new IllegalArgumentException("Missing store element " + name);
	}

	public GeoPoint getGeoPoint() {
		return new GeoPoint((int) Math.round(latitude * 1E6), (int) Math.round(longitude * 1E6));
	}
}
