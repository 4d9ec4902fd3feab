package com.lanvato.mobile.da;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract for the store_hours table. The column names must match the CREATE TABLE store_hours
 * statement in DatabaseHelper.onCreate.
 */
public interface StoreHoursMetaData extends BaseColumns {

    /**
     * The authority for the store hours provider
     */
    public static final String AUTHORITY = "com.lanvato.mobile.provider.StoreHours";

    /**
     * The content:// style URL for this table
     */
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + AUTHORITY + "/store_hours");

    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of store hours.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.autozone.store_hour";

    /**
     * The MIME type of a {@link #CONTENT_URI} sub-directory of a single
     * store hour entry.
     */
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.autozone.store_hour";

    /**
     * The default sort order for this table
     */
    public static final String DEFAULT_SORT_ORDER = "_id DESC";

    /**
     * Orders rows by day_of_week; the default order sorts by _id instead.
     */
    public static final String DOW_SORT_ORDER = "day_of_week ASC";

    // Columns in the Store Hours table
    public static final String STORE_ID = "store_id";
    /**
     * OPEN and CLOSE are TEXT NOT NULL in the schema, and DOW is a NOT NULL integer.
     */
    public static final String OPEN = "open";
    public static final String CLOSE = "close";
    public static final String DOW = "day_of_week";

}
