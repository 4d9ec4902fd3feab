/*
 * Holds the one SQLite helper for the app's local store, and creates the tables whose SQL
 * DynamicTableDAO, CartTableDAO and YMMETableDAO define the first time the file is opened. Callers
 * go through getInstance, then ask it for a readable or writable database, and each such request
 * is logged before the base helper handles it.
 */
package com.lanvato.mobile.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.io.File;

public class AZDatabase extends SQLiteOpenHelper {
	public static final String DB_TAG = "DB";
	/**
	 * Written only while holding the class lock in getInstance.
	 */
	private static AZDatabase sInstance = null;
	public static final String DATABASE_NAME = "AutoZone";
/**
 * The class lock makes sure only one instance is created, even when the first calls arrive at the
 * same time. Only the Context from the first call is kept, and ctx is ignored on every later call.
 * A bare name is placed by the helper in the app's own database directory, while the logging path
 * is absolute.
 */
public static AZDatabase getInstance(Context ctx) {
		
		// With logging enabled the database is kept in external storage so it can be inspected
		String databasePath="";
		synchronized (AZDatabase.class) {
			if (sInstance == null) {
				if(AZLogger.SHOULD_PRINT_LOG)
				{
					databasePath=new StringBuilder().append(AZUtils.getExternalFilesPath(ctx)).append(File.separator).append(DATABASE_NAME).toString();
				} else
				{
					databasePath=DATABASE_NAME;
				}
				// The version is fixed at 1, so onCreate runs only when the file does not exist
				// yet.
				sInstance= new AZDatabase(ctx,databasePath, null, 1);
			
			}
		}
		return sInstance;
	}
	
	 

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		AZLogger.infoLog(DB_TAG, "getReadableDatabase");
		return super.getReadableDatabase();
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		AZLogger.infoLog(DB_TAG, "getWritableDatabase");
		return super.getWritableDatabase();
	}


	public AZDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}


	/**
	 * The helper runs this inside its creation transaction, so if any of the three statements
	 * fails, no table is left behind.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DynamicTableDAO.CREATE_TABLE);
		db.execSQL(CartTableDAO.CREATE_TABLE);
		db.execSQL(YMMETableDAO.CREATE_TABLE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
