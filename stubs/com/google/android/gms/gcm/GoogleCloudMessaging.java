// Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging of Google Play services (play-services-gcm;
// not served). register keeps a registration id for the same sender ids until unregister forgets it. The
// push service is the stand-in server's /c2dm/register3 when the "service_url" setting of this stand-in's
// preferences ("gcm_stand_in") names it (form posts as the real service takes them: register answers
// "token=<id>", delete=true unregisters); without it the id is made on the device (random, UUID-based).
// getMessageType reads the intent's "message_type" extra as the service's broadcasts carry it.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.UUID;

public class GoogleCloudMessaging {

	public static final String MESSAGE_TYPE_MESSAGE = "gcm";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

	private static final String PREFS = "gcm_stand_in";
	private static final String KEY_SENDERS = "senders";
	private static final String KEY_REGISTRATION_ID = "registration_id";
	private static final String KEY_SERVICE_URL = "service_url";

	private final SharedPreferences mPrefs;
	private final String mPackageName;

	protected GoogleCloudMessaging(Context context) {
		mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		mPackageName = context.getPackageName();
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	/** Returns the kept registration id of these sender ids, or makes and keeps a new one. */
	public synchronized String register(String... senderIds) throws IOException {
		String senders = Arrays.toString(senderIds);
		String id = mPrefs.getString(KEY_REGISTRATION_ID, null);
		if (id == null || !senders.equals(mPrefs.getString(KEY_SENDERS, null))) {
			String service = mPrefs.getString(KEY_SERVICE_URL, null);
			id = service == null ? UUID.randomUUID().toString()
					: post(service, "app=" + encode(mPackageName) + "&sender="
							+ encode(TextUtils.join(",", senderIds)), "token=");
			mPrefs.edit().putString(KEY_SENDERS, senders).putString(KEY_REGISTRATION_ID, id).commit();
		}
		return id;
	}

	/** Forgets the registration id (and has the push service drop it). */
	public synchronized void unregister() throws IOException {
		String service = mPrefs.getString(KEY_SERVICE_URL, null);
		String id = mPrefs.getString(KEY_REGISTRATION_ID, null);
		if (service != null && id != null) {
			post(service, "app=" + encode(mPackageName) + "&delete=true&token=" + encode(id), "deleted=");
		}
		mPrefs.edit().remove(KEY_SENDERS).remove(KEY_REGISTRATION_ID).commit();
	}

	/** Posts the form to the push service's register3 and returns the answer's value after the prefix. */
	private static String post(String service, String form, String prefix) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(service + "/c2dm/register3").openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("SERVICE_NOT_AVAILABLE");
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			String answer = in.readLine();
			in.close();
			if (answer == null || !answer.startsWith(prefix)) {
				throw new IOException(answer == null ? "SERVICE_NOT_AVAILABLE" : answer);
			}
			return answer.substring(prefix.length());
		} finally {
			connection.disconnect();
		}
	}

	private static String encode(String value) throws IOException {
		return URLEncoder.encode(value, "UTF-8");
	}

	/** The intent's "message_type" extra; a message without one is a plain message ("gcm"). */
	public String getMessageType(Intent intent) {
		String messageType = intent.getStringExtra("message_type");
		return messageType != null ? messageType : MESSAGE_TYPE_MESSAGE;
	}
}
