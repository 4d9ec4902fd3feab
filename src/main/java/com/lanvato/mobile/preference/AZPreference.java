package com.lanvato.mobile.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.BaseSharedPreferenceDAO;
import com.lanvato.mobile.database.DynamicTable;
import com.lanvato.mobile.model.response.DynamicContents;

/**
 * Static access to the app's preferences. Everything lives in the same "autozone" file that
 * BaseSharedPreferenceDAO (and so AddressTable) uses, so logout can remove what login stored.
 * The session id and the secure token are stored as given, i.e. already encrypted by the caller.
 */
public class AZPreference {

	private static final String PREF_FILE = "autozone";

	private static final String KEY_SESSION_ID = "sessionID";

	private static final String KEY_SECURITY_TOKEN = "secToken";

	private static final String KEY_FIRST_RUN_DONE = "first_run_done";

	private static final BaseSharedPreferenceDAO sDao = new BaseSharedPreferenceDAO();

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREF_FILE, 0);
	}

	/** Returns the stored string, or null if the key was never written. */
	public static String readSharedPref(Context context, String key) {
		return sDao.readSharedPref(context, key);
	}

	/** Stores a string; a null value removes the key. */
	public static boolean writeSharePref(Context context, String key, String value) {
		return sDao.writeSharePref(context, key, value);
	}

	public static boolean writeSharePref(Context context, String key, boolean value) {
		return prefs(context).edit().putBoolean(key, value).commit();
	}

	/** Returns the stored flag, false if it was never written. */
	public static boolean readBooleanSharedPref(String key, Context context) {
		return prefs(context).getBoolean(key, false);
	}

	public static void removeSharePref(Context context, String key) {
		prefs(context).edit().remove(key).commit();
	}

	/** The user counts as logged in while "is_logged_in" holds "yes". */
	public static boolean isLoggedIn(Context context) {
		return "yes".equals(readSharedPref(context, "is_logged_in"));
	}

	/** True until setFirstRun has been called once. */
	public static boolean isFirstRun(Context context) {
		return !prefs(context).getBoolean(KEY_FIRST_RUN_DONE, false);
	}

	/** Marks the first run as done. */
	public static void setFirstRun(Context context) {
		prefs(context).edit().putBoolean(KEY_FIRST_RUN_DONE, true).commit();
	}

	/** Returns the encrypted session id, or null if none is stored. */
	public static String getSessionID(Context context) {
		return readSharedPref(context, KEY_SESSION_ID);
	}

	public static boolean insertSessionID(Context context, String encryptedSessionId) {
		return writeSharePref(context, KEY_SESSION_ID, encryptedSessionId);
	}

	public static boolean insertSecurityToken(Context context, String encryptedToken) {
		return writeSharePref(context, KEY_SECURITY_TOKEN, encryptedToken);
	}

	/**
	 * Stores the styles in the dynamic table, the font icons in the "font_style" pref, and the
	 * styles' version in "dynamic_version", so the fonts are fetched again only when it changes.
	 */
	public static void storeStylesToPreference(Context context, DynamicContents styles) {
		DynamicTable table = new DynamicTable(AZDatabase.getInstance(context).getWritableDatabase());
		table.insertStyles(styles);
		if (styles.getFontIcon() != null) {
			table.insertFontStyles(context, styles.getFontIcon());
		}
		if (styles.getVersion() != null) {
			writeSharePref(context, "dynamic_version", styles.getVersion().getValue());
		}
	}
}
