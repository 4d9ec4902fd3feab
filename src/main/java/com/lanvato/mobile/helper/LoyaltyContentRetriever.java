package com.lanvato.mobile.helper;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.lanvato.mobile.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A helper class for retrieving loyalty information.
 */
public final class LoyaltyContentRetriever extends BaseRemoteContentRetriever {

    /*
     * CONSTRUCTOR
     */

    /**
     * Default constructor.
     * 
     * @param theCaller The calling activity.
     * @param aUrlId The URL ID to retrieve.
     * @param theUiHandler The message callback for content processing.
     * @param theParams The parameters to pass into the URL.
     */
    public LoyaltyContentRetriever(final Activity theCaller, final int aUrlId,
            final Handler theUiHandler, final String[] theParams) {
        super(theCaller, new int[] {
            aUrlId
        }, theUiHandler, theParams);

    }

    /**
     * URL encodes the specified value to include in the URL.
     * 
     * @param value The value to encode.
     * @return The encoded value.
     */
    private String urlEncode(final String value) {
        String encoded = null;
        try {
            encoded = URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            Log.e(LoyaltyContentRetriever.class.getSimpleName(), "Unsupported encoding: "
                    + e.getMessage());
            encoded = value;
        }
        return encoded;
    }

    /*
     * Inherited Methods
     */

    /** {@inheritDoc} */
    @Override
    protected final void requestRemoteContent() {
        if (this.mUrlParameters == null || this.mUrlParameters.length < 1) {
            // Don't even attempt to create the URL...
            this.mUiHandler.sendEmptyMessage(ERROR);
        }
        else {
            String url = null;
            switch (this.mUrlIds[0]) {
                case R.string.loyalty_email_url:
                case R.string.loyalty_account_url:
                    url =
                            this.mCaller
                                    .getString(this.mUrlIds[0], this.mUrlParameters[0],
                                            this.urlEncode((String) this.mUrlParameters[1]));
                    break;
                default:
                    // Do nothing...
                    break;
            }
            try {
                // The URL carries the user's password, so it is not logged.
                Log.d("XXX", "Requesting rewards content...");
                if (url == null) {
                    throw new Exception("Couldn't build loyalty URL...");
                }
                final Map<String, String> headers = new HashMap<String, String>(1);
                headers.put("Secure-Token", SECURE_TOKEN_HEADER_HASH);
                headers.put("User-Agent", "MobileZone v0.1 (Android)");
                final String gotIt = this.retrieveRemoteContent(url, headers);
                if (gotIt != null) {
                    this.parseXml(gotIt, new LoyaltyXmlHandler(this.mUiHandler, (String) this.mUrlParameters[1]));
                }
                else {
                    Log.e(this.getClass().getSimpleName(), "Empty response from server");
                    this.mUiHandler.sendEmptyMessage(ERROR);
                }
            }
            catch (final Exception e) {
                Log.e(this.getClass().getSimpleName(), "Fatal transport error: " + e.getMessage());
                this.mUiHandler.sendEmptyMessage(ERROR);
            }
            finally {
                this.mUiHandler.sendEmptyMessage(DONE);
            }
        }
    }

}
