package com.lanvato.mobile.bo;

import java.io.Serializable;
import java.util.Map;

/**
 * Opening hours of a store on one day of the week.
 */
public final class StoreDay implements Serializable {
	/** For serialization. */
	private static final long serialVersionUID = 6610243412519745931L;

	/** Opening time, "HH:mm" (seconds may follow). */
	public String openTime;

	/** Closing time, "HH:mm" (seconds may follow). */
	public String closeTime;

	/** Day of the week, 0 = Sunday. */
	public int dayOfWeek;

	public StoreDay(final String openTime, final String closeTime, final int dayOfWeek) {
		this.openTime = openTime;
		this.closeTime = closeTime;
		this.dayOfWeek = dayOfWeek;
	}

	/**
	 * Builds a day from the parsed "dow", "open" and "close" elements.
	 */
	public StoreDay(final Map<String, String> elements) {
		this(elements.get("open"), elements.get("close"), Integer.parseInt(elements.get("dow").trim()));
	}
}
