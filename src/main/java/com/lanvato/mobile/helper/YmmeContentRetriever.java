package com.lanvato.mobile.helper;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.lanvato.mobile.R;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.ContentHandler;

/**
 * Retrieves remote content for the YMME API.
 */
public final class YmmeContentRetriever extends BaseRemoteContentRetriever {

	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: YmmeContentRetriever.java,v 1.8.2.1 2010/06/29 22:35:33 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	/**
	 * Constructs a retriever for a request URL without parameters.
	 * @param callingActivity the caller
	 * @param urlId the URL ID
	 * @param handler the UI message handler
	 */
	public YmmeContentRetriever(final Activity callingActivity, final int urlId, final Handler handler) {
		super(callingActivity, new int[] {	urlId }, handler);
	}

	/**
	 * Common constructor for the part of the product hierarchy.
	 * @param callingActivity the main activity that is calling this
	 * @param urlId the URL identifier
	 * @param handler the UI thread handler to message back on
	 * @param params the parameters to replace the URL with (based on the ID requested)
	 */    
	public YmmeContentRetriever(final Activity callingActivity, final int urlId, final Handler handler, final Object[] params) {
		super(callingActivity, new int[] {	urlId }, handler, params);
	}

	/**
	 * Returns a YMME XML handler.
	 * @return the YMME XML handler
	 */
	private final ContentHandler getContentHandler() {
		ContentHandler handler;
		// Only the first URL id is used. Any id not listed throws.
		switch (mUrlIds[0]) {
		case R.string.years_url:
			handler = new YmmeXmlHandler(mUiHandler, YmmeXmlHandler.RequestType.YEARS);
			break;
		case R.string.makes_url:
			handler = new YmmeXmlHandler(mUiHandler, YmmeXmlHandler.RequestType.MAKES);
			break;
		case R.string.models_url:
			handler = new YmmeXmlHandler(mUiHandler, YmmeXmlHandler.RequestType.MODELS);
			break;
		case R.string.engines_url:
			handler = new YmmeXmlHandler(mUiHandler, YmmeXmlHandler.RequestType.ENGINES);
			break;
		case R.string.vehicles_url:
			handler = new YmmeXmlHandler(mUiHandler, YmmeXmlHandler.RequestType.VEHICLES);
			break;
		default:
			throw new IllegalArgumentException("Invalid request URL ID ['" + mUrlIds[0] + "']");
		}
		return handler;
	}

	protected final void requestRemoteContent() {
		// The raw URL string is used for ids not listed below. The years URL takes one parameter
		// and the other YMME URLs take two.
		String url = mCaller.getString(mUrlIds[0]);
		switch (mUrlIds[0]) {
		case R.string.years_url:
			url = mCaller.getString(mUrlIds[0], mUrlParameters[0]);
			break;
		case R.string.makes_url:
		case R.string.models_url:
		case R.string.engines_url:
		case R.string.vehicles_url:
			url = mCaller.getString(mUrlIds[0], mUrlParameters[0], mUrlParameters[1]);
			break;
		default:
			break;
		}
		try {
			//Request headers
			final Map<String, String> requestProperties = new HashMap<String, String>(1);
	        requestProperties.put("Secure-Token", BaseRemoteContentRetriever.SECURE_TOKEN_HEADER_HASH);
			requestProperties.put("User-Agent", "MobileZone v0.1 (Android)");
			final String responseStream = retrieveRemoteContent(url, requestProperties);
			// A null or blank response counts as a failure and is not parsed.
			if ((responseStream != null) && (responseStream.trim().length() > 0)) {
				// getContentHandler is called only here. An unknown id therefore throws inside the
				// try, and the catch below turns it into a -1 message.
				parseXml(responseStream, getContentHandler());
			} else {
				Log.e(getClass().getSimpleName(), "YMME response was empty: [" + responseStream + "]");
				mUiHandler.sendEmptyMessage(ERROR);
			}
		} catch (final Exception e) {
			Log.e(getClass().getSimpleName(), "Fatal transport error: " + e.getMessage());
			// -1 is the failure message, used for both an empty response and any exception.
			mUiHandler.sendEmptyMessage(ERROR);
		} finally {
			// Because this is in finally, 1 follows every request. After a failure the handler
			// gets -1 and then 1.
			mUiHandler.sendEmptyMessage(DONE); //Signal this always comes through
		}
	}
}
