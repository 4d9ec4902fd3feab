/*
 * Downloads one deals feed on the worker thread that execute starts and parses it with a
 * DealsXmlHandler, which reports to the same UI Handler.
 */
package com.lanvato.mobile.helper;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class DealsContentRetriever extends BaseRemoteContentRetriever
{   
   public DealsContentRetriever(Activity act,
                                int urlId,
                                Handler handler, 
                                String[] urlParametersAsString)
   {
      super(act, new int[]{urlId}, handler, urlParametersAsString);
   }

   @Override
   protected final void requestRemoteContent()
   {
      // ALL_DONE is 0, so this picks the first url id and first parameter; getString formats the
      // URL resource with that parameter.
      String urlAsString = mCaller.getString(mUrlIds[BaseRemoteContentRetriever.ALL_DONE], mUrlParameters[BaseRemoteContentRetriever.ALL_DONE]);

      try
      {
         Map<String, String> headers = new HashMap<String, String>(1);
         headers.put(BaseRemoteContentRetriever.SECURE_TOKEN_HEADER, BaseRemoteContentRetriever.SECURE_TOKEN_HEADER_HASH);
         headers.put(BaseRemoteContentRetriever.USER_AGENT_HEADER, BaseRemoteContentRetriever.USER_AGENT_HEADER_VALUE);
         String response = retrieveRemoteContent(urlAsString, headers);
         
         // A null response means requestData got a non-200 status, no body, or a transport failure
         // it already reported as TRANSPORT_ERROR, so no parse is attempted.
         if(response != null)
         {      
            parseXml(response, new DealsXmlHandler(mUiHandler));
         }
      }
      catch (Exception e)
      {
         Log.e(getClass().getSimpleName(), "Fatal transport error: " + e.getMessage());
         // Parse failures land here too, since parseXml rethrows after logging.
         mUiHandler.sendEmptyMessage(StoresHelper.ERROR_ID);
      }
      finally
      {
         // DEAL_DONE_ID is always sent last: after a parse, a null response, or the ERROR_ID
         // sent for any exception.
         mUiHandler.sendEmptyMessage(StoresHelper.DEAL_DONE_ID); // final response
      }
   }
}
