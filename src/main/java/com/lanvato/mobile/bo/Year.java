package com.lanvato.mobile.bo;

/**
 * A model year offered by the YMME service; text holds the year number.
 */
public final class Year {
	public int id;
	public String text;

	public Year(final int id, final String text) {
		this.id = id;
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
