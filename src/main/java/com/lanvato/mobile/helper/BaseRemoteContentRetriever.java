package com.lanvato.mobile.helper;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.lanvato.mobile.MobileApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Runs one remote request on a background thread and reports to a UI Handler using the codes
 * below. Subclasses build the URL and headers in requestRemoteContent.
 */
public abstract class BaseRemoteContentRetriever implements Runnable
{
   protected static final String SECURE_TOKEN_HEADER_VALUE = "SECURE_TOKEN_PLACEHOLDER";
   /**
    * Computed once when the class loads. This is the value sent in the Secure-Token header.
    */
   public static final String SECURE_TOKEN_HEADER_HASH = md5(SECURE_TOKEN_HEADER_VALUE);
   public static final String USER_AGENT_HEADER_VALUE = "MobileZone v0.1 (Android)";
   public static final String SECURE_TOKEN_HEADER = "Secure-Token";
   public static final String USER_AGENT_HEADER = "User-Agent";
   
   /**
    * Computes the upper-case hex MD5 digest of a string.
    * 
    * @param s the string to hash
    * @return the hex digest, or a fixed fallback value if MD5 is unavailable
    */
   private static final String md5(String s) 
   {
      String retVal = null;
      
      try 
      {
         MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            // Hashes the bytes of the string in the platform default charset.
            digest.update(s.getBytes());
         byte messageDigest[] = digest.digest();
      
         // Create Hex String
         StringBuilder hexString = new StringBuilder();
         for (int i=0; i<messageDigest.length; i++) 
         {
            hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
         }
      
         retVal = hexString.toString().toUpperCase();
      } 
      catch (NoSuchAlgorithmException e) 
      {
         Log.e(BaseRemoteContentRetriever.class.getSimpleName(), "Couldn't load MD5 algorithm...");
         retVal = "FALLBACK_TOKEN_PLACEHOLDER";
      }
      
      return retVal;
   }

   /**
    * Message codes sent to mUiHandler. Negative values are failures.
    */
   public final static int ALL_DONE = 0;
   public final static int DONE = 1;
   public final static int STARTING = 2;
   public final static int ERROR = -1;
   public final static int TRANSPORT_ERROR = -2;

   /**
    * Resource IDs of URL format strings. Subclasses resolve them with getString.
    */
   public final int[] mUrlIds;
   public final Handler mUiHandler;
   public final Activity mCaller;
   public Object[] mUrlParameters;
   public String mSecureTokenValue;
   private final HttpClient mHttpClient;
   
   /**
    *
    * @param act The activity that started the request
    * @param urlIds The ids of the URLs as constants
    * @param handler The handler to send messages to
    */
   public BaseRemoteContentRetriever(Activity act,
                                     int[] urlIds,
                                     Handler handler)
   {
      mCaller = act;
      mUiHandler = handler;
      mUrlParameters = null;
      mUrlIds = urlIds;
      // Shares the application's HttpClient. The activity's application must be a
      // MobileApplication, or the cast throws ClassCastException.
      mHttpClient = ((MobileApplication)mCaller.getApplication()).mHttpClient;
   }
   
   /**
   *
   * @param act The activity that started the request
   * @param urlIds The ids of the URLs as constants
   * @param handler The handler to send messages to
   * @param urlParameters The URL parameters to use
   */
   public BaseRemoteContentRetriever(Activity act,
                                     int[] urlIds,
                                     Handler handler,
                                     Object[] urlParameters)
   {
      this(act, urlIds, handler);
      mUrlParameters = urlParameters;
   }

   public void execute() 
   {
      // Each call starts a new thread, which runs requestRemoteContent through run().
      Thread t = new Thread(this);
      t.start();
   }
   
