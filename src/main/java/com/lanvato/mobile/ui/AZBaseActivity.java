package com.lanvato.mobile.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;

import com.lanvato.mobile.R;
import com.lanvato.mobile.da.SettingsMetaData;

/**
 * Base of the old tab screens that are plain activities. The BACK key on a tab root calls
 * exitForReal(): with the "Confirm Exit" setting ON the exit dialog is shown, otherwise the tab
 * host is closed at once.
 */
public abstract class AZBaseActivity extends Activity implements AZActivity {

	public void showExitDlg() {
		showExitDlg(this);
	}

	public boolean exitForReal() {
		return exitForReal(this);
	}

	/**
	 * Shared with AZBaseMapActivity: asks whether to leave the application.
	 */
	static void showExitDlg(final Activity activity) {
		new AlertDialog.Builder(activity)
			.setTitle(R.string.exit_dlg_title)
			.setMessage(R.string.exit_dlg_msg)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					hostOf(activity).finish();
				}
			})
			.setNegativeButton(R.string.cancel_button, null)
			.show();
	}

	/**
	 * Shared with AZBaseMapActivity: leaves the application, asking first when the "Confirm Exit"
	 * setting is ON.
	 * 
	 * @return true, the BACK key is consumed either way
	 */
	static boolean exitForReal(final Activity activity) {
		boolean confirm = true;
		final Uri uri = ContentUris.withAppendedId(SettingsMetaData.CONTENT_URI, SettingsMetaData.CONFIRM_EXIT_ID);
		final Cursor c = activity.getContentResolver().query(uri, new String[] { SettingsMetaData.VALUE }, null, null, null);
		if (c != null) {
			if (c.moveToFirst()) {
				confirm = !SettingsMetaData.OFF.equalsIgnoreCase(c.getString(0));
			}
			c.close();
		}
		if (confirm) {
			((AZActivity) activity).showExitDlg();
		} else {
			hostOf(activity).finish();
		}
		return true;
	}

	/** The tab activity that holds a tab's activity, or the activity itself. */
	private static Activity hostOf(final Activity activity) {
		return activity.getParent() != null ? activity.getParent() : activity;
	}
}
