/*
 * Constants describing the stores table for StoresProvider. They cover the provider authority, the
 * content URI its matcher recognises, the directory and single-row MIME types returned by getType,
 * sort orders and column names. BaseColumns supplies _ID, which DEFAULT_SORT_ORDER sorts on.
 */
package com.lanvato.mobile.da;

import android.net.Uri;
import android.provider.BaseColumns;

public interface StoresMetaData extends BaseColumns {
    static final String AUTHORITY = "com.lanvato.mobile.provider.Stores";
    /**
     * Ends in the stores path, so StoresProvider matches it as the whole table; insert appends the
     * new row id to it, as in .../stores/42.
     */
    static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/stores");
    static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.autozone.store";
    static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.autozone.store";

    /**
     * The default sort order for this table
     */
    static final String DEFAULT_SORT_ORDER = "_id DESC";
    static final String NUMBER_SORT_ORDER = "number DESC";

    static final String NUMBER = "number";
    static final String ADDRESS = "address";
    static final String CITY = "city";
    static final String STATE = "state";
    static final String ZIP = "zip";
    static final String PREFERRED = "preferred";
    static final String PHONE = "phone";
    static final String LATITUDE = "latitude";
    static final String LONGITUDE = "longitude";
    static final String DISTANCE = "distance";
    static final String LAST_UPDATE_DTM = "last_update_dtm";
    static final String TAX1 = "tax_1";
    static final String TAX2 = "tax_2";
    static final String TAX3 = "tax_3";
}
