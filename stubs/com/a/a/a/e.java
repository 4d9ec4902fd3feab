// Stand-in for the Adobe measurement library's ADMS_Measurement (com.adobe.adms.measurement; not served),
// under the shrunk name com.a.a.a.e and the shrunk method names the app calls (the real name is noted on
// each). It sends nothing: it keeps its settings and, in order, every tracked view or event with the
// products and purchase id set at the time.
package com.a.a.a;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class e {

	private static e sInstance;

	public String reportSuiteIDs;
	public String trackingServer;
	public boolean offlineTrackingEnabled;
	public boolean ssl;
	public String products;
	public String purchaseID;
	/** Whether an activity is running (between startActivity and stopActivity). */
	public boolean activityRunning;
	/** Every track call: { "appState" or "events", name, context data, products, purchase id }. */
	public final List<Object[]> hits = new ArrayList<Object[]>();

	private e() {
	}

	/** sharedInstance(Context) */
	public static synchronized e a(Context context) {
		if (sInstance == null) {
			sInstance = new e();
		}
		return sInstance;
	}

	/** configureMeasurement(String reportSuiteIDs, String trackingServer) */
	public void a(String reportSuiteIDs, String trackingServer) {
		this.reportSuiteIDs = reportSuiteIDs;
		this.trackingServer = trackingServer;
	}

	/** setOfflineTrackingEnabled(boolean) */
	public void b(boolean enabled) {
		offlineTrackingEnabled = enabled;
	}

	/** setSSL(boolean) */
	public void a(boolean ssl) {
		this.ssl = ssl;
	}

	/** setProducts(String) */
	public void e(String products) {
		this.products = products;
	}

	/** setPurchaseID(String) */
	public void d(String purchaseID) {
		this.purchaseID = purchaseID;
	}

	/** trackEvents(String, Hashtable) */
	public synchronized void b(String events, Hashtable<String, Object> contextData) {
		hits.add(new Object[] { "events", events, contextData, products, purchaseID });
	}

	/** trackAppState(String, Hashtable) */
	public synchronized void a(String appState, Hashtable<String, Object> contextData) {
		hits.add(new Object[] { "appState", appState, contextData, products, purchaseID });
	}

	/** startActivity(Context) */
	public void a(Activity activity) {
		activityRunning = true;
	}

	/** stopActivity() */
	public void b() {
		activityRunning = false;
	}
}
