/*
 * Serves the loyalty table of az_mobile.db under the com.lanvato.mobile.provider.Loyalty
 * authority, following the same pattern as the other providers. onCreate fills the inherited
 * helper, matcher and projection map, and getType and insert depend on them being set. insert adds
 * one row and notifies observers of its URI. delete, query and update pass REWARDS_TABLE_NAME to
 * the shared base methods.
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

public final class RewardsProvider extends BaseProvider {

	/**
	 * DatabaseHelper.onUpgrade drops the table by this name, while onCreate creates it with a
	 * literal "loyalty", so the two must match.
	 */
	public static final String REWARDS_TABLE_NAME = "loyalty";

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return this.commonDelete(REWARDS_TABLE_NAME, uri, selection,
				selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		String type = null;

		// Code 1 comes from "loyalty" and code 2 from "loyalty/#" followed by digits. Any other
		// path gives NO_MATCH and reaches the exception.
		switch (mUriMatcher.match(uri)) {
		case 1: // whole table
			type = RewardsMetaData.CONTENT_TYPE;
			break;
		case 2: // single row
			type = RewardsMetaData.CONTENT_ITEM_TYPE;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues inValues) {

		// Constants
		String tableName = REWARDS_TABLE_NAME;
		// When no values are supplied, SQLiteDatabase.insert uses this column to build a row
		// containing only a NULL.
		String nullColumnHack = RewardsMetaData.CARD_NO;
		Uri contentUri = RewardsMetaData.CONTENT_URI;

		// Validate the requested uri
		int indicator = mUriMatcher.match(uri);

		// Check for valid uri request
		switch (indicator) {
		// Row URIs such as loyalty/3 are rejected for insert, because the id is assigned by the
		// database.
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

		// The first writable open of the shared file runs DatabaseHelper.onCreate, which creates
		// every table, not only loyalty.
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();

		// Perform the database transaction
		long rowId = db.insert(tableName, nullColumnHack, values);

		// Check for successful insert
		if (rowId > 0) {
			// A result of -1 means the insert failed, and a result of 0 is also treated as
			// failure. A new id of 8 yields .../loyalty/8.
			Uri settingsUri = ContentUris.withAppendedId(contentUri, rowId);
			getContext().getContentResolver().notifyChange(settingsUri, null);
			return settingsUri;
		}

		// Failed insert attempt
		throw new SQLException("Failed to insert row into " + uri);

	}

	@Override
	public boolean onCreate() {
		// Android calls this once when the provider starts, before any query or insert, which is
		// why the fields can be set here rather than in a constructor.
		mOpenHelper = new DatabaseHelper(getContext());
		mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

		mUriMatcher.addURI(RewardsMetaData.AUTHORITY, "loyalty",
				1);
		mUriMatcher.addURI(RewardsMetaData.AUTHORITY, "loyalty/#",
				2);
		
		// The map lists ten columns, each mapped to itself; the password column is not among them.
		mProjectionMap = new HashMap<String, String>();
		mProjectionMap.put(RewardsMetaData._ID, RewardsMetaData._ID);
		mProjectionMap.put(RewardsMetaData.CARD_NO, RewardsMetaData.CARD_NO);
		mProjectionMap.put(RewardsMetaData.FIRST_NAME, RewardsMetaData.FIRST_NAME);
		mProjectionMap.put(RewardsMetaData.LAST_NAME, RewardsMetaData.LAST_NAME);
		mProjectionMap.put(RewardsMetaData.PHONE, RewardsMetaData.PHONE);
		mProjectionMap.put(RewardsMetaData.PLAN, RewardsMetaData.PLAN);
		mProjectionMap.put(RewardsMetaData.CREDITS, RewardsMetaData.CREDITS);
		mProjectionMap.put(RewardsMetaData.EARNED, RewardsMetaData.EARNED);
		mProjectionMap.put(RewardsMetaData.SPENT, RewardsMetaData.SPENT);
		mProjectionMap.put(RewardsMetaData.BALANCE, RewardsMetaData.BALANCE);

		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		String orderBy;
		// Both null and "" fall back to "_id DESC". Callers can pass
		// RewardsMetaData.LAST_NAME_SORT_ORDER instead to order by last name.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = RewardsMetaData.DEFAULT_SORT_ORDER;
		} else {
			orderBy = sortOrder;
		}

		return commonQuery(REWARDS_TABLE_NAME, uri, projection, selection,
				selectionArgs, orderBy);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return commonUpdate(REWARDS_TABLE_NAME, uri, values, selection,
				selectionArgs);
	}

}
