package com.lanvato.mobile.bo;

import com.lanvato.mobile.R;

/**
 * Row item with an id, an icon, an int title value and an optional second text.
 */
public final class PreferredItem {
	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: PreferredItem.java,v 1.1.2.1 2010/06/29 15:14:33 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";
	/** The id. Simple text display. */
	public int id;

	/** The id of the icon. Simple text display. */
	public int iconId;

	/** The id. Simple text display. */
	public int textId1;

	/** Simple text display. */
	public String text2;

	/**
	 * Constructor.
	 * 
	 * @param id - The id
	 * @param icon - The icon
	 * @param text1 - The title
	 * @param text2 - The title 2
	 */
	public PreferredItem(final int id, final int icon, final int text1, final String text2) {
		this.id = id;
		this.iconId = icon;
		this.textId1 = text1;
		this.text2 = text2;
	}

	/**
	 * Constructor.
	 * 
	 * @param id The id
	 * @param text1 The title
	 * @param text2 The title 2
	 */
	public PreferredItem(final int id, final int text1, final String text2) {
		this.id = id;
		// Both shorter constructors fall back to the nav_icon drawable.
		this.iconId = R.drawable.nav_icon;
		this.textId1 = text1;
		this.text2 = text2;
	}

	/**
	 * Constructor.
	 * 
	 * @param text1 The title
	 */
	public PreferredItem(final int text1) {
		// An id of -1 and a null text2 mark an item that has only a title.
		this.id = -1;
		this.iconId = R.drawable.nav_icon;
		this.textId1 = text1;
		this.text2 = null;
	}
}
