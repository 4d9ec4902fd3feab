package com.lanvato.mobile.bo;

/**
 * Holder for one action row. The icon starts hidden, and a caller must set visibleActionIcon to
 * show it.
 */
public final class ActionItem {
	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: ActionItem.java,v 1.1.2.1 2010/06/29 15:14:33 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";
	/** Icon of action item. */
	public int icon;

	/** Title of action item. */
	public int text1;

	/** Title of action item. */
	public int text2;

	/** Is action item visible. */
	public boolean visibleActionIcon;

	/**
	 * Constructor
	 * 
	 * @param icon
	 * @param text1
	 * @param text2
	 */
	public ActionItem(final int icon, final int text1, final int text2) {
		this.icon = icon;
		this.text1 = text1;
		this.text2 = text2;
		this.visibleActionIcon = false;
	}
}
