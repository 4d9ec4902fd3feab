/*
 * Binds a settings table cursor to rows with a name, a description, an optional checkbox and
 * optional bracketed text. Checkbox changes are written straight back through the ContentResolver.
 * The ViewBinder decides what to show by the row id in cursor column 0. It stores that id in the
 * checkbox tag so the click listener knows which settings row to update.
 */
package com.lanvato.mobile.adapter;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.lanvato.mobile.da.SettingsMetaData;

public final class SettingsCursorAdapter extends SimpleCursorAdapter {

	private final ContentResolver mContentResolver;

	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: SettingsCursorAdapter.java,v 1.1.2.3 2010/06/28 19:03:39 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	public SettingsCursorAdapter(final Context context, final int layout, final Cursor c, final String[] from,
			final int[] to) {
		super(context, layout, c, from, to);

		mContentResolver = context.getContentResolver();

		setViewBinder(new SettingsViewBinder());
	}

	public final class SettingsViewBinder implements ViewBinder {

		/**
		 * Compares columnIndex against each named column in turn. Returning false for any other
		 * column leaves that column to SimpleCursorAdapter's default binding.
		 */
		@Override
		public boolean setViewValue(final View view, final Cursor cursor, final int columnIndex) {
			int ndx = cursor.getColumnIndex("name");
			if (ndx == columnIndex) {
				final TextView tv = (TextView) view;
				final String sName = cursor.getString(ndx);
				tv.setText(sName);
				return true;
			}

			ndx = cursor.getColumnIndex("description");
			if (ndx == columnIndex) {
				final TextView tv = (TextView) view;
				final String sDescription = cursor.getString(ndx);
				tv.setText(sDescription);
				return true;
			}

			ndx = cursor.getColumnIndex("value_a");
			if (ndx == columnIndex) {
				final String val = cursor.getString(ndx);
				final long id = cursor.getLong(0);

				final CheckBox cb = ((CheckBox) view);
				// Only rows with id 0 or 3 show a checkbox, checked when the value is "ON" in any
				// letter case. The id is boxed as a Long in the tag, which onClick unboxes.
				switch ((int) id) {
				case 0:
				case 3:
					cb.setTag(id);
					cb.setVisibility(View.VISIBLE);
					cb.setOnClickListener(mClickedListener);
					cb.setChecked("ON".equalsIgnoreCase(val));
					break;
				default:
					cb.setVisibility(View.GONE);
				}
				return true;
			}

			ndx = cursor.getColumnIndex("value_b");
			if (ndx == columnIndex) {
				final long id = cursor.getLong(0);
				final TextView tv = (TextView) view;
				// Only row 1 shows value_b, wrapped in parentheses, e.g. "(5)".
				switch (Long.valueOf(id).intValue()) {
				case 1:
					tv.setVisibility(View.VISIBLE);
					tv.setText("(" + cursor.getString(ndx) + ")");
					break;
				default:
					tv.setVisibility(View.GONE);
				}
				return true;
			}

			return false;
		}

	}

	public final View.OnClickListener mClickedListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			if (v instanceof CheckBox) {
				final CheckBox cb = (CheckBox) v;
				// Writes "ON" or "OFF" into the value column of the row at the settings URI plus
				// the tagged id. Any result other than exactly one updated row is only logged.
				final long id = ((Long) cb.getTag()).longValue();
				final Uri uri = ContentUris.withAppendedId(
						SettingsMetaData.CONTENT_URI, id);

				final ContentValues values = new ContentValues(1);
				values.put("value",
						((cb.isChecked()) ? "ON" : "OFF"));

				final int rowsUpdated = mContentResolver.update(uri, values,
						null, null);
				if (rowsUpdated != 1) {
					Log.e(SettingsCursorAdapter.class.getSimpleName(), "Setting '" + id + "' was NOT updated successfully! [" + rowsUpdated + "]");
				}
			}
		}

	};

}
