package com.lanvato.mobile.util;

import android.content.Context;
import android.util.Log;

import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger. Prints to logcat when SHOULD_PRINT_LOG is set (debug builds; the flag also
 * moves file paths to external storage). Once setContext has been called, warnings, errors and
 * exceptions also go to the error log of AZFileHandler, which the contact form sends.
 */
public class AZLogger {

	/** Debug build flag. */
	public static boolean SHOULD_PRINT_LOG = false;

	private static final String TAG = "AZLogger";

	private static Context sContext = null;

	/** Keeps the application context and starts the error log writer. */
	public static void setContext(Context context) {
		if (context != null) {
			sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
			AZFileHandler.getInstance(sContext);
		}
	}

	/** The application context given to setContext, or null before it. */
	public static Context getContext() {
		return sContext;
	}

	public static void debugLog(String tag, String msg) {
		if (SHOULD_PRINT_LOG) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void debug(String msg) {
		debugLog(TAG, msg);
	}

	public static void infoLog(String tag, String msg) {
		if (SHOULD_PRINT_LOG) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void warnLog(String tag, String msg) {
		if (SHOULD_PRINT_LOG) {
			Log.w(tag, String.valueOf(msg));
		}
		writeToFile("W", tag, msg);
	}

	public static void errorLog(String tag, String msg) {
		if (SHOULD_PRINT_LOG) {
			Log.e(tag, String.valueOf(msg));
		}
		writeToFile("E", tag, msg);
	}

	public static void exceptionLog(Throwable throwable) {
		if (SHOULD_PRINT_LOG) {
			Log.e(TAG, String.valueOf(throwable), throwable);
		}
		writeToFile("E", TAG, Log.getStackTraceString(throwable));
	}

	/** Logs a network error code set by the connection manager. */
	public static void exceptionLog(AZNetworkErrorCodes code, String msg) {
		String text = "Network error " + code + (msg == null || msg.length() == 0 ? "" : ": " + msg);
		if (SHOULD_PRINT_LOG) {
			Log.e(TAG, text);
		}
		writeToFile("E", TAG, text);
	}

	private static void writeToFile(String level, String tag, String msg) {
		if (sContext != null) {
			AZFileHandler handler = AZFileHandler.getInstance(null);
			if (handler != null) {
				String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
				handler.log(time + " " + level + "/" + tag + ": " + msg);
			}
		}
	}
}
