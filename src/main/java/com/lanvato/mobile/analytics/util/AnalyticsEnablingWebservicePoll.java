/*
 * Fetches from a webservice the list of analytics engines to enable, either when poll is called
 * directly or on its own thread. run walks the URLs passed to setParams, turning each into
 * EngineKey values through executeRequest, parseBodyString and getEnabledEngines, stores them in
 * the shared callback and then runs it. Failures along that path are logged and end as null rather
 * than an exception.
 */
package com.lanvato.mobile.analytics.util;

import android.text.TextUtils;

import com.lanvato.mobile.R;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.util.AZLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;

/**
 * 
 * <h1>AnalyticsEnablingWebservicePoll</h1>
 * <p>
 * Thread which polls the analytics enabling webservice for each given URL,
 * hands the enabled engines to the callback and then runs the callback.
 * </p>
 * 
 *
 */
public class AnalyticsEnablingWebservicePoll extends Thread {
	public AnalyticsEnablingWebservicePollCallback callback;
	/**
	 * Null until setParams is called; run does nothing while it is null, so setParams must come
	 * before start.
	 */
	String[] params = null;

	/**
	 * Creates the poll with the callback that receives the enabled engines.
	 * 
	 * @param callback
	 */
	public AnalyticsEnablingWebservicePoll(
			AnalyticsEnablingWebservicePollCallback callback) {

		this.callback = callback;
	}

	/**
	 * Returns the response body, or null when the request fails or BasicResponseHandler rejects
	 * the response, which it does for a status of 300 or more. The connection manager is shut down
	 * after every call, so each request uses a new client.
	 */
	private String executeRequest(String url) {
		HttpClient httpClient = getClient();
		String body = null;
		if (httpClient != null) {
			HttpGet httpGet = getRequest(url);
			HttpResponse httpResponse = null;
			try {
				httpResponse = httpClient.execute(httpGet);
			} catch (Exception e) {
				AZLogger.debugLog("AZAnalyticsWrapper",
						"Unable to poll analytics enabling webservice");

				AZLogger.debugLog("AZAnalyticsWrapper", e.getMessage());
				AZLogger.exceptionLog(e);
			}
			if (httpResponse != null) {
				try {
					body = new BasicResponseHandler().handleResponse(httpResponse);
				} catch (Exception e) {
					AZLogger.exceptionLog(e);
					AZLogger.debugLog("AZAnalyticsWrapper",
							"Unable to handle response from analytics enabling webservice");

					AZLogger.debugLog("AZAnalyticsWrapper", e.getMessage());
				}
			}
			httpClient.getConnectionManager().shutdown();
		}
		return body;
	}

	private HttpClient getClient() {
		BasicHttpParams httpParams = new BasicHttpParams();
		// The connect timeout and the read timeout are both 3000 ms.
		HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
		HttpConnectionParams.setSoTimeout(httpParams, 3000);
		return new DefaultHttpClient(httpParams);
	}

	/**
	 * Converts each array entry to an EngineKey by name with valueOf; an entry matching no
	 * constant is logged and skipped, so the result can be shorter than the array, and an empty
	 * array gives an empty result.
	 */
	private AnalyticsConstants.EngineKey[] getEnabledEngines(
			JSONArray jsonArray) {
		List<AnalyticsConstants.EngineKey> engines = new ArrayList<AnalyticsConstants.EngineKey>();
		int count = jsonArray.length();
		for (int i = 0;; i++) {
			if (i >= count)
				return engines
						.toArray(new AnalyticsConstants.EngineKey[engines
								.size()]);
			try {
				AnalyticsConstants.EngineKey engineKey = AnalyticsConstants.EngineKey
						.valueOf(jsonArray.getString(i));
				engines.add(engineKey);

				StringBuilder message = new StringBuilder(
						"Analytics enabling webservices enables: ").append(
						engineKey.toString());

				AZLogger.infoLog("AZAnalyticsWrapper", message.toString());
			} catch (Exception e) {
				AZLogger.exceptionLog(e);
			}
		}
	}

	private HttpGet getRequest(String url) {

		// A null url selects the default endpoint; a url from the caller is used as given.
		if (url == null) {
			// build environment the webservice host is chosen for
			String environment = "PROD";
			String server = "";

			if ("DEV".equals(environment)) {
				server = "https://agstest.example";

			} else if ("QA".equals(environment)) {
				server = "https://agstest.example";

			} else if ("UAT".equals(environment)) {
				server = "https://agsbeta.example";
			} else if ("PROD".equals(environment)) {
				// The "analytics_engines_base_url" preference, when set, replaces the configured host.
				server = AZPreference.readSharedPref(AZLogger.getContext(), "analytics_engines_base_url");
				if (TextUtils.isEmpty(server))
					server = AZLogger.getContext().getString(R.string.analytics_engines_base_url);
			}
			
			url = server + "/enabledAnalyticsEngine-ws/analytics/engineEnabled";

		}
		return new HttpGet(url);
	}

	private JSONArray parseBodyString(String body) {
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(body);
		} catch (Exception e) {
			AZLogger.debugLog("AZAnalyticsWrapper",
					"Unable to parse JSON response of analytics enabling webservice");

			AZLogger.debugLog("AZAnalyticsWrapper", e.getMessage());
			AZLogger.exceptionLog(e);
		}

		return jsonArray;
	}

	public AnalyticsConstants.EngineKey[] poll() {
		return poll(null);
	}

	/**
	 * Returns null when the request or parsing fails, but an array, possibly empty, when the body
	 * is a JSON array.
	 */
	public AnalyticsConstants.EngineKey[] poll(String url) {
		String body = executeRequest(url);
		AZLogger.debugLog("Analytics", "body = " + body);
		JSONArray jsonArray = null;
		if (body != null)
			jsonArray = parseBodyString(body);
		AnalyticsConstants.EngineKey[] engineKeys = null;
		if (jsonArray != null)
			engineKeys = getEnabledEngines(jsonArray);

		return engineKeys;
	}

	@Override
	public void run() {
		if (params != null) {

			// Each poll result replaces the previous one in the callback, so after the loop it
			// holds the keys of the last URL only, or null if that poll failed.
			for (String url : params) {
				callback.setPollResults(poll(url));

			}
			// The callback runs once, on this polling thread, after all URLs are done.
			callback.run();
		}
	}

	/**
	 * <h1>setParams</h1>
	 * <p>
	 * Sets the webservice URLs polled when the thread runs.
	 * </p>
	 * 
	 * @param params
	 */
	public void setParams(String[] params) {
		this.params = params;
	}
}