   protected void parseXml(String xmlContent, ContentHandler handler) throws IOException, SAXException, ParserConfigurationException
   {
      try 
      {
         SAXParserFactory spf = SAXParserFactory.newInstance();
         // The handlers match on localName, which a parser fills only with namespace processing (on by
         // default in Android's parser, off in the JVM's)
         spf.setNamespaceAware(true);
         SAXParser sp = spf.newSAXParser();
         XMLReader xr = sp.getXMLReader();
         // Do not resolve external entities; ignored where the parser does not support these features
         try
         {
            xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         }
         catch (SAXException ignored)
         {
         }
         xr.setContentHandler(handler);
         // Leading whitespace is trimmed because an XML declaration must come first in the
         // document.
         xr.parse(new InputSource(new StringReader(xmlContent.trim())));
      } 
      catch (IOException e)
      {
         Log.e(this.getClass().getSimpleName(), "IOException: ", e);
         // Re-throw this exception so the users of this method can deal with it.
         throw e;
      } 
      catch (SAXException e)
      {
         Log.e(this.getClass().getSimpleName(), "SAXException: ", e);
         throw e;
      } 
      catch (ParserConfigurationException e)
      {
         Log.e(this.getClass().getSimpleName(), "ParserConfigurationException: ", e);
         throw e;
      }
      catch (Exception e)
      {
         Log.e(this.getClass().getSimpleName(), "Exception: ", e);
         // Any other exception is logged here and rethrown as an unchecked RuntimeException.
         throw new RuntimeException();
      }
   }
   
   /**
    * Returns the body for status 200. Returns null for any other status, for a 200 with no entity,
    * or on a transport failure; only a transport failure also sends TRANSPORT_ERROR.
    */
   protected final String requestData(String url, Map<String, String> headers)
   {
      final String TAG = this.getClass().getSimpleName();
      
      // Prepare a request object
      HttpGet httpget = new HttpGet(url);
      
      // Add all headers (optional)
      if(headers != null && headers.size() > 0)
      {
         final Set<Map.Entry<String,String>> entries = headers.entrySet();
         final Iterator<Map.Entry<String,String>> iter = entries.iterator();
         while(iter.hasNext())
         {
            final Map.Entry<String,String> header = iter.next();
            httpget.addHeader( header.getKey(), header.getValue());
         }
      }

      // Execute the request
      HttpResponse httpResponse;
      try
      {
         httpResponse = mHttpClient.execute(httpget);
         if(httpResponse.getStatusLine().getStatusCode() == 200)
         {
            // Get hold of the response entity
            HttpEntity entity = httpResponse.getEntity();
            
            // If the response does not enclose an entity, there is no need
            // to worry about connection release
            if (entity != null)
            {
               BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));
               StringBuilder sb;
               String line;
               
               sb = new StringBuilder();
               // readLine drops line breaks, so each line is followed by '\n' in the result.
               // The text is decoded with the platform default charset.
               while ((line = reader.readLine()) != null)
               {
                   sb.append(line).append('\n');
               }
               return sb.toString();
            }
            else
            {
               Log.e(TAG, "Empty Response!");
            }
         }
         else
         {
            Log.e(TAG, "Bad response code: " + httpResponse.getStatusLine().getStatusCode());
         }
      } 
      catch (ClientProtocolException e)
      {
         Log.e(TAG, "Client Protocol Exception: ", e);
         // until the caller is modified to handle these codes, this will do
         mUiHandler.sendEmptyMessage(BaseRemoteContentRetriever.TRANSPORT_ERROR);
      } 
      catch (IllegalStateException e)
      {
         Log.e(TAG, "Illegal State Exception: ", e);
         // until the caller is modified to handle these codes, this will do
         mUiHandler.sendEmptyMessage(BaseRemoteContentRetriever.TRANSPORT_ERROR);
      } 
      catch (IOException e) 
      {
         Log.e(TAG, "I/O Exception: ", e);
         // until the caller is modified to handle these codes, this will do
         mUiHandler.sendEmptyMessage(BaseRemoteContentRetriever.TRANSPORT_ERROR);
      }
      return null;
   }

   /**
    * Retrieve remote content
    * 
    * @param url The URL to retrieve
    * @param headers the headers to add
    * @return the response
    * @throws IOException 
    */
   protected final String retrieveRemoteContent(String url, Map<String, String> headers) throws IOException
   {
      return requestData(url, headers);
   }

   protected abstract void requestRemoteContent();

   /**
    * Final, so every subclass runs its request through requestRemoteContent on the thread started
    * by execute().
    */
   public final void run()
   {
      requestRemoteContent();
   }
}
