// Stand-in for the Adobe measurement library's ADMS_Measurement (com.adobe.adms.measurement; not served),
// with the methods the app calls. It sends nothing: it keeps its settings and, in order, every tracked
// view or event with the products and purchase id set at the time.
package com.adobe.adms.measurement;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class ADMS_Measurement {

	private static ADMS_Measurement sInstance;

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

	private ADMS_Measurement() {
	}

	public static synchronized ADMS_Measurement sharedInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ADMS_Measurement();
		}
		return sInstance;
	}

	public void configureMeasurement(String reportSuiteIDs, String trackingServer) {
		this.reportSuiteIDs = reportSuiteIDs;
		this.trackingServer = trackingServer;
	}

	public void setOfflineTrackingEnabled(boolean enabled) {
		offlineTrackingEnabled = enabled;
	}

	public void setSSL(boolean ssl) {
		this.ssl = ssl;
	}

	public void setProducts(String products) {
		this.products = products;
	}

	public void setPurchaseID(String purchaseID) {
		this.purchaseID = purchaseID;
	}

	public synchronized void trackEvents(String events, Hashtable<String, Object> contextData) {
		hits.add(new Object[] { "events", events, contextData, products, purchaseID });
	}

	public synchronized void trackAppState(String appState, Hashtable<String, Object> contextData) {
		hits.add(new Object[] { "appState", appState, contextData, products, purchaseID });
	}

	public void startActivity(Activity activity) {
		activityRunning = true;
	}

	public void stopActivity() {
		activityRunning = false;
	}
}
