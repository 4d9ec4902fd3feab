/*
 * Sends POST requests to the app's web services and stores each outcome in one shared result that
 * holds an error code and a response string. processRequest takes the instance lock and calls
 * sendRequest, which builds the URL, may encrypt the body, attaches either a multipart file or a
 * JSON body and may add a JSESSIONID cookie. It then calls getResponse, which maps the HTTP status
 * to an error code, decrypts secured replies and stores the text. When AZSessionManager judges a
 * reply to carry an invalid session, the session is renewed and the whole request replayed.
 * Callers read the outcome from getmConnectionResult after processRequest returns, while
 * postFormData is a separate one-off form POST that returns a redirect target.
 */
package com.lanvato.mobile.network;

import android.content.Context;
import android.text.TextUtils;

import com.lanvato.mobile.R;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.model.response.PaypalResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.util.AZFileHandler;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class AZConnectionManager {

    /**
     * Created once in the constructor and used by every sendRequest call, which runs under the
     * instance lock taken in processRequest.
     */
    private HttpClient httpclient = null;

    /**
     * One result object is reused by every request and never replaced, and its fields keep the
     * last values written until a later call overwrites them. A caller must therefore read it
     * right after its own processRequest returns, before another request runs.
     */
    private final ConnectionManagerResult mConnectionResult = new ConnectionManagerResult();

    private Context mContext = null;

    private OutputStream mOutputStream = null;

    /**
     * Lazily created singleton. It is public and mutable, so setting it to null makes the next
     * getInstance build a fresh instance.
     */
    public static AZConnectionManager sConnectionManager = null;

    private AZConnectionManager(Context context) {
        this.mContext = context;
        // Set the timeout in milliseconds until a connection is established.
        int timeoutConnection = 20000;
        HttpParams httpParameters = new BasicHttpParams();
        // Only the connect phase is bounded, at 20000 ms (20 s); these params set no read timeout.
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                timeoutConnection);
        httpclient = new DefaultHttpClient(httpParameters);
    }

    public static AZConnectionManager getInstance(Context context) {
        // This check is not synchronized. Once an instance exists, the context passed by later
        // callers is ignored and the first caller's context is kept.
        if (sConnectionManager == null) {
            sConnectionManager = new AZConnectionManager(context);
        }
        return sConnectionManager;
    }

    /**
     * Writes the response from sendRequest into mConnectionResult: each non-200 status becomes a
     * specific error code, and a 200 is decrypted when isSecured and then stored. Two paths replay
     * the request through processRequest after a successful session renewal and return early, so
     * the final setmResult is skipped and the nested call's result stands. The nested call does
     * not deadlock because Java monitors are reentrant and this thread already holds the lock.
     */
    private void getResponse(String webRef, String body, HttpResponse response,
            boolean isSecured, boolean addSession, boolean slowServiceCall) {

        String result = null;
        AZLogger.debugLog(this.getClass().getName(), "getResponse");
        if (response != null && response.getStatusLine() != null
                && response.getEntity() != null) {

            try {
                // The body is read into a String before the status is inspected, so an error body
                // is available for the session check and the logging below.
                String responseAsString = EntityUtils.toString(
                        response.getEntity());
                int status = response.getStatusLine().getStatusCode();

                if (status != HttpStatus.SC_OK) {
                    AZLogger.debugLog("ENCRYPTED", "RESPONSE = "
                            + responseAsString);
                    // Example: for a 500 whose body AZSessionManager rejects as an invalid
                    // session, renewSession runs. If renewal succeeds, the request is replayed; if
                    // it fails, the code stays at the FAIL_STATUS set by sendRequest and the
                    // result ends null. A 500 whose body shows a valid session becomes
                    // INTERNAL_SERVER_ERROR.
                    if (status == HttpStatus.SC_INTERNAL_SERVER_ERROR) {
                        if (!AZSessionManager.getInstance(mContext)
                                .isSessionValid(responseAsString)) {
                            if (AZSessionManager.getInstance(mContext)
                                    .renewSession()) {
                                processRequest(webRef, body, isSecured,
                                        addSession, slowServiceCall);
                                return;
                            }
                        } else {
                            mConnectionResult
                                    .setmErrorCode(NetworkError.AZNetworkErrorCodes.INTERNAL_SERVER_ERROR);
                        }
                    } else if (status == HttpStatus.SC_BAD_REQUEST) {
                        mConnectionResult
                                .setmErrorCode(NetworkError.AZNetworkErrorCodes.BAD_REQUEST);
                    } else if (status == HttpStatus.SC_UNAUTHORIZED) {
                        mConnectionResult
                                .setmErrorCode(NetworkError.AZNetworkErrorCodes.UNAUTHORIZED);
                    } else if (status == HttpStatus.SC_FORBIDDEN) {
                        mConnectionResult
                                .setmErrorCode(NetworkError.AZNetworkErrorCodes.FORBIDDEN);
                    } else if (status == HttpStatus.SC_NOT_FOUND) {
                        mConnectionResult
                                .setmErrorCode(NetworkError.AZNetworkErrorCodes.NOT_FOUND);
                    } else if (status == HttpStatus.SC_GONE) {
                        mConnectionResult
                                .setmErrorCode(NetworkError.AZNetworkErrorCodes.GONE);
                    } else if (status == HttpStatus.SC_SERVICE_UNAVAILABLE) {
                        mConnectionResult
                                .setmErrorCode(NetworkError.AZNetworkErrorCodes.SERVER_UNAVAILABLE);
                    } else if (status == HttpStatus.SC_NOT_IMPLEMENTED) {
                        mConnectionResult
                                .setmErrorCode(NetworkError.AZNetworkErrorCodes.NOT_IMPLEMENTED);
                    } else if (status == 550) {
                        mConnectionResult
                                .setmErrorCode(NetworkError.AZNetworkErrorCodes.PERMISSION_DENIED);
                    } else {
                        // Any other non-200 status, for example 502 or 302, falls to the generic
                        // SERVER_ERROR code.
                        mConnectionResult
                                .setmErrorCode(NetworkError.AZNetworkErrorCodes.SERVER_ERROR);
                    }

                    AZLogger.debugLog("123REQUEST", "URL = " + webRef);
                    AZLogger.debugLog("123REQUEST", "body = " + body);
                    AZLogger.debugLog("123REQUEST", "response = "
                            + responseAsString);
                } else {
                    // This session check runs only when the shared result already holds
                    // ENCRYP_ERROR as the 200 arrives; sendRequest leaves the code untouched on a
                    // 200.
                    if (mConnectionResult.getmErrorCode() == NetworkError.AZNetworkErrorCodes.ENCRYP_ERROR) {
                        if (!AZSessionManager.getInstance(mContext)
                                .isSessionValid(responseAsString)) {
                            if (AZSessionManager.getInstance(mContext)
                                    .renewSession()) {
                                processRequest(webRef, body, isSecured,
                                        addSession, slowServiceCall);
                                return;
                            }
                        }
                    } else if (webRef
                            .endsWith("/CheckForSessionExpiry.svc")) {
                        // Replies to CheckForSessionExpiry.svc get an extra check: the body is
                        // decrypted and, if AZSessionManager reports the session not alive, it is
                        // renewed. The request is not replayed, and processing continues with this
                        // response.
                        String decryptedResponse = AZSecurityManager
                                .getInstance(mContext).decrypt(responseAsString);
                        if (!AZSessionManager.getInstance(mContext)
                                .isSessionAlive(decryptedResponse)) {
                            AZSessionManager.getInstance(mContext)
                                    .renewSession();
                        }
                    }
                }

                // Only a 200 yields a result; every other status leaves result null. For a secured
                // call the raw body is decrypted, and a decrypt exception is logged and leaves
                // result null, which the check below turns into DECRYPT_ERROR.
                switch (status) {
                case HttpStatus.SC_OK:
                    if (isSecured) {
                        try {
                            result = AZSecurityManager.getInstance(
                                    mContext).decrypt(responseAsString);
                            AZLogger.debugLog("DEBUG SERVER CALL", "RESPONSE = "
                                    + responseAsString);
                        } catch (Exception e) {
                            AZLogger.exceptionLog(e);
                        }
                    } else {
                        AZLogger.debugLog("DEBUG SERVER CALL", "RESPONSE = "
                                + responseAsString);
                        result = responseAsString;
                    }
                    AZLogger.debugLog("123REQUEST", "URL = " + webRef);
                    AZLogger.debugLog("123REQUEST", "body = " + body);
                    AZLogger.debugLog("123REQUEST", "response = " + result);

                    break;
                default:
                    break;
                }
                AZLogger.debugLog("DEBUG SERVER CALL", "response = " + result);
                // The code is rewritten only on a 200. A null or empty result, including an empty
                // body from an unsecured call, becomes DECRYPT_ERROR, and anything else becomes
                // NO_ERROR, while non-200 codes set above are kept.
                if (status == HttpStatus.SC_OK) {
                    if (TextUtils.isEmpty(result)) {
                        mConnectionResult
                                .setmErrorCode(NetworkError.AZNetworkErrorCodes.DECRYPT_ERROR);
                    } else {
                        mConnectionResult
                                .setmErrorCode(NetworkError.AZNetworkErrorCodes.NO_ERROR);
                    }
                }

            } catch (IOException e) {
                // A failure reading the entity stores a null result and reports IO_EXCEPTION.
                mConnectionResult
                        .setmErrorCode(NetworkError.AZNetworkErrorCodes.IO_EXCEPTION);
                result = null;
                AZLogger.exceptionLog(e);
            }
        } else {
            // A null response ends here as REQUEST_ERROR. It comes from a null webRef, an empty
            // body or a caught exception in sendRequest, and this code replaces whatever
            // sendRequest stored, such as ENCRYP_ERROR or IO_EXCEPTION.
            mConnectionResult
                    .setmErrorCode(NetworkError.AZNetworkErrorCodes.REQUEST_ERROR);
            result = null;
        }

        // Reached on every path except the two replay returns, so the stored result always matches
        // the code set above.
        mConnectionResult.setmResult(result);
    }

    /**
     * Builds and executes one POST and returns the raw response, or null when webRef is null, the
     * body (after any encryption) is empty, or an exception is caught. Caught exceptions become
     * error codes and are not rethrown. A non-200 status is marked FAIL_STATUS here and refined
     * later by getResponse.
     */
    private synchronized HttpResponse sendRequest(String webRef, String body,
            boolean isSecured, boolean addSession, boolean slowServiceCall) {
        HttpResponse response = null;
        AZLogger.debugLog(this.getClass().getName(), "sendRequest");
        if (webRef != null) {
            try {
                boolean errorLog = false;
                // errorLog decides which file a slow call uploads: a body containing "Report
                // Error" sends errorlog.zip, and any other slow call sends an empty placeholder
                // file. The test runs before encryption, so it sees the plain text.
                if (slowServiceCall && body.contains("Report Error")) {
                    errorLog = true;
                }
                // Encryption happens before the emptiness test below, so an encryption that yields
                // an empty string stops the send with ENCRYP_ERROR.
                if (isSecured) {
                    body = AZSecurityManager.getInstance(mContext).encrypt(body);
                }
                // Server domain depends on the build environment
                String envStatus = "PROD";
                String url;
                if (envStatus.equals("DEV")) {

                    url = "https://test.example" + webRef;

                } else if (envStatus.equals("QA")) {

                    url = "https://test.example" + webRef;

                } else if (envStatus.equals("UAT")) {

                    url = "https://beta.example" + webRef;

                } else if (envStatus.equals("PROD")) {

                    // The "api_base_url" preference, when set, replaces the configured host.
                    String base = AZPreference.readSharedPref(mContext, "api_base_url");
                    // Example: with the preference unset or empty, a webRef of
                    // "/CheckForSessionExpiry.svc" is appended to the api_base_url string
                    // resource.
                    url = (TextUtils.isEmpty(base) ? mContext.getString(R.string.api_base_url) : base) + webRef;

                } else
                    url = "https://test.example" + webRef;

                HttpPost request = new HttpPost(url);
                if (!TextUtils.isEmpty(body)) {
                    AZLogger.debugLog(this.getClass().getName(),
                            "sendRequest request created");
                    StringEntity bodyEntity = new StringEntity(body);
                    bodyEntity.setContentEncoding(HTTP.UTF_8);
                    // Slow calls go out as multipart data instead of JSON. The body becomes a
                    // binary part named "description", and a file becomes a second part named
                    // "multipartEntity" whose filename is the full local path.
                    if (slowServiceCall) {
                        String filePath = null;
                        FileInputStream multiPartFileInputStream = null;
                        File file = null;
                        if (!errorLog) {
                            // The file sits in external files storage when
                            // AZLogger.SHOULD_PRINT_LOG is true and in internal app storage
                            // otherwise; the same rule applies to errorlog.zip below.
                            if (AZLogger.SHOULD_PRINT_LOG) {
                                filePath = AZUtils
                                        .getExternalFilesPath(mContext)
                                        + File.separator
                                        + "emptyfile.txt";
                            } else {
                                filePath = mContext.getFilesDir() + File.separator
                                        + "emptyfile.txt";
                            }
                            file = new File(filePath);
                            // The placeholder is created only when missing, and it is written with
                            // zero bytes. If creating it fails, the failure is logged, and opening
                            // it below throws FileNotFoundException, an IOException recorded as
                            // IO_EXCEPTION.
                            if (!file.exists()) {
                                FileOutputStream fos = null;
                                try {
                                    file.createNewFile();
                                    fos = new FileOutputStream(file);
                                    if (fos != null) {
                                        fos.write("".getBytes());
                                        fos.flush();
                                    }
                                } catch (Exception e) {
                                    AZLogger.exceptionLog(e);
                                } finally {
                                    AZUtils.safeClose(fos);
                                }
                            }
                        } else {
                            // createFileForContactUS runs before errorlog.zip is opened below.
                            AZFileHandler.getInstance(mContext)
                                    .createFileForContactUS();
                            if (AZLogger.SHOULD_PRINT_LOG) {
                                filePath = AZUtils.getExternalFilesPath(mContext)
                                        + File.separator + "errorlog.zip";
                            } else {
                                filePath = mContext.getFilesDir() + File.separator
                                        + "errorlog.zip";
                            }
                            file = new File(filePath);
                        }
                        multiPartFileInputStream = new FileInputStream(file);

                        MultipartEntityBuilder multiPartEntity = MultipartEntityBuilder.create();
                        multiPartEntity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

                        multiPartEntity.addBinaryBody("description", body.getBytes(), ContentType.APPLICATION_OCTET_STREAM, "description");

                        // A fixed boundary string is used instead of a generated one, so the part
                        // separator is the same on every upload.
                        multiPartEntity.setBoundary("---------------------------This is the boundary");

                        multiPartEntity.addBinaryBody("multipartEntity", multiPartFileInputStream, ContentType.APPLICATION_OCTET_STREAM, filePath);

                        request.setEntity(multiPartEntity.build());

                    } else {
                        request.setEntity(bodyEntity);
                        // Non-slow calls send the body, encrypted if isSecured, as a string entity
                        // with a JSON content-type header.
                        request.addHeader("content-type", "application/json");
                    }
                    AZLogger.debugLog(this.getClass().getName(),
                            "sendRequest request created 1");
                    // The session ID is stored encrypted in preferences and decrypted with
                    // AZUtils.getLocalYek. If it decrypts to an empty value, one renewSession is
                    // tried and the ID is read again. The value then goes into the JSESSIONID
                    // cookie even if it is still empty.
                    if (addSession) {
                        AZLogger.debugLog(this.getClass().getName(),
                                "sendRequest request created addSessionID");
                        String sessionId = AZSecurityManager
                                .getInstance(mContext).decrypt(
                                        AZPreference.getSessionID(mContext),
                                        AZUtils.getLocalYek(mContext));
                        AZLogger.debugLog(this.getClass().getName(),
                                "sendRequest request created SessionID");
                        if (TextUtils.isEmpty(sessionId)) {
                            if (AZSessionManager.getInstance(mContext)
                                    .renewSession()) {
                                sessionId = AZSecurityManager
                                        .getInstance(mContext)
                                        .decrypt(
                                                AZPreference
                                                        .getSessionID(mContext),
                                                AZUtils.getLocalYek(mContext));
                            }
                        }
                        AZLogger.debugLog(this.getClass().getName(),
                                "sendRequest request created add Header");
                        request.addHeader("cookie", "JSESSIONID=" + sessionId);
                    }
                    AZLogger.debugLog(this.getClass().getName(),
                            "sendRequest request execute");
                    // Blocks until the reply arrives; only the connect phase is limited, by the 20
                    // s timeout set in the constructor.
                    response = httpclient.execute(request);
                    AZLogger.debugLog(this.getClass().getName(),
                            "sendRequest request execute success");
                    if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                        mConnectionResult
                                .setmErrorCode(NetworkError.AZNetworkErrorCodes.FAIL_STATUS);
                    }
                } else {
                    AZLogger.debugLog(this.getClass().getName(),
                            "sendRequest request created encrypt eror");
                    // No request is sent on this path. Because response stays null, getResponse
                    // later replaces this code with REQUEST_ERROR.
                    mConnectionResult
                            .setmErrorCode(NetworkError.AZNetworkErrorCodes.ENCRYP_ERROR);
                }

            } catch (UnsupportedEncodingException e) {
                mConnectionResult
                        .setmErrorCode(NetworkError.AZNetworkErrorCodes.UNSUPPORTED_ENCODING_EXCEPTION);
                AZLogger.exceptionLog(e);
                AZLogger.errorLog(this.getClass().getName(), e.getMessage());
            } catch (ClientProtocolException e) {
                mConnectionResult
                        .setmErrorCode(NetworkError.AZNetworkErrorCodes.CLIENT_PROTOCOL_EXCEPTION);
                AZLogger.exceptionLog(e);
                AZLogger.errorLog(this.getClass().getName(), e.getMessage());
            } catch (IOException e) {
                mConnectionResult
                        .setmErrorCode(NetworkError.AZNetworkErrorCodes.IO_EXCEPTION);
                AZLogger.exceptionLog(e);
                AZLogger.errorLog(this.getClass().getName(), e.getMessage());
            } finally {
                if (httpclient != null) {
                    httpclient.getConnectionManager();
                }
            }
        }
        return response;
    }

    public ConnectionManagerResult getmConnectionResult() {
        return mConnectionResult;
    }

    /**
     * Returns the stream set through setmOutputStream; processRequest resets it to null at the
     * start of every request.
     */
    public OutputStream getmOutputStream() {
        return mOutputStream;
    }

    /**
     * Posts PaReq, TermUrl and an empty MD as a URL-encoded form to the ACS URL from the lookup
     * response. It returns the reply's Location header, or "" when the post fails or no Location
     * is present. It uses its own DefaultHttpClient rather than the shared client or the instance
     * lock, and shuts that client down before returning.
     */
    public String postFormData(PaypalResponse mPaypalResponse) {
        String result = "";
        DefaultHttpClient httpclient = new DefaultHttpClient();
        // Redirects are turned off so a redirecting reply comes back as is and its Location header
        // can be read instead of being followed.
        httpclient.getParams().setParameter("http.protocol.handle-redirects",
                false);
        HttpPost httpPost = new HttpPost(mPaypalResponse.getLookUpresp()
                .getAcsUrl());
        NameValuePair nameValuePair;
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        HttpResponse response = null;
        httpPost.addHeader("Accept", "text/html,application");
        nameValuePair = new BasicNameValuePair("PaReq", mPaypalResponse
                .getLookUpresp().getPayload());
        nameValuePairs.add(nameValuePair);
        nameValuePair = new BasicNameValuePair("TermUrl",
                mPaypalResponse.getTermUrl());
        nameValuePairs.add(nameValuePair);
        nameValuePair = new BasicNameValuePair("MD", "");
        nameValuePairs.add(nameValuePair);

        try {
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            response = httpclient.execute(httpPost);
        } catch (UnsupportedEncodingException e) {
            AZLogger.exceptionLog(e);
            AZLogger.errorLog("", "result: " + e.getMessage());
        } catch (ClientProtocolException e) {
            AZLogger.exceptionLog(e);
            AZLogger.errorLog("", "result: " + e.getMessage());
        } catch (IOException e) {
            AZLogger.exceptionLog(e);
            AZLogger.errorLog("", "result: " + e.getMessage());
        }
        if (response != null && response.getFirstHeader("Location") != null) {
            result = response.getFirstHeader("Location").getValue();
        }
        httpclient.getConnectionManager().shutdown();
        return result;
    }

    /**
     * The instance lock is held for the whole send-and-parse cycle, so concurrent callers cannot
     * interleave writes to the shared mConnectionResult; read getmConnectionResult afterwards. A
     * session replay from getResponse re-enters this method on the same thread.
     */
    public void processRequest(final String webRef, final String body,
            final boolean isSecured, final boolean addSession,
            boolean slowServiceCall) {

        AZLogger.debugLog("LOCK", "before");
        synchronized (this) {

            AZLogger.debugLog("LOCK", "in");
            long startTime = System.currentTimeMillis();
            AZLogger.infoLog("WebServiceTime", "url:" + webRef + ",startTime:"
                    + startTime);

            // Cleared at the start of each request, so a stream set before an earlier call does
            // not carry over.
            this.mOutputStream = null;

            HttpResponse mHttpResponse = sendRequest(webRef, body, isSecured,
                    addSession, slowServiceCall);
            // requestTime covers sendRequest only, and responseTime below covers both sending and
            // parsing; both are measured from the same startTime.
            long requestTime = System.currentTimeMillis() - startTime;
            AZLogger.infoLog("WebServiceTime", "url:" + webRef
                    + ",requestSentTime:" + requestTime);
            getResponse(webRef, body, mHttpResponse, isSecured, addSession,
                    slowServiceCall);

            long responseTime = System.currentTimeMillis() - startTime;
            AZLogger.infoLog("WebServiceTimeModel", "url:" + webRef
                    + ",responseReceivedTimeAndModelCreation:" + responseTime);
        }
        AZLogger.debugLog("LOCK", "out");
    }

    public void setmOutputStream(OutputStream mOutputStream) {
        this.mOutputStream = mOutputStream;
    }

    /**
     * A non-static inner class, so each instance is tied to an AZConnectionManager; the manager
     * holds exactly one and exposes it through getmConnectionResult.
     */
    public class ConnectionManagerResult {

        private NetworkError.AZNetworkErrorCodes mErrorCode;

        private String mResult;

        /**
         * Starts as NO_ERROR with a null result, which is the state seen before any request runs.
         */
        public ConnectionManagerResult() {
            this.mErrorCode = NetworkError.AZNetworkErrorCodes.NO_ERROR;
            this.mResult = null;
        }

        public NetworkError.AZNetworkErrorCodes getmErrorCode() {
            return this.mErrorCode;
        }

        public String getmResult() {
            return this.mResult;
        }

        /**
         * Every code change, including NO_ERROR, is passed to AZLogger.exceptionLog before it is
         * stored.
         */
        public void setmErrorCode(NetworkError.AZNetworkErrorCodes mErrorCode) {
            AZLogger.exceptionLog(mErrorCode, "");
            this.mErrorCode = mErrorCode;
        }

        public void setmResult(String mResult) {
            this.mResult = mResult;
        }
    }

}
