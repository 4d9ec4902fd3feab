package com.lanvato.mobile.analytics.engines;

import android.util.Log;

import com.adobe.adms.measurement.ADMS_Measurement;
import com.lanvato.mobile.analytics.model.AnalyticsDataObject;
import com.lanvato.mobile.analytics.model.EventData;
import com.lanvato.mobile.analytics.model.SessionData;
import com.lanvato.mobile.analytics.model.ViewData;
import com.lanvato.mobile.util.AZLogger;

import java.util.Hashtable;
import java.util.Map;

public class Omniture implements Engine {

	ADMS_Measurement omnitureEngine;

	/**
	 * Additional context is copied over the keys already set, so a caller key such as
	 * "description" overrides the built-in value.
	 */
	private void extendContext(Map<String, Object> map, AnalyticsDataObject data) {
		if(data.getAdditional_context() != null) {
			for(String key : data.getAdditional_context().keySet()) {
				map.put(key, data.getAdditional_context().get(key));
			}
		}
	}

	//Not used
	public Object getInstance() {
		return null;
	}

	/**
	 * Anything that is not an ADMS_Measurement leaves omnitureEngine unchanged; until a valid instance is set,
	 * every track call only logs an error.
	 */
	public void setInstance(Object instance) {
		if ( instance instanceof ADMS_Measurement){
			omnitureEngine = (ADMS_Measurement) instance;
			AZLogger.debugLog("Analytics",
					"set Omniture engine");
		} else {
			Log.e("AZAnalyticsWrapper",
					"Illegal ADMS_Measurement passed to setInstance() in analytics wrapper for Omniture");
		}		
	}

	public boolean shouldAutoEnable() {
		return true;
	}

	public void trackEvent(EventData data) {
		Hashtable<String, Object> context_data = new Hashtable<String, Object>();
		context_data.put("description", data.getDescription());
		context_data.put("value", data.getValue());
		context_data.put("weight", data.getWeight());
		// Hashtable rejects null values with a NullPointerException, hence "" for missing ids; any
		// other null value put into this map throws.
		context_data.put("device_id", (data.getDevice_id() == null) ? "" : data.getDevice_id());
		context_data.put("session_id", (data.getSession_id() == null) ? "" : data.getSession_id());
		extendContext(context_data, data);     
		//the client code can pass the current product, purchase id and an overriding
		//tracking item name through these context keys
		if(context_data.containsKey("AZIsProductSet")) {
			String prodid = (String) context_data.remove("AZIsProductSet");
			if ( omnitureEngine != null ) {
				omnitureEngine.setProducts(prodid);
			}

		}
		if(context_data.containsKey("AZIsPurchaseSet")) {
			String transid = (String) context_data.remove("AZIsPurchaseSet");
			if ( omnitureEngine != null ) {
				omnitureEngine.setPurchaseID(transid);
			}
		}
		String name = null;
		// A name supplied under this key replaces data.getName() for this call only.
		if(context_data.containsKey("AZIsNameAvailable")) {
			name = (String) context_data.remove("AZIsNameAvailable");
		}
		if(omnitureEngine != null) {
			omnitureEngine.trackEvents((name == null)? data.getName() : name, context_data);
		} else {
			//Log error but otherwise fail gracefully
			Log.e("AZAnalyticsWrapper", "Adobe Omniture library was not provided to the tracker via setInstance(). Event was not tracked.");
		}

	}

	public void trackSession(SessionData data) {
		Hashtable<String, Object> context_data = new Hashtable<String, Object>();
		// The duration set by PendingSession.complete(), in milliseconds.
		context_data.put("session_length", data.getDuration());
		context_data.put("is_session", true);
		extendContext(context_data, data);
		String name = null;
		if(context_data.containsKey("AZIsNameAvailable")) {
			name = (String) context_data.remove("AZIsNameAvailable");
		}
		//our class library has to invoke setInstance(..) in order to bind the external engine to us.
		//if it hasn't we have a problem.
		if(omnitureEngine != null) {
			omnitureEngine.trackEvents((name == null)? data.getName() : name, context_data);
		} else {
			//Log error but otherwise fail gracefully
			Log.e("AZAnalyticsWrapper", "Adobe Omniture library was not provided to the tracker via setInstance(). Event was not tracked.");
		}
	}

	public void trackView(ViewData data) {
		Hashtable<String, Object> context_data = new Hashtable<String, Object>();
		context_data.put("milliseconds_to_load", data.getMilliseconds_to_load());
		context_data.put("device_id", (data.getDevice_id() == null) ? "" : data.getDevice_id());
		context_data.put("session_id", (data.getSession_id() == null) ? "" : data.getSession_id());
		extendContext(context_data, data);		
		String name = null;
		if(context_data.containsKey("AZIsNameAvailable")) {
			name = (String) context_data.remove("AZIsNameAvailable");
		}
		//our class library has to invoke setInstance(..) in order to bind the external engine to us.
		//if it hasn't we have a problem.
		if(omnitureEngine != null) {
			omnitureEngine.trackAppState((name == null)? data.getName() : name, context_data);
		} else {
			//Log error but otherwise fail gracefully
			Log.e("AZAnalyticsWrapper", "Adobe Omniture library was not provided to the tracker via setInstance(). View was not tracked.");
		}
	}

}
