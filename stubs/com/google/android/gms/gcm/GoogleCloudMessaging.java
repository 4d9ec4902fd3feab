// Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging of Google Play services (play-services-gcm;
// not served). No push service is reached: register makes a registration id on this device (random,
// UUID-based) and keeps it in the app's preferences for the same sender ids until unregister forgets it;
// getMessageType reads the intent's "message_type" extra as the service's broadcasts carry it.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

public class GoogleCloudMessaging {

	public static final String MESSAGE_TYPE_MESSAGE = "gcm";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

	private static final String PREFS = "gcm_stand_in";
	private static final String KEY_SENDERS = "senders";
	private static final String KEY_REGISTRATION_ID = "registration_id";

	private final SharedPreferences mPrefs;

	protected GoogleCloudMessaging(Context context) {
		mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	/** Returns the kept registration id of these sender ids, or makes and keeps a new one. */
	public synchronized String register(String... senderIds) throws IOException {
		String senders = Arrays.toString(senderIds);
		String id = mPrefs.getString(KEY_REGISTRATION_ID, null);
		if (id == null || !senders.equals(mPrefs.getString(KEY_SENDERS, null))) {
			id = UUID.randomUUID().toString();
			mPrefs.edit().putString(KEY_SENDERS, senders).putString(KEY_REGISTRATION_ID, id).commit();
		}
		return id;
	}

	/** Forgets the registration id. */
	public synchronized void unregister() throws IOException {
		mPrefs.edit().remove(KEY_SENDERS).remove(KEY_REGISTRATION_ID).commit();
	}

	/** The intent's "message_type" extra; a message without one is a plain message ("gcm"). */
	public String getMessageType(Intent intent) {
		String messageType = intent.getStringExtra("message_type");
		return messageType != null ? messageType : MESSAGE_TYPE_MESSAGE;
	}
}
