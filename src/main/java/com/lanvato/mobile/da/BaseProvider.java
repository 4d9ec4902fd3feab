package com.lanvato.mobile.da;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Shared query, update and delete of the old content providers. Each subclass opens the helper
 * and registers match code 1 for its table and 2 for a single row ("table/#"); for a row URI the
 * row's _id is added to the selection. Changes are announced on the given URI.
 */
public abstract class BaseProvider extends ContentProvider {

	protected DatabaseHelper mOpenHelper;
	protected UriMatcher mUriMatcher;
	protected HashMap<String, String> mProjectionMap;

	protected int commonDelete(String table, Uri uri, String where, String[] whereArgs) {
		final int count = mOpenHelper.getWritableDatabase().delete(table, selection(uri, where), selectionArgs(uri, whereArgs));
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	protected Cursor commonQuery(String table, Uri uri, String[] projection, String selection, String[] selectionArgs,
			String orderBy) {
		final Cursor c = mOpenHelper.getReadableDatabase().query(table, projection, selection(uri, selection),
				selectionArgs(uri, selectionArgs), null, null, orderBy);
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	protected int commonUpdate(String table, Uri uri, ContentValues values, String where, String[] whereArgs) {
		final int count = mOpenHelper.getWritableDatabase().update(table, values, selection(uri, where),
				selectionArgs(uri, whereArgs));
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/** A row URI adds "_id = ?" in front of the caller's selection. */
	private String selection(Uri uri, String where) {
		if (match(uri) == 1) {
			return where;
		}
		return "_id = ?" + (TextUtils.isEmpty(where) ? "" : " AND (" + where + ")");
	}

	private String[] selectionArgs(Uri uri, String[] args) {
		if (match(uri) == 1) {
			return args;
		}
		final String[] all = new String[1 + (args == null ? 0 : args.length)];
		all[0] = uri.getLastPathSegment();
		if (args != null) {
			System.arraycopy(args, 0, all, 1, args.length);
		}
		return all;
	}

	private int match(Uri uri) {
		final int code = mUriMatcher.match(uri);
		if (code != 1 && code != 2) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return code;
	}
}
