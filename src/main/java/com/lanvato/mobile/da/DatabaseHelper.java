package com.lanvato.mobile.da;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * This class helps open, create, and upgrade the database file.
 * 
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "az_mobile.db";
	/**
	 * Raising this on an existing install runs onUpgrade, which drops every table and loses all
	 * stored data.
	 */
	public static final int DATABASE_VERSION = 11;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            The context of the calling activity.
	 */
	public DatabaseHelper(Context context) {
		// A null cursor factory means the default cursor type.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * INDEX database helper functions
	 */

	/**
	 * Add various indexes to the tables in the database.
	 * 
	 * @param db
	 *            Database to work with.
	 */
	private final void addTableIndexes(SQLiteDatabase db) {

		// CART TABLE indices
		db.execSQL("CREATE INDEX IF NOT EXISTS cart_store_id_index ON " + "cart" + " ("
				+ CartMetaData.STORE_ID + " " + "ASC" + ")");

		// HOURS TABLE indices
		db.execSQL("CREATE INDEX IF NOT EXISTS hours_store_id_index ON " + "store_hours" + " ("
				+ StoreHoursMetaData.STORE_ID + " " + "ASC" + ")");

		// STORES TABLE indices
		db.execSQL("CREATE INDEX IF NOT EXISTS stores_preferred_index ON " + "stores" + " ("
				+ "preferred" + " " + "ASC" + ")");

		// Indexes the selected column of vehicles; the index name is kept as it is.
		db.execSQL("CREATE INDEX IF NOT EXISTS vehicles_preferred_index ON " + "vehicles" + " ("
				+ "selected" + " " + "ASC" + ")");

		// Every index uses IF NOT EXISTS, so this method can run again without error. It must run
		// only after the tables exist.
		db.execSQL("CREATE INDEX IF NOT EXISTS stores_number_index ON " + "stores" + " ("
				+ "number" + " " + "ASC" + ")");

	}

	/**
	 * Populate settings table with initial data.
	 * 
	 * @param db
	 *            Database to work with.
	 */
	private final void populateSettingsTable(SQLiteDatabase db) {

		/**
		 * Populate the settings table with the initial data and default values.
		 */

		String insert = "INSERT INTO " + SettingsProvider.SETTINGS_TABLE_NAME + " ("
				+ SettingsMetaData._ID + ", " + SettingsMetaData.NAME + ", "
				+ SettingsMetaData.DESCRIPTION + ", " + SettingsMetaData.VALUE + ") VALUES (?, ?, ?, ?);";

		/**
		 * Insert default settings.
		 */

		db.execSQL(
				insert,
				new Object[] { SettingsMetaData.STORE_COUNT_ID, "Store Count",
						"The number of stores to show when locating stores.", "5" });
		// Settings ids are fixed so that rows can be looked up by the SettingsMetaData constants.
		// This runs once, right after the settings table is created; a second run would fail on
		// the primary key.
		db.execSQL(
				insert,
				new Object[] { SettingsMetaData.CLEAR_DATA_ID, "Clear All Data",
						"Clear all saved data. (vehicles, stores, etc...)", "" });
		db.execSQL(insert, new Object[] { SettingsMetaData.SHOW_SPLASH_ID, "Show Splash",
				"Show the splash screen on start-up.", "ON" });
		db.execSQL(insert, new Object[] { SettingsMetaData.CONFIRM_EXIT_ID, "Confirm Exit",
				"Display confirmation dialog on exit.", "ON" });
		db.execSQL(
				insert,
				new Object[] { SettingsMetaData.CLEAR_IMAGE_CACHE_ID, "Clear Image Cache",
						"Delete any cached product/part images.", "" });

		// For this row and the next, the value holds a web page address rather than ON/OFF or a
		// count.
		db.execSQL(
				insert,
				new Object[] { SettingsMetaData.TERMS_AND_CONDITIONS, "Terms & Conditions",
						"Click to see the terms and conditions for this application.",
						"http://www.lanvato.com/autozone/termsandconditions/termsAndConditionsHome.jsp" });
		db.execSQL(
				insert,
				new Object[] {
						SettingsMetaData.PRIVACY_POLICY,
						"Privacy Policy",
						"Click to see AutoZone's privacy policy.",
						"http://www.lanvato.com/autozone/termsandconditions/termsAndConditionsHome.jsp?leftNavPage=privacyPolicy&pageCategory=privacyPolicy" });
		db.execSQL(insert, new Object[] { SettingsMetaData.FEEDBACK, "Feedback",
				"Send a message to our support group detailing any issues/comments you may have.", "" });
	}

	/**
	 * OVERRIDDEN database helper functions.
	 */

	/**
	 * Called when the database is created for the first time. This is where the
	 * creation of tables and the initial population of the tables should
	 * happen.
	 * 
	 * @param db
	 *            The database.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {

		/**
		 * SETTINGS TABLE
		 */
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ "settings"
				+ " ("
				+ SettingsMetaData._ID
				+ " INTEGER PRIMARY KEY,"
				+ SettingsMetaData.NAME
				+ " TEXT NOT NULL,"
				+ SettingsMetaData.DESCRIPTION
				+ " TEXT NOT NULL,"
				+ SettingsMetaData.VALUE
				+ " TEXT);");
		// Must follow the CREATE TABLE settings statement above, because the inserts need the
		// table to exist.
		populateSettingsTable(db);

		/**
		 * STORES TABLE
		 */
		db.execSQL("CREATE TABLE IF NOT EXISTS stores (_id INTEGER PRIMARY KEY,"
				+ " number INTEGER NOT NULL, address TEXT NOT NULL, city TEXT NOT NULL, state TEXT NOT NULL,"
				+ " zip TEXT NOT NULL, phone TEXT NOT NULL, latitude REAL NOT NULL, longitude REAL NOT NULL,"
				+ " distance REAL NOT NULL, tax_1 REAL, tax_2 REAL, tax_3 REAL, preferred INTEGER NOT NULL, "
				+ "last_update_dtm INTEGER NOT NULL);");

		/**
		 * STORE HOURS TABLE
		 */
		db.execSQL("CREATE TABLE IF NOT EXISTS store_hours (_id INTEGER PRIMARY KEY,"
				+ "store_id INTEGER NOT NULL,open TEXT NOT NULL,close TEXT NOT NULL,day_of_week INTEGER NOT NULL);");

		/**
		 * LOYALTY TABLE
		 */
		db.execSQL("CREATE TABLE IF NOT EXISTS loyalty (_id INTEGER PRIMARY KEY,card_no TEXT NOT NULL,"
				+ "first_name TEXT NOT NULL,last_name TEXT NOT NULL,phone TEXT NOT NULL,password TEXT NOT NULL,"
				+ "plan TEXT NOT NULL,credits INTEGER NOT NULL,earned REAL NOT NULL,spent REAL NOT NULL,balance REAL NOT NULL);");

		/**
		 * VEHICLES TABLE
		 */
		db.execSQL("CREATE TABLE IF NOT EXISTS vehicles (_id INTEGER PRIMARY KEY,year INTEGER NOT NULL,"
				+ "make_id INTEGER NOT NULL,make_desc TEXT NOT NULL,model_id INTEGER NOT NULL,model_desc TEXT NOT NULL,"
				+ "engine_cyl INTEGER NOT NULL,engine_liter TEXT,engine_type TEXT,engine_cyl_code TEXT,sub_model TEXT,"
				+ "fuel_type TEXT,aaia_id INTEGER,"
				+ " az_vehicle_id INTEGER NOT NULL,selected INTEGER NOT NULL DEFAULT 0,created INTEGER,modified INTEGER);");

		/**
		 * CART TABLE
		 */
		db.execSQL("CREATE TABLE IF NOT EXISTS cart (_id INTEGER PRIMARY KEY, vehicle_id INTEGER NOT NULL,"
				+ " store_id INTEGER NOT NULL, item_number INTEGER NOT NULL, manufacturer TEXT, price TEXT, core_price TEXT,"
				+ " description TEXT, warranty TEXT, part_number TEXT, notes TEXT, image_urls TEXT, quantity INTEGER NOT NULL);");

		/**
		 * INDICES
		 */
		this.addTableIndexes(db);
	}

	/**
	 * Called when the database needs to be upgraded. The data will be lost
	 * during this process.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		/**
		 * DROP all tables, then recreate them
		 */

		db.execSQL("DROP TABLE IF EXISTS " + RewardsProvider.REWARDS_TABLE_NAME);
		// Drops happen whatever oldVersion is. Some of these tables are not created by onCreate;
		// IF EXISTS lets each drop pass whether or not the table is present.
		db.execSQL("DROP TABLE IF EXISTS " + StoreHoursProvider.STORE_HOURS_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + "stores");
		db.execSQL("DROP TABLE IF EXISTS " + SettingsProvider.SETTINGS_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + CartProvider.CART_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + "vehicles");
		db.execSQL("DROP TABLE IF EXISTS " + "category_icons");
		db.execSQL("DROP TABLE IF EXISTS " + "service_intervals");
		db.execSQL("DROP TABLE IF EXISTS " + "maintenance_notes");
		db.execSQL("DROP TABLE IF EXISTS " + "part");
		db.execSQL("DROP TABLE IF EXISTS " + "part_image");
		db.execSQL("DROP TABLE IF EXISTS " + "categories");

		db.execSQL("DROP TABLE IF EXISTS " + "reminder_frequencies");
		db.execSQL("DROP TABLE IF EXISTS " + "maintenance");
		db.execSQL("DROP TABLE IF EXISTS " + "service_reminders");
		db.execSQL("DROP TABLE IF EXISTS " + "eula");

		// Rebuilds every table and reinserts the default settings, so user choices reset to ON,
		// "5" and so on.
		onCreate(db);
	}
}
