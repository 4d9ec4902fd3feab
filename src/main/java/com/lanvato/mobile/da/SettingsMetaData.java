package com.lanvato.mobile.da;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract for the settings table. The row ids below are the fixed _id values that
 * DatabaseHelper.populateSettingsTable inserts.
 */
public interface SettingsMetaData extends BaseColumns {

	/**
	 * The authority for the settings provider
	 */
	public static final String AUTHORITY = "com.lanvato.mobile.provider.Settings";

	/**
	 * The content:// style URL for this table
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ AUTHORITY + "/settings");

	/**
	 * The MIME type of {@link #CONTENT_URI} providing a directory of settings.
	 */
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.autozone.setting";

	/**
	 * The MIME type of a {@link #CONTENT_URI} sub-directory of a single
	 * setting.
	 */
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.autozone.setting";

	/**
	 * The default sort order for this table
	 */
	public static final String DEFAULT_SORT_ORDER = "_id DESC";

	public static final String NAME_SORT_ORDER = "name ASC";

	// Columns in the Settings table
	public static final String NAME = "name";
	public static final String DESCRIPTION = "description";
	public static final String VALUE = "value";
	/**
	 * VALUE_AS_A and VALUE_AS_B are projection expressions that return the same value column under
	 * the names value_a and value_b.
	 */
	public static final String VALUE_AS_A = "value as value_a";
	public static final String VALUE_AS_B = "value as value_b";
	public static final String VALUE_A = "value_a";
	public static final String VALUE_B = "value_b";

	/**
	 * These must match the ids inserted by populateSettingsTable. Existing installs keep the old
	 * ids until DATABASE_VERSION rises and onUpgrade rebuilds the table.
	 */
	public static final int CONFIRM_EXIT_ID = 0;
	public static final int STORE_COUNT_ID = 1;
	public static final int CLEAR_DATA_ID = 2;
	public static final int SHOW_SPLASH_ID = 3;
	public static final int CLEAR_IMAGE_CACHE_ID = 4;
	public static final int TERMS_AND_CONDITIONS = 5;
	public static final int PRIVACY_POLICY = 6;
	public static final int FEEDBACK = 7;

	// Possible setting values
	public static final String DEFAULT_STORE_COUNT = "5";
	/**
	 * Show Splash and Confirm Exit are stored as ON or OFF and start as ON. Store Count starts as
	 * "5", matching DEFAULT_STORE_COUNT.
	 */
	public static final String ON = "ON";
	public static final String OFF = "OFF";

}
