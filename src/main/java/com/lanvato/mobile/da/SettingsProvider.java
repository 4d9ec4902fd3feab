/*
 * Serves the settings table under the com.lanvato.mobile.provider.Settings authority.
 * DatabaseHelper seeds this table with eight default rows whose ids are the SettingsMetaData
 * constants 0 to 7. onCreate sets up the helper, the URI matcher and the projection map that
 * getType and insert rely on. Reads and changes go through the base class's common methods, keyed
 * by SETTINGS_TABLE_NAME.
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

public final class SettingsProvider extends BaseProvider {

	/**
	 * DatabaseHelper uses this name both when it inserts the default rows and when it drops the
	 * table on upgrade.
	 */
	public static final String SETTINGS_TABLE_NAME = "settings";

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return this.commonDelete(SETTINGS_TABLE_NAME, uri, selection,
				selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		String type = null;

		// For example, ".../settings/3" returns CONTENT_ITEM_TYPE and ".../settings" returns
		// CONTENT_TYPE.
		switch (mUriMatcher.match(uri)) {
		case 1: // whole table
			type = SettingsMetaData.CONTENT_TYPE;
			break;
		case 2: // single row
			type = SettingsMetaData.CONTENT_ITEM_TYPE;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues inValues) {

		// Constants
		String tableName = SETTINGS_TABLE_NAME;
		// When the values are empty, SQLiteDatabase.insert puts NULL into this column so that the
		// INSERT statement still names one column.
		String nullColumnHack = SettingsMetaData.NAME;
		Uri contentUri = SettingsMetaData.CONTENT_URI;

		// Validate the requested uri
		int indicator = mUriMatcher.match(uri);

		// Check for valid uri request
		switch (indicator) {
		case 1:
			// Everything checks out
			break;
		// Row URIs and unregistered paths both end up here.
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
		if (rowId >= 0) {
			// Unlike the other providers, this check accepts 0, because the seeded rows start at
			// id 0 (CONFIRM_EXIT_ID). Re-inserting that row returns 0 and yields .../settings/0,
			// while -1 still throws.
			Uri settingsUri = ContentUris.withAppendedId(contentUri, rowId);
			getContext().getContentResolver().notifyChange(settingsUri, null);
			return settingsUri;
		}

		// Failed insert attempt
		throw new SQLException("Failed to insert row into " + uri);

	}

	@Override
	public boolean onCreate() {
		// The helper is cheap to build, because the database file is opened only when
		// getWritableDatabase is first called.
		mOpenHelper = new DatabaseHelper(getContext());
		mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

		mUriMatcher.addURI(SettingsMetaData.AUTHORITY, "settings",
				1);
		mUriMatcher.addURI(SettingsMetaData.AUTHORITY, "settings/#",
				2);

		// Lists _id, name, description and value.
		mProjectionMap = new HashMap<String, String>();
		// Only these four columns are mapped, each to itself.
		mProjectionMap.put(SettingsMetaData._ID, SettingsMetaData._ID);
		mProjectionMap.put(SettingsMetaData.NAME, SettingsMetaData.NAME);
		mProjectionMap.put(SettingsMetaData.DESCRIPTION,
				SettingsMetaData.DESCRIPTION);
		mProjectionMap.put(SettingsMetaData.VALUE, SettingsMetaData.VALUE);

		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		String orderBy;
		// An empty or null order gives "_id DESC". Callers can pass NAME_SORT_ORDER to list the
		// settings alphabetically.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = SettingsMetaData.DEFAULT_SORT_ORDER;
		} else {
			orderBy = sortOrder;
		}

		return commonQuery(SETTINGS_TABLE_NAME, uri, projection, selection,
				selectionArgs, orderBy);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// The table name is the only thing this provider adds before delegating.
		return commonUpdate(SETTINGS_TABLE_NAME, uri, values, selection,
				selectionArgs);
	}

}
