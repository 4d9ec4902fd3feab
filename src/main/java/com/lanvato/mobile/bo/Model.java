package com.lanvato.mobile.bo;

/**
 * A vehicle model offered by the YMME service.
 */
public final class Model {
	public int id;
	public String text;

	public Model(final int id, final String text) {
		this.id = id;
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
