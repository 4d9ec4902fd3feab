package com.lanvato.mobile.view;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.lanvato.mobile.MobileApplication;
import com.lanvato.mobile.R;
import com.lanvato.mobile.da.SettingsMetaData;
import com.lanvato.mobile.ui.CustomTabActivity;
import com.lanvato.mobile.ui.CustomTabHost;

/**
 * <code><pre>
 * CLASS:
 *  'Main' activity for the Android mobile application that provides the
 *  desired UI behavior necessary for standard tab navigation.  The activity registers
 *  itself as the global tab activity on the application object.
 *  
 * RESPONSIBILITIES:
 *  o Provide a simple 'home' page from which to launch the application-specific tab
 *    
 * </pre></code>
 */
public class MainActivity extends CustomTabActivity {

	public final static String EXTRA_SEARCH_PHRASE = "extra_search_phrase";
	private CustomTabHost mTabHost;

	public final static String CART_TAB_SPEC_TAG = "cart_tab_tag";

	private static final String DISPLAY_SPLASH = "display_splash";

	/*************************************************************************************
	 ********************************* LIFECYCLE METHODS *********************************
	 *************************************************************************************/

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The splash shows on a fresh start, or when saved state lacks the flag (default true).
		// onSaveInstanceState stores false, so a recreated activity skips it. The splash setting
		// must also be ON.
		if ((savedInstanceState == null || savedInstanceState
				.getBoolean(DISPLAY_SPLASH, true)) && isSplashEnabled()) {
			final Intent splashIntent = new Intent(this, SplashScreen.class);
			startActivity(splashIntent);
		}

		final MobileApplication app = (MobileApplication) getApplication();
		// Registered as the global tab activity before the tabs are built. The cart count is
		// refreshed only once the tabs exist.
		app.mGlobalTabActivity = this;
		createMainActivityContent();
		// A search the activity was started with goes to the tabs once they exist.
		handleIntent(getIntent());
		app.refreshCartCount();
	}

	private final void handleIntent(Intent intent) {
		// The trimmed query needs at least 3 characters to be sent to tab 0 with the keyboard
		// hidden. A null or shorter query shows an error dialog instead.
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			if (query != null) {
				query = query.trim();
				if (query.length() > 2) {
					final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mTabHost.getApplicationWindowToken(), 0);
					mTabHost.setCurrentTab(0, false, query);
					return;
				}
			}

			final AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setTitle(R.string.error_dlg_title);
			adb.setMessage(getString(R.string.invalid_search_term, query));
			adb.setIcon(android.R.drawable.ic_dialog_alert);
			adb.setNegativeButton(R.string.ok_button,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Do nothing
						}
					});
			adb.show();
		}
	}

	protected void onNewIntent(Intent intent) {
		// Stored so that later getIntent calls return the newest intent rather than the launching
		// one.
		setIntent(intent);
		handleIntent(intent);
	}

	/**
	 * The following method determines whether the splash is enabled using a
	 * simple T/F boolean.
	 * 
	 * @return boolean where <code>true</code> indicates that the splash is
	 *         enabled and <code>false</code> indicator that it is not
	 */
	private final boolean isSplashEnabled() {
		boolean returnVal = false;
		// Returns true only when exactly one settings row is found and its value is "ON", ignoring
		// case. A null cursor or a missing row gives false. The cursor is closed before returning.
		final Uri uri = ContentUris.withAppendedId(SettingsMetaData.CONTENT_URI,
				3L);
		final Cursor cursor = getContentResolver().query(uri,
				new String[] { "value" }, null, null, null);
		if (cursor != null) {
			if (cursor.getCount() == 1 && cursor.moveToFirst()) {
				/*
				 * You cannot simply return, need to make sure to close the
				 * cursor
				 */
				returnVal = "ON".equalsIgnoreCase(cursor.getString(0));
			}
			cursor.close();
		}
		return returnVal;
	}

	/**
	 * Creates the four tabs of the main TabHost.
	 */
	private void createMainActivityContent() {
		mTabHost = getTabHost();

		// Tab for "Home"
		CustomTabHost.TabSpec khomeSpec = mTabHost.newTabSpec("home_tab_tag");
		khomeSpec.setIndicator("HOME");
		final Intent mainIntent = new Intent(this, com.lanvato.mobile.view.HomeView.class);
		khomeSpec.setContent(mainIntent);

		// Tab for "Stores"
		CustomTabHost.TabSpec kstoreLocatorTabSpec = mTabHost.newTabSpec("store_loc_tag");
		kstoreLocatorTabSpec.setIndicator("STORES");
		final Intent storeLocatorIntent = new Intent(this, StoreLocatorView.class);
		kstoreLocatorTabSpec.setContent(storeLocatorIntent);

		// Tab for the "Shopping Cart"
		CustomTabHost.TabSpec kshoppingCartTabSpec = mTabHost.newTabSpec(CART_TAB_SPEC_TAG);
		kshoppingCartTabSpec.setIndicator("SHOPPING LIST", 0, true);
		final Intent cartIntent = new Intent(this, com.lanvato.mobile.view.CartView.class);
		kshoppingCartTabSpec.setContent(cartIntent);

		// Tab for 'My Zone' favorites
		CustomTabHost.TabSpec favoritesTabSpec = mTabHost.newTabSpec("favorites_tag");
		favoritesTabSpec.setIndicator("FAVORITES");
		final Intent myZoneIntent = new Intent(this, com.lanvato.mobile.view.MyZoneView.class);
		favoritesTabSpec.setContent(myZoneIntent);

		// Add the tabs to the main TabHost object...
		mTabHost.addTab(khomeSpec);
		mTabHost.addTab(kstoreLocatorTabSpec);
		mTabHost.addTab(kshoppingCartTabSpec);
		mTabHost.addTab(favoritesTabSpec);
	}

	/**
	 * Records in the saved state that the splash screen must not be shown
	 * again when the activity is recreated.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		// Written before the superclass call; onCreate reads this flag to skip the splash.
		outState.putBoolean(DISPLAY_SPLASH, false);
		super.onSaveInstanceState(outState);
	}

	protected void onDestroy() {
		final MobileApplication app = (MobileApplication) getApplication();
		if (app.mGlobalTabActivity == this) {
			app.mGlobalTabActivity = null;
		}
		super.onDestroy();
	}
}
