/*
 * Exposes the cart table of the shared az_mobile.db database through content URIs under the
 * com.lanvato.mobile.provider.Cart authority. onCreate must run before anything else, because it
 * builds the database helper, the URI matcher and the projection map that the other methods read.
 * getType and insert classify each URI by its matcher code: 1 is the whole table and 2 is one row.
 * delete, query and update hand the table name to the inherited common methods.
 */
package com.lanvato.mobile.da;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public final class CartProvider extends BaseProvider {

    /**
     * DatabaseHelper drops the table by this name on upgrade but creates it with a literal "cart",
     * so the two must stay equal.
     */
    public static final String CART_TABLE_NAME = "cart";

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return this.commonDelete(CART_TABLE_NAME, uri, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        String type = null;

        // "cart/#" matches digits only, so ".../cart/7" gives 2, while ".../cart/abc" gets no
        // match and throws.
        switch (mUriMatcher.match(uri)) {
            case 1: // whole table
                type = CartMetaData.CONTENT_TYPE;
                break;
            case 2: // single row
                type = CartMetaData.CONTENT_ITEM_TYPE;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues inValues) {
        // Constants
        String tableName = CART_TABLE_NAME;
        // If the values end up empty, SQLiteDatabase.insert writes NULL into this column, because
        // SQLite cannot insert a row that names no columns.
        String nullColumnHack = CartMetaData.NOTES;
        Uri contentUri = CartMetaData.CONTENT_URI;

        // Validate the requested uri
        int indicator = mUriMatcher.match(uri);

        // Check for valid uri request
        switch (indicator) {
            // Only the table URI is accepted; a row URI such as cart/7 throws, because the new id
            // comes from the database.
            case 1:
                // Everything checks out
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        ContentValues values;
        if (inValues != null) {
            values = new ContentValues(inValues);
        } else {
            values = new ContentValues();
        }

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        // Perform the database transaction
        long rowId = db.insert(tableName, nullColumnHack, values);

        // Check for successful insert
        if (rowId > 0) {
            Uri cartUri = ContentUris.withAppendedId(contentUri, rowId);
            getContext().getContentResolver().notifyChange(cartUri, null);
            return cartUri;
        }

        // Failed insert attempt
        throw new SQLException("Failed to insert row into " + uri);

    }

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens the file lazily, so the tables are created on the first
        // getWritableDatabase call made by any provider that shares az_mobile.db.
        mOpenHelper = new DatabaseHelper(getContext());
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(CartMetaData.AUTHORITY, "cart", 1);
        mUriMatcher.addURI(CartMetaData.AUTHORITY, "cart/#", 2);

        mProjectionMap = new HashMap<String, String>();
        // Only _id and vehicle_id are mapped, each to itself.
        mProjectionMap.put(CartMetaData._ID, CartMetaData._ID);
        mProjectionMap.put(CartMetaData.VEHICLE_ID, CartMetaData.VEHICLE_ID);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        String orderBy;
        // TextUtils.isEmpty is true for both null and "", so either one falls back to "_id DESC",
        // which puts the highest ids first.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = CartMetaData.DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }

        return commonQuery(CART_TABLE_NAME, uri, projection, selection, selectionArgs, orderBy);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return commonUpdate(CART_TABLE_NAME, uri, values, selection, selectionArgs);
    }
}
