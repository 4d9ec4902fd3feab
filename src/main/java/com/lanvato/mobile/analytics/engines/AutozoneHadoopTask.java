/*
 * Posts analytics items to a remote HTTP endpoint on its own thread. run creates one HTTP client
 * with short timeouts. Then, for each item in order, it builds a JSON envelope of headers and
 * body, wraps it in a UTF-8 POST to the passthrough path, and logs the response. Every failure is
 * logged and that item is dropped, and the loop carries on with the rest.
 */
package com.lanvato.mobile.analytics.engines;

import android.text.TextUtils;
import android.util.Log;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.model.AnalyticsDataObject;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.util.AZLogger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background thread responsible for submitting analytics info to
 * Hadoop
 * 
 */
public class AutozoneHadoopTask extends Thread {
    
    /**
     * These are the items to send, in order; they come from the constructor varargs or are
     * replaced by setItems before the thread starts.
     */
    private AnalyticsDataObject[] params;
    final AutozoneHadoop hadoop;
    
    /**
     * Takes one item for a session or an array for a batch; setItems can replace them before
     * start().
     */
    public AutozoneHadoopTask(AutozoneHadoop hadoop, AnalyticsDataObject... data) {
    	super();
    	this.hadoop = hadoop;
        this.params = data;
    }

    /**
     * Builds an envelope of the form {"headers": {...}, "body": {...}}, where the body comes from
     * the item's own JSON map.
     */
    private JSONObject buildJSON(AnalyticsDataObject data) {
        Map<String, JSONObject> map = new HashMap<String, JSONObject>();
        Map<String, String> headers = new HashMap<String, String>();

        // The document type is lowercased with the root locale. The timestamp is whole seconds,
        // e.g. 12345678 ms becomes "12345".
        headers.put("document_type", data.getDataType().toString().toLowerCase(Locale.ROOT));
        headers.put("timestamp", Long.toString(System.currentTimeMillis()/1000));
                
        // The host header is a fixed string, the same for every item.
        headers.put("host", "com.mobile.device");

        JSONObject body = new JSONObject(data.toJsonMap());
        JSONObject masterJson = new JSONObject();
        try
        {
            // A JSONException is logged, and the envelope is still returned with whatever was
            // added before it.
            masterJson.putOpt("headers", new JSONObject(headers));
            masterJson.putOpt("body", body);
        }
        catch (JSONException e) {
            AZLogger.exceptionLog(e);
        }
        return masterJson;
    }

    /**
     * Returns null when the URL cannot be parsed, and trackItem treats that as a skip.
     */
    private HttpPost buildRequest(String postData) {
        HttpPost post = null;
        try {
            String apiUrl = "";
            String environment = "PROD";
            if (environment.equals("DEV"))
                apiUrl = "https://analytics-test.example";
            else if (environment.equals("QA"))
                apiUrl = "https://analytics-test.example";
            else if (environment.equals("UAT"))
                apiUrl = "https://analytics-beta.example";
            else if (environment.equals("PROD")) {
                // The "analytics_base_url" preference, when set, replaces the configured host.
                String base = AZPreference.readSharedPref(AZLogger.getContext(), "analytics_base_url");
                // TextUtils.isEmpty treats both a null and an empty preference as unset, so the
                // app string resource is the fallback, and the passthrough path is then appended
                // to whichever base was chosen.
                apiUrl = TextUtils.isEmpty(base) ? AZLogger.getContext().getString(R.string.analytics_base_url) : base;
            }

            // A URISyntaxException leaves post null, and the item is then skipped.
            post = new HttpPost(new URI(apiUrl + "/analytics-ws/analytics/passthrough"));
            post.addHeader("Content-type", "application/json");
            ByteArrayEntity entity = null;
            try {
                entity = new ByteArrayEntity(postData.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.e("AZAnalyticsWrapper", e.getMessage());
            }
            // If the encoding lookup fails, the entity stays null and the POST carries no body.
            post.setEntity(entity);
        } catch (URISyntaxException e) {
            Log.e("AZAnalyticsWrapper", e.getMessage());
        }
        return post;
    }

    /**
     * One client serves every item in a run and is shut down after the loop.
     */
    private HttpClient getClient() {
        BasicHttpParams httpParameters = new BasicHttpParams();
        // Connecting and reading the response are each limited to 3 seconds.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
        HttpConnectionParams.setSoTimeout(httpParameters, 3000);
        return new DefaultHttpClient(httpParameters);
    }

    /**
     * Network and protocol errors leave response null, so the item is not retried; only a received
     * response has its body read and logged.
     */
    private void trackItem(HttpClient client, AnalyticsDataObject data) {
        JSONObject masterJson = buildJSON(data);
        Log.d("AZAnalyticsWrapper", masterJson.toString());
        HttpPost post = buildRequest(masterJson.toString());
        if (post == null) {
            return;
        }

        HttpResponse response = null;
        try {
            response = client.execute(post);
		} catch (ClientProtocolException e) {
			Log.e("AZAnalyticsWrapper", e.getMessage());
		} catch (IOException e) {
			Log.e("AZAnalyticsWrapper", e.getMessage());
		}
        if (response != null) {
            try {
                Log.d("AZAnalyticsWrapper", EntityUtils.toString(response.getEntity()));
            } catch (ParseException e) {
                Log.e("AZAnalyticsWrapper", e.getMessage());
            } catch (IOException e) {
                Log.e("AZAnalyticsWrapper", e.getMessage());
            }
        }

    }

    /**
     * Items are sent one after another on this thread, and each can wait up to the connect and
     * read timeouts.
     */
    public void run() {
        
        int paramLength = params.length;
        AZLogger.debugLog("Hadoop","in");
        Log.i("AZHadoop","Tracking "+paramLength+" items");
        HttpClient client = getClient();
        for(int i = 0; i < paramLength; i++) {
            trackItem(client, params[i]);
        }
        // Releases the client's connections once every item has been tried.
        client.getConnectionManager().shutdown();
        AZLogger.debugLog("Hadoop","out");
    }

    /**
     * This takes effect only if called before start(), because run reads the array when it begins.
     */
    public void setItems(AnalyticsDataObject[] items) {
    	params = items;
    }

}
