/*
 * Fetches store locations. Exactly three parameters are formatted into the URL string resource,
 * and the request is sent with Secure-Token and User-Agent headers. The XML reply is parsed by a
 * StoresXmlHandler that posts to the handler. Failures post StoresHelper.ERROR_ID. Completion
 * posts a caller-chosen id, so different callers can tell their own searches apart.
 */
package com.lanvato.mobile.helper;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class StoreLocContRtrvr extends BaseRemoteContentRetriever {
   private final static String TAG= StoreLocContRtrvr.class.getSimpleName();

   /**
    * Message id sent when the request finishes, supplied by the caller.
    */
   private final int mDoneId;

   public StoreLocContRtrvr(final Activity activity, final int urlId, final Handler storeHandler, final String[] params, final int doneId) {
      super(activity, new int[] {urlId}, storeHandler, (Object[])params);
      mDoneId= doneId;
   }

   @Override
   protected final void requestRemoteContent() {
      if ((mUrlParameters != null) && (3 == mUrlParameters.length)) {
         // The three parameters fill the format arguments of the URL resource in order.
         final String url= mCaller.getString(mUrlIds[0], mUrlParameters[0], mUrlParameters[1], mUrlParameters[2]);
         try {
            final Map<String, String> requestHeaders= new HashMap<String, String>(1);
            requestHeaders.put("Secure-Token", BaseRemoteContentRetriever.SECURE_TOKEN_HEADER_HASH);
            requestHeaders.put("User-Agent", "MobileZone v" + "0.1" + " (Android)");

            final String xmlText= retrieveRemoteContent(url, requestHeaders);
            if (xmlText != null) {
               parseXml(xmlText, new StoresXmlHandler(mUiHandler));
            } else {
               Log.e(StoreLocContRtrvr.TAG, "Empty stores response received!");
               mUiHandler.sendEmptyMessage(StoresHelper.ERROR_ID);
            }
         } catch (final Exception e) {
            Log.e(StoreLocContRtrvr.TAG, "Fatal transport error: " + e.getMessage());
            mUiHandler.sendEmptyMessage(StoresHelper.ERROR_ID);
         } finally {
            // Sent after success and after an error alike, but not when the parameter count is
            // wrong.
            mUiHandler.sendEmptyMessage(mDoneId);
         }
      } else {
         mUiHandler.sendEmptyMessage(StoresHelper.ERROR_ID);
      }
   }
}
