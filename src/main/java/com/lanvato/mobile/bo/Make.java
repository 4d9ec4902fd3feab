package com.lanvato.mobile.bo;

/**
 * A vehicle make offered by the YMME service.
 */
public final class Make {
	public int id;
	public String text;

	public Make(final int id, final String text) {
		this.id = id;
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
