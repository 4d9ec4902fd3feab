/*
 * Serves the store_hours table of az_mobile.db under the com.lanvato.mobile.provider.StoreHours
 * authority. Android calls onCreate first; it creates the DatabaseHelper, registers the table URI
 * and the row URI with the matcher, and fills the projection map. getType maps the matcher codes
 * to MIME types. insert accepts only the table URI, stores one row and notifies observers of the
 * new row's URI. delete, query and update delegate to the inherited common methods with
 * STORE_HOURS_TABLE_NAME. DatabaseHelper creates this table and indexes it on store_id.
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

public final class StoreHoursProvider extends BaseProvider {

    /**
     * DatabaseHelper.onUpgrade drops the table by this name, so it has to stay equal to the
     * "store_hours" literal used when the table is created.
     */
    public static final String STORE_HOURS_TABLE_NAME = "store_hours";

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return this.commonDelete(STORE_HOURS_TABLE_NAME, uri, selection,
                selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        String type = null;

        // Code 2 needs a numeric last segment, as in store_hours/15. Any other unregistered path
        // makes the matcher return NO_MATCH, which lands in the default branch.
        switch (mUriMatcher.match(uri)) {
            case 1: // whole table
                type = StoreHoursMetaData.CONTENT_TYPE;
                break;
            case 2: // single row
                type = StoreHoursMetaData.CONTENT_ITEM_TYPE;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues inValues) {

        // Constants
        String tableName = STORE_HOURS_TABLE_NAME;
        // If no values are given, SQLiteDatabase.insert writes NULL into this column, since SQLite
        // cannot insert a row that names no columns.
        String nullColumnHack = StoreHoursMetaData.OPEN;
        Uri contentUri = StoreHoursMetaData.CONTENT_URI;

        // Validate the requested uri
        int indicator = mUriMatcher.match(uri);

        // Check for valid uri request
        switch (indicator) {
            // A row URI such as store_hours/15 throws here, because the database picks the new id.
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

        // Opening for writing may create the whole schema on the first call, through
        // DatabaseHelper.onCreate.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        // Perform the database transaction
        long rowId = db.insert(tableName, nullColumnHack, values);

        // Check for successful insert
        if (rowId > 0) {
            Uri settingsUri = ContentUris.withAppendedId(contentUri, rowId);
            getContext().getContentResolver().notifyChange(settingsUri, null);
            return settingsUri;
        }

        // Failed insert attempt
        throw new SQLException("Failed to insert row into " + uri);

    }

    @Override
    public boolean onCreate() {
        // Every provider builds its own helper, but all of them point at the same file name and
        // version, 11.
        mOpenHelper = new DatabaseHelper(getContext());
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        mUriMatcher.addURI(StoreHoursMetaData.AUTHORITY, "store_hours",
                1);
        mUriMatcher.addURI(StoreHoursMetaData.AUTHORITY, "store_hours/#",
                2);

        // The map lists all five columns of the table, each mapped to itself.
        mProjectionMap = new HashMap<String, String>();
        mProjectionMap.put(StoreHoursMetaData._ID, StoreHoursMetaData._ID);
        mProjectionMap.put(StoreHoursMetaData.OPEN, StoreHoursMetaData.OPEN);
        mProjectionMap.put(StoreHoursMetaData.STORE_ID, StoreHoursMetaData.STORE_ID);
        mProjectionMap.put(StoreHoursMetaData.CLOSE, StoreHoursMetaData.CLOSE);
        mProjectionMap.put(StoreHoursMetaData.DOW, StoreHoursMetaData.DOW);

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        String orderBy;
        // Null or "" gives the newest ids first. Callers wanting the rows in weekday order pass
        // StoreHoursMetaData.DOW_SORT_ORDER, which is "day_of_week ASC".
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = StoreHoursMetaData.DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }

        return commonQuery(STORE_HOURS_TABLE_NAME, uri, projection, selection,
                selectionArgs, orderBy);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // Only the table name is added before the call is handed to the base class.
        return commonUpdate(STORE_HOURS_TABLE_NAME, uri, values, selection,
                selectionArgs);
    }

}
