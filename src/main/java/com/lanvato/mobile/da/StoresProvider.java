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
  Content provider for the stores table. Query results are ordered by
  last insert (ID desc) unless another sort order is given.
*/
public final class StoresProvider extends BaseProvider
{
    /**
     * Also the URI path segment registered in onCreate, so it must stay equal to the path in
     * StoresMetaData.CONTENT_URI.
     */
    public static final String STORES_TABLE_NAME = "stores"; 

    @Override
    public int delete(Uri uri, final String where, final String[] whereArgs)
    {
        return commonDelete(STORES_TABLE_NAME, uri, where, whereArgs);
    }

    @Override
    public String getType(Uri uri)
    {
        String ret;
        // Code 1 is the whole table and code 2 a single row, as registered in onCreate.
        switch (mUriMatcher.match(uri)) 
        {
            case 1:
                ret = StoresMetaData.CONTENT_TYPE;
                break;

            case 2:
                ret = StoresMetaData.CONTENT_ITEM_TYPE;
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return ret;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues initialValues) 
    {
        Uri ret = null;
        switch (mUriMatcher.match(uri)) 
        {
            case 1:
            {
                // SQLite cannot insert a row with no columns. If the values are empty, NULL is
                // written to this column instead.
                final String tmpNullColumnHint = StoresMetaData.NUMBER;
                final Uri tmpContentUri = StoresMetaData.CONTENT_URI;
                // Works on a copy so the caller's map is never changed. A null argument becomes an
                // empty insert.
                final ContentValues values = (initialValues != null) ? new ContentValues(initialValues) : new ContentValues();
                final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
                // Inserts a new row into the database. This method sets up default values for any columns
                // that are not included in the ContentValues collection. It then sends the complete ContentValues
                // map to the database.
                final long rowId = db.insert(STORES_TABLE_NAME, tmpNullColumnHint, values);

                // If the insert succeeded, the row ID exists.
                if (rowId > 0) 
                {
                    // Creates a URI with the new row ID appended to it.
                    ret = ContentUris.withAppendedId(tmpContentUri, rowId);
                    // Notifies observers of the new row URI so cursors watching the table can
                    // reload.
                    getContext().getContentResolver().notifyChange(ret, null);
                    break;
                }

                // If the insert didn't succeed, then the rowID is <= 0. Throws an exception.
                throw new SQLException("Failed to insert row into " + uri);
            }

            // Inserting at a single-row URI (code 2) is rejected here as well.
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return ret;
    }

    @Override
    public boolean onCreate()
    {
        mOpenHelper = new DatabaseHelper(getContext());

        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // "#" matches only a numeric segment, so stores/abc gives NO_MATCH and getType throws.
        mUriMatcher.addURI(StoresMetaData.AUTHORITY, STORES_TABLE_NAME, 1);
        mUriMatcher.addURI(StoresMetaData.AUTHORITY, STORES_TABLE_NAME + "/#", 2);

        // Maps each exposed column to itself. The preferred, last_update_dtm and tax columns are
        // not listed.
        mProjectionMap = new HashMap<String, String>();
        mProjectionMap.put(StoresMetaData._ID, StoresMetaData._ID);
        mProjectionMap.put(StoresMetaData.NUMBER, StoresMetaData.NUMBER);
        mProjectionMap.put(StoresMetaData.ADDRESS, StoresMetaData.ADDRESS);
        mProjectionMap.put(StoresMetaData.CITY, StoresMetaData.CITY);
        mProjectionMap.put(StoresMetaData.PHONE, StoresMetaData.PHONE);
        mProjectionMap.put(StoresMetaData.STATE, StoresMetaData.STATE);
        mProjectionMap.put(StoresMetaData.ZIP, StoresMetaData.ZIP);
        mProjectionMap.put(StoresMetaData.LATITUDE, StoresMetaData.LATITUDE);
        mProjectionMap.put(StoresMetaData.LONGITUDE, StoresMetaData.LONGITUDE);
        mProjectionMap.put(StoresMetaData.DISTANCE, StoresMetaData.DISTANCE);

        // Returning true reports a successful load. The database itself opens on the first
        // getWritableDatabase call.
        return true;
    }

    @Override
    public Cursor query(final Uri uri, 
            final String[] projection,
            final String selection,
            final String[] selectionArgs, 
            String sortOrder) 
    {
        // If no sort order is specified, uses the default.
        final String orderBy = TextUtils.isEmpty(sortOrder) ? StoresMetaData.DEFAULT_SORT_ORDER : sortOrder;

        return commonQuery(STORES_TABLE_NAME, uri, projection, selection, selectionArgs, orderBy);
    }

    @Override
    public int update(Uri uri, ContentValues values, final String where, final String[] whereArgs) 
    {
        return commonUpdate(STORES_TABLE_NAME, uri, values, where, whereArgs);
    }
}
