/*
 * Fetches the opening hours of one store. The store id is formatted into the URL string resource,
 * and the request is sent with Secure-Token and User-Agent headers. The XML reply goes to a
 * StoreHoursXmlHandler that posts its results to the UI handler. Any failure posts
 * StoresHelper.ERROR_ID. Once the request is attempted, DONE_ID follows in every case.
 */
package com.lanvato.mobile.helper;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class StoreHoursRetriever extends BaseRemoteContentRetriever {
   private static final String TAG= StoreHoursRetriever.class.getSimpleName();

   @SuppressWarnings("boxing")
   public StoreHoursRetriever(final Activity activity, final int urlId, final Handler uiHandler, final int storeId) {
      // The store id is boxed into a one-element parameter array; requestRemoteContent accepts
      // only exactly one parameter.
      super(activity, new int[] {urlId}, uiHandler, new Object[] { storeId });
   }

   @Override
   protected final void requestRemoteContent() {
      final Object[] params= mUrlParameters;
      if ((params != null) && (1 == params.length)) {
         // The id fills the format argument of the URL string resource.
         final String url= mCaller.getString(mUrlIds[0], params[0]);
         try {
            final Map<String, String> requestHeaders= new HashMap<String, String>(1);
            requestHeaders.put("Secure-Token", SECURE_TOKEN_HEADER_HASH);
            requestHeaders.put("User-Agent", "MobileZone v0.1 (Android)");

            final String xmlText= retrieveRemoteContent(url, requestHeaders);
            if (xmlText != null) {
               parseXml(xmlText, new StoreHoursXmlHandler(mUiHandler));
            } else {
               Log.e(StoreHoursRetriever.TAG, "Empty store hours response received!");
               mUiHandler.sendEmptyMessage(StoresHelper.ERROR_ID);
            }
         } catch (final Exception e) {
            Log.e(StoreHoursRetriever.TAG, "Fatal transport error: " + e.getMessage());
            mUiHandler.sendEmptyMessage(StoresHelper.ERROR_ID);
         } finally {
            // Because this is in finally, DONE_ID is sent after success and after ERROR_ID alike,
            // but not when the parameter count is wrong.
            mUiHandler.sendEmptyMessage(StoresHelper.DONE_ID);
         }
      } else {
         mUiHandler.sendEmptyMessage(StoresHelper.ERROR_ID);
      }
   }
}
