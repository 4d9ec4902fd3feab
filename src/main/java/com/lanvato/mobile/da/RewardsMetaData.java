package com.lanvato.mobile.da;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract for the loyalty table. The column names must match the CREATE TABLE loyalty statement
 * in DatabaseHelper.onCreate.
 */
public interface RewardsMetaData extends BaseColumns {

	/**
	 * The authority for the loyalty provider
	 */
	public static final String AUTHORITY = "com.lanvato.mobile.provider.Loyalty";

	/**
	 * The content:// style URL for this table
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ AUTHORITY + "/loyalty");

	/**
	 * The MIME type of {@link #CONTENT_URI} providing a directory of loyalty accounts.
	 */
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.autozone.loyalty";

	/**
	 * The MIME type of a {@link #CONTENT_URI} sub-directory of a single
	 * loyalty account.
	 */
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.autozone.loyalty";

	/**
	 * The default sort order for this table
	 */
	public static final String DEFAULT_SORT_ORDER = "_id DESC";

	/**
	 * Descending, so Z comes before A. Callers must pass this order explicitly; query defaults to
	 * _id DESC.
	 */
	public static final String LAST_NAME_SORT_ORDER = "last_name DESC";

	// Columns in the Loyalty Account table
	public static final String CARD_NO = "card_no";
	public static final String FIRST_NAME = "first_name";
	public static final String LAST_NAME = "last_name";
	public static final String PHONE = "phone";
	/**
	 * This column is in the table but is not listed in RewardsProvider's projection map.
	 */
	public static final String PASSWORD = "password";
	public static final String PLAN = "plan";
	public static final String CREDITS = "credits";
	public static final String EARNED = "earned";
	public static final String SPENT = "spent";
	public static final String BALANCE = "balance";

}
