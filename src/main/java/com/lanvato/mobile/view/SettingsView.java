/*
 * Shows the app's settings table as a list and acts on taps by row id: changing the store count
 * setting, wiping stored user data, clearing the cache, opening the terms or privacy pages, or
 * starting a support email. onCreate binds a managed cursor to the list, and onListItemClick later
 * reads that same cursor for the page addresses. clearCache resets mDeleteCount, and
 * deleteCacheFiles walks the cache directory, raising the count for each entry it deletes. The
 * clear-cache row then shows that count in a toast.
 */
package com.lanvato.mobile.view;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.lanvato.mobile.MobileApplication;
import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.SettingsCursorAdapter;
import com.lanvato.mobile.da.CartMetaData;
import com.lanvato.mobile.da.RewardsMetaData;
import com.lanvato.mobile.da.SettingsMetaData;
import com.lanvato.mobile.da.StoreHoursMetaData;
import com.lanvato.mobile.da.StoresMetaData;
import com.lanvato.mobile.da.VehiclesMetaData;

import java.io.File;

public final class SettingsView extends ListActivity {
	private static final String TAG = SettingsView.class.getSimpleName();

	/**
	 * Kept so that the terms and privacy cases can read the current cursor at the tapped position.
	 */
	private SimpleCursorAdapter mListAdapter;
	/**
	 * Written only by clearCache and deleteCacheFiles, and read by the clear-cache toast, so it
	 * holds the count from the most recent clear.
	 */
	private int mDeleteCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings_view);

		// the value column is selected twice so it can be bound to both the checkbox and the text value
		final Cursor c = managedQuery(SettingsMetaData.CONTENT_URI, new String[] {
				"_id", "name", "description",
				"value as value_a", "value as value_b"
		}, null, null, "name ASC");

		// The from and to arrays pair up by index: name goes to text1, description to text2,
		// value_a to the checkbox and value_b to setting_value.
		mListAdapter = new SettingsCursorAdapter(this, R.layout.settings_row, c, new String[] {
				"name", "description", "value_a", "value_b"
		}, new int[] {
				android.R.id.text1, android.R.id.text2, android.R.id.checkbox, R.id.setting_value
		});

		getListView().setAdapter(mListAdapter);
	}

	// ** ========================= onListItemClick ========================= **

	@Override
	protected final void onListItemClick(ListView l, View v, int position, long id) {
		// Switches on the row's _id from the settings table, not on its list position, so
		// reordering by name does not change which action runs; ids without a case only log a
		// warning.
		switch ((int) id) {
		case 2:
			final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setCancelable(true);
			alertBuilder.setIcon(android.R.drawable.ic_dialog_info);
			alertBuilder.setTitle(R.string.clear_data_dlg_title);
			alertBuilder.setMessage(R.string.clear_data_dlg_msg);
			alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				// Runs only on Yes; the result of clearCache is ignored here, so the user gets no
				// count or failure message after a wipe.
				public void onClick(final DialogInterface dialog, final int which) {
					// delete all stored user data
					final ContentResolver contentResolver = SettingsView.this.getContentResolver();

					// A null selection deletes every row behind each URI, and the returned row
					// counts are not checked.
					contentResolver.delete(VehiclesMetaData.CONTENT_URI, null, null);
					contentResolver.delete(StoresMetaData.CONTENT_URI, null, null);
					contentResolver.delete(StoreHoursMetaData.CONTENT_URI, null, null);
					contentResolver.delete(RewardsMetaData.CONTENT_URI, null, null);
					contentResolver.delete(CartMetaData.CONTENT_URI, null, null);

					// clear the cache
					clearCache();
				}
			});
			alertBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, final int which) {
					// do nothing
				}
			});
			alertBuilder.show();
			break;

		case 1:
			final AlertDialog.Builder alertBuilderA = new AlertDialog.Builder(this);
			alertBuilderA.setCancelable(true);
			alertBuilderA.setIcon(android.R.drawable.ic_dialog_info);
			alertBuilderA.setTitle(R.string.store_count_dlg_title);
			// The which value is the index of the tapped entry in R.array.store_counts, so tapping
			// the third entry gives which 2 and stores storeCounts[2] as the value of settings row
			// 1.
			alertBuilderA.setItems(R.array.store_counts, new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, final int which) {
					// the which will be the index of the array, so we can get the string value
					final String[] storeCounts = SettingsView.this.getResources().getStringArray(R.array.store_counts);
					// update our settings
					final Uri uri = ContentUris.withAppendedId(SettingsMetaData.CONTENT_URI, 1L);
					final ContentValues values = new ContentValues(1);
					values.put("value", storeCounts[which]);
					// Any count other than exactly one updated row is only logged, and the dialog
					// closes either way.
					final int updated = SettingsView.this.getContentResolver().update(uri, values, null, null);
					if (updated != 1) {
						Log.e(TAG, "Update of STORE_COUNT ' was NOT successful! [" + updated + "]");
					}
				}
			});
			alertBuilderA.show();
			break;

		case 4:
			// The toast reads mDeleteCount, which clearCache has just reset and deleteCacheFiles
			// has filled in.
			if (clearCache()) {
				Toast.makeText(this, getString(R.string.cache_delete_success, mDeleteCount), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, getString(R.string.cache_delete_failure), Toast.LENGTH_SHORT).show();
			}
			break;

		case 5:
			String termsUrl = "http://www.partsshop.example/partsshop/termsandconditions/termsAndConditionsHome.jsp";
			final Cursor c1 = mListAdapter.getCursor();
			// The list position matches the cursor row, so value_b of the tapped row becomes the
			// address; if the move fails, the built-in default is opened instead.
			if (c1.moveToPosition(position)) {
				final int ndx = c1.getColumnIndexOrThrow("value_b");
				termsUrl = c1.getString(ndx);
			}
			final Uri termsUri = Uri.parse(termsUrl);
			final Intent termsIntent = new Intent(Intent.ACTION_VIEW, termsUri);
			startActivity(termsIntent);
			break;

		case 6:
			String privacyUrl = "http://www.partsshop.example/partsshop/termsandconditions/termsAndConditionsHome.jsp?leftNavPage=privacyPolicy&pageCategory=privacyPolicy";
			final Cursor c2 = mListAdapter.getCursor();
			// Same lookup as the terms row: value_b of the tapped row replaces the default address
			// when the cursor can reach that position.
			if (c2.moveToPosition(position)) {
				final int ndx = c2.getColumnIndexOrThrow("value_b");
				privacyUrl = c2.getString(ndx);
			}
			final Uri privacyUri = Uri.parse(privacyUrl);
			final Intent privacyIntent = new Intent(Intent.ACTION_VIEW, privacyUri);
			startActivity(privacyIntent);
			break;

		case 7:
			String version = "1.0";
			Intent mailIntent = new Intent(Intent.ACTION_SEND);
			mailIntent.setType("plain/text");
			mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
				"PartsShop Mobile Support <android.support@partsshop.example>"
			});
			mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Android PartsShop Support");
			try {
				final PackageManager pm = getPackageManager();
				// The version name comes from the package that holds MobileApplication; if that
				// package is not found, the fixed "1.0" is sent instead.
				final PackageInfo pi = pm.getPackageInfo(MobileApplication.class.getPackage().getName(), 0);
				mailIntent.putExtra(Intent.EXTRA_TEXT, "Application Version: " + pi.versionName + "\n\nInclude your issues, feedback, or suggestions below.\n\n");
			} catch (PackageManager.NameNotFoundException e) {
				mailIntent.putExtra(Intent.EXTRA_TEXT, "Application Version: " + version + "\n\nInclude your issues, feedback, or suggestions below.\n\n");
			}
			// The chooser lets the user pick which installed app sends the message.
			startActivity(Intent.createChooser(mailIntent, "Choose Mail Application..."));
			break;

		default:
			Log.w(TAG, "Unhandled item click for '" + id + "'");
		}
	}

	// ** ========================= clearCache ========================= **

	/** delete all files from the application's cache directory.
	 *
	 * @return true if files were deleted successfully, false otherwise
	 */
	private final boolean clearCache() {
		// Resetting here keeps counts from earlier runs out of the toast.
		mDeleteCount = 0;
		try {
			final File cacheDir = getCacheDir();
			// A missing or non-directory cache location returns false without deleting anything.
			if (cacheDir != null && cacheDir.isDirectory()) {
				return deleteCacheFiles(cacheDir);
			}
		} catch (Exception e) {
			// Any exception during the walk is logged and reported as false, the same as a failed
			// delete.
			Log.e(TAG, "Exception caught while clearing cache!", e);
		}

		return false;
	}

	// ** ========================= deleteCacheFiles ========================= **

	/**
	 * Recursively deletes all content from a given directory.
	 *
	 * @param file the directory to delete recursively
	 * @return true if files were deleted successfully
	 */
	public boolean deleteCacheFiles(File file) {
		// Walks depth first, so each directory's children are deleted before the directory itself.
		if (file != null && file.isDirectory()) {
			final String[] children = file.list();
			for (int i=0; i<children.length; i++) {
				boolean success = deleteCacheFiles(new File(file, children[i]));
				// The first failed child stops the walk, leaving its remaining siblings in place;
				// mDeleteCount then holds only what was deleted so far.
				if (!success) {
					return false;
				}
			}
		}

		// The directory is now empty so delete it
		final boolean deleted = file.delete();
		// have deleted a file...
		if (deleted && !file.equals(getCacheDir())) {
			mDeleteCount++;
		}
		return deleted;
	}
}
