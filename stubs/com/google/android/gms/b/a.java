// Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging of Google Play services (play-services-gcm;
// not served) under the shrunk name com.google.android.gms.b.a that AZHomeActivity uses; it is the
// GoogleCloudMessaging stand-in, with the shrunk method names as the app calls them.
package com.google.android.gms.b;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class a extends GoogleCloudMessaging {

	private a(Context context) {
		super(context);
	}

	/** getInstance(Context) */
	public static a a(Context context) {
		return new a(context);
	}

	/** unregister() */
	public void a() throws IOException {
		unregister();
	}

	/** register(senderId) */
	public String a(String senderId) throws IOException {
		return register(senderId);
	}
}
