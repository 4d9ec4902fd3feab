package com.lanvato.mobile.bo;

import com.lanvato.mobile.helper.PartsContentRetriever;

import java.util.ArrayList;

/**
 * One tab or row of parts navigation. It can carry a category, qualifier ids, a content type and
 * search settings.
 */
public final class GenericPartNavigationItem {
	/** The accessory navigation item string. */
	private static final String ACCESSORY_NAVIGATION_ITEM = "AccessoryNavigationItem";

	/** The revision of the file. */
	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: GenericPartNavigationItem.java,v 1.5.2.1 2010/06/29 15:14:33 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	/** The category id; -1 when not set. */
	public long categoryId;

	/** The content ret type: consumables, accessories or parts. */
	public PartsContentRetriever.PartsRetrievalContentType contentType;

	/** The id from when this category/tab was populated. */
	public long id;

	/** The item type. */
	public PartsContentRetriever.NavigationItemType itemType = PartsContentRetriever.NavigationItemType.PART_NAVIGATION_ITEM;

	/** The list of qualifier ids. 1 for consumables and accessories, and many for parts. */
	public ArrayList<Long> qualifierIds;

	/** The search settings. */
	public SearchSettings searchSettings;

	/** The text representation of this tab/item. */
	public String text;

	/**
	 * Constructs a generic part navigation item.
	 * 
	 * @param id The id of the row/tab when populated.
	 * @param categoryId The category id.
	 * @param qualifierIds The list of qualifier ids. 1 for consumables and accessories, and many for parts.
	 * @param text The text to display in the item.
	 */
	public GenericPartNavigationItem(final long id, final long categoryId,
			final ArrayList<Long> qualifierIds, final String text) {
		// The base constructor sets categoryId to -1, qualifierIds to null and contentType to
		// PARTS. The lines below then replace the category and qualifiers.
		this(id, text);
		this.categoryId = categoryId;
		// copy id list if not null
		if (qualifierIds != null) {
			// The copy keeps later edits to the caller's list out of this item. A null argument
			// stays null.
			this.qualifierIds = new ArrayList<Long>(qualifierIds);
		} else {
			this.qualifierIds = null;
		}
		// This stays PARTS unless the six-argument constructor replaces it afterwards.
		this.contentType = PartsContentRetriever.PartsRetrievalContentType.PARTS;
	}

	/**
	 * Special constructor. For Accessory and consumable calls. Doesn't take the category lists into account
	 * but does take catalog type into account.
	 * 
	 * @param id - tab id of the tab.
	 * @param categoryId - numeric identifier of category given to every catorgory in the backend system.
	 * @param qualifiers - references to first list item.
	 * @param text - text of the tab.
	 * @param contentType - the types of content this navigation item will retrieve on click.
	 * @param searchSettings the search settings to use.
	 */
	public GenericPartNavigationItem(final long id, final long categoryId,
			final ArrayList<Long> qualifiers, final String text,
			final PartsContentRetriever.PartsRetrievalContentType contentType,
			final SearchSettings searchSettings) {
		// These assignments come after the chained call, so they override its PARTS default.
		this(id, categoryId, qualifiers, text);
		this.contentType = contentType;
		this.searchSettings = searchSettings;
	}

	/**
	 * Special constructor. For no-root starting lists only. Doesn't take the category lists into account but
	 * does take catalog type into account.
	 * 
	 * @param id tab id of the tab.
	 * @param text text of the tab.
	 * @param contentType the types of content this navigation item will retrieve on click.
	 * @param strItemType - the item type string
	 * @param searchSettings the search settings to use.
	 */
	public GenericPartNavigationItem(final long id, final String text,
			final PartsContentRetriever.PartsRetrievalContentType contentType, final String strItemType,
			final SearchSettings searchSettings) {
		this(id, text);
		this.contentType = contentType;
		// A null or unrecognised type string gives PART_NAVIGATION_ITEM.
		this.itemType = decipherItemType(strItemType);
		this.searchSettings = searchSettings;
	}

	/**
	 * Sets everything to default values, with id and text values specified.
	 * 
	 * @param id The tab id of the tab.
	 * @param text The text of the tab.
	 */
	public GenericPartNavigationItem(final long id, final String text) {
		this.id = id;
		// -1 marks that no category is set.
		this.categoryId = -1; // no category
		this.qualifierIds = null;
		this.text = text;
		this.contentType = PartsContentRetriever.PartsRetrievalContentType.PARTS;
	}

	/**
	 * Deciphers the text into the correct enum.
	 * 
	 * @param itemType text to 'decipher' from the navigation text
	 * @return decoded enum
	 */
	private PartsContentRetriever.NavigationItemType decipherItemType(final String itemType) {
		final PartsContentRetriever.NavigationItemType type;

		// Only "AccessoryNavigationItem" matches, ignoring case and surrounding spaces. For
		// example, " accessorynavigationitem " gives ACCESSORY_NAVIGATION_ITEM.
		if (itemType != null && itemType.trim().length() > 2
				&& itemType.trim().equalsIgnoreCase(ACCESSORY_NAVIGATION_ITEM)) {
			type = PartsContentRetriever.NavigationItemType.ACCESSORY_NAVIGATION_ITEM;
		} else { // some unknown is asssumed by default
					// to be parts navigation item
			type = PartsContentRetriever.NavigationItemType.PART_NAVIGATION_ITEM;
		}

		return type;
	}

	/**
	 * Property that checks if this part navigation item has values that are valid search params.
	 * 
	 * @return true if it does, false if it doesn't.
	 */
	public boolean hasSearchParams() {
		// false by default
		boolean hasSearchParams = false;

		// handle nulls
		if (searchSettings != null) {
			// With no searchSettings this stays false.
			hasSearchParams = searchSettings.isValid();
		}

		return hasSearchParams;
	}

	@Override
	public String toString() {
		// Lists that show items through toString display this text, which may be null.
		return text;
	}
}
