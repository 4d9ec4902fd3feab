package com.lanvato.mobile.helper;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * A helper class for retrieving item price.
 */
public final class ItemPriceContentRetriever extends BaseRemoteContentRetriever {

    /*
     * Fields
     */

    /** The cart item ID whose price information will be retrieved. */
    public long mCartItemId;

    /*
     * CONSTRUCTOR
     */

    /**
     * Default constructor.
     * 
     * @param theCaller The calling activity.
     * @param aUrlId The URL ID to retrieve.
     * @param theUiHandler The message callback for content processing.
     */
    public ItemPriceContentRetriever(final Activity theCaller, final int aUrlId,
            final Handler theUiHandler, final long cartItemId, final int storeNumber,
            final int productId) {
        super(theCaller, new int[] {
            aUrlId
        }, theUiHandler, null);
        this.mCartItemId = cartItemId;
        this.mUrlParameters = new String[] {
                String.valueOf(storeNumber), String.valueOf(productId)
        };
    }

    /*
     * Inherited Methods
     */

    /** {@inheritDoc} */
    @Override
    protected final void requestRemoteContent() {
        if (this.mUrlParameters == null || this.mUrlParameters.length != 2) {
            // Don't even attempt to create the URL...
            this.mUiHandler.sendEmptyMessage(ERROR);
        }
        else {
            String url = this.mCaller.getString(this.mUrlIds[0], this.mUrlParameters[0],
                    this.mUrlParameters[1]);
            try {
                final Map<String, String> headers = new HashMap<String, String>(1);
                headers.put(SECURE_TOKEN_HEADER, SECURE_TOKEN_HEADER_HASH);
                headers.put(USER_AGENT_HEADER, USER_AGENT_HEADER_VALUE);
                final String gotIt = this.retrieveRemoteContent(url, headers);
                if (gotIt != null) {
                    this.parseXml(gotIt, new ItemPriceXmlHandler(this.mCartItemId, this.mUiHandler));
                }
                else {
                    Log.e(this.getClass().getSimpleName(), "Empty item price response received!");
                    this.mUiHandler.sendEmptyMessage(ERROR);
                }
            }
            catch (final Exception e) {
                Log.e(this.getClass().getSimpleName(), "Fatal transport error: " + e.getMessage());
                this.mUiHandler.sendEmptyMessage(ERROR);

            }
        }
    }
}
