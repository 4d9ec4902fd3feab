/*
 * Serves the vehicles table through a content provider. onCreate sets up the helper and the URI
 * codes, insert works only on the table URI, and query, update and delete go through
 * BaseProvider's shared methods, which add the row's _id to the selection for a single-row URI and
 * announce changes on the URI given.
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

/**
 * Content provider for the vehicles table (the user's saved vehicles). Match code 1 is the whole
 * table, 2 a single row.
 */
public final class VehiclesProvider extends BaseProvider {

    public static final String VEHICLES_TABLE_NAME = "vehicles";

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return commonDelete(VEHICLES_TABLE_NAME, uri, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Uses the matcher directly, so an unknown URI fails here rather than in BaseProvider.
        switch (mUriMatcher.match(uri)) {
            case 1:
                return VehiclesMetaData.CONTENT_TYPE;
            case 2:
                return VehiclesMetaData.CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // Only the table URI may insert; a row URI such as "vehicles/5" is rejected.
        if (mUriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Copies the caller's values, or starts empty when none are given.
        final ContentValues values = (initialValues != null) ? new ContentValues(initialValues) : new ContentValues();
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // The null-column argument lets SQLite insert a row from empty values by writing NULL into
        // ENGINE_LITER.
        final long rowId = db.insert(VEHICLES_TABLE_NAME, VehiclesMetaData.ENGINE_LITER, values);
        // insert returns -1 on failure, which leads to the SQLException below.
        if (rowId > 0) {
            // The new row's URI, e.g. rowId 7 gives CONTENT_URI with "/7" appended; observers of
            // that row are notified.
            final Uri vehicleUri = ContentUris.withAppendedId(VehiclesMetaData.CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(vehicleUri, null);
            return vehicleUri;
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public boolean onCreate() {
        mOpenHelper = new DatabaseHelper(getContext());
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Codes 1 and 2 must match BaseProvider, which treats 2 as a single row and rejects any
        // other code.
        mUriMatcher.addURI(VehiclesMetaData.AUTHORITY, VEHICLES_TABLE_NAME, 1);
        mUriMatcher.addURI(VehiclesMetaData.AUTHORITY, VEHICLES_TABLE_NAME + "/#", 2);

        mProjectionMap = new HashMap<String, String>();
        mProjectionMap.put(VehiclesMetaData._ID, VehiclesMetaData._ID);
        mProjectionMap.put(VehiclesMetaData.YEAR, VehiclesMetaData.YEAR);
        mProjectionMap.put(VehiclesMetaData.MAKE_ID, VehiclesMetaData.MAKE_ID);
        mProjectionMap.put(VehiclesMetaData.MODEL_ID, VehiclesMetaData.MODEL_ID);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // An empty or null sort order falls back to the default order.
        final String orderBy = TextUtils.isEmpty(sortOrder) ? VehiclesMetaData.DEFAULT_SORT_ORDER : sortOrder;
        return commonQuery(VEHICLES_TABLE_NAME, uri, projection, selection, selectionArgs, orderBy);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return commonUpdate(VEHICLES_TABLE_NAME, uri, values, selection, selectionArgs);
    }
}
