package com.lanvato.mobile.da;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract for the cart table: authority, URIs, MIME types and column names used by CartProvider.
 * The column names must match the CREATE TABLE cart statement in DatabaseHelper.onCreate.
 */
public interface CartMetaData extends BaseColumns {

    /**
     * The authority for the cart provider
     */
    public static final String AUTHORITY = "com.lanvato.mobile.provider.Cart";

    /**
     * The content:// style URL for this table
     */
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + AUTHORITY + "/cart");

    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of cart items.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.autozone.cart";

    /**
     * The MIME type of a {@link #CONTENT_URI} sub-directory of a single
     * cart item.
     */
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.autozone.cart";

    /**
     * The default sort order for this table
     */
    public static final String DEFAULT_SORT_ORDER = "_id DESC";

    // Columns in the Cart table
    public static final String VEHICLE_ID = "vehicle_id";
    /**
     * The cart_store_id_index created in DatabaseHelper.addTableIndexes is built on this column.
     */
    public static final String STORE_ID = "store_id";
    public static final String ITEM_NUMBER = "item_number";
    public static final String MANUFACTURER = "manufacturer";
    public static final String PRICE = "price";
    public static final String CORE_PRICE = "core_price";
    public static final String DESCRIPTION = "description";
    public static final String WARRANTY = "warranty";
    public static final String PART_NUMBER = "part_number";
    public static final String NOTES = "notes";
    public static final String IMAGE_URLS = "image_urls";
    /**
     * QUANTITY, VEHICLE_ID, STORE_ID and ITEM_NUMBER are NOT NULL in the schema, so an insert must
     * supply all four.
     */
    public static final String QUANTITY = "quantity";

}
