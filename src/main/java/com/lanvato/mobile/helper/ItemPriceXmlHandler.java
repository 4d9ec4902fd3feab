package com.lanvato.mobile.helper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanvato.mobile.adapter.CartCursorAdapter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An XML handler to handle item pricing requests.
 */
public final class ItemPriceXmlHandler extends XmlContentHandler {

    /*
     * Constants
     */

    /** Class revision. */
    public static final String REVISION =
            "%PCMS_HEADER_SUBSTITUTION_START%$Id: ItemPriceXmlHandler.java,v 1.1.2.1 2010/06/29 22:35:33 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";

    /*
     * Class Fields
     */

    /** The cart item ID set by the ItemPriceContentRetriever. */
    private final long mCartItemId;

    /*
     * CONSTRUCTOR
     */

    /**
     * Default constructor.
     * 
     * @param cartItemId The cart item ID to update.
     * @param theHandler The message callback for processed pricing.
     */
    public ItemPriceXmlHandler(final long cartItemId, final Handler theHandler) {
        super(theHandler);
        this.mCartItemId = cartItemId;
    }

    /*
     * Inherited Methods
     */

    /** {@inheritDoc} */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        this.mCharacterBuffer.append(new String(ch, start, length).trim());

    }

    /** {@inheritDoc} */
    @Override
    public void endDocument() throws SAXException {
        if (this.mElements.size() == 2) {
            final Message message =
                    this.mHandler.obtainMessage(CartCursorAdapter.ITEM_PRICE_UPDATE);
            final Bundle msgData = message.getData();
            msgData.putLong("cart_item_id", this.mCartItemId);
            msgData.putString("core_price",
                    (String) this.mElements.get(ItemPriceElements.CORE_PRICE));
            msgData.putString("retail_price",
                    (String) this.mElements.get(ItemPriceElements.RETAIL_PRICE));
            message.sendToTarget();
        }
        else {
            Log
                    .w(this.getClass().getSimpleName(),
                            "Not enough or too many pricing elements!");
        }
    }

    /** {@inheritDoc} */
    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        if (this.isValidItemPriceElement(localName)) {
            this.mElements.put(localName, this.mCharacterBuffer.toString());
            // Clear the buffer...
            this.mCharacterBuffer.delete(0, this.mCharacterBuffer.length());
        }

    }

    /** {@inheritDoc} */
    @Override
    public void startDocument() throws SAXException {
        // Empty
    }

    /** {@inheritDoc} */
    @Override
    public void startElement(final String uri, final String localName, final String name,
            final Attributes attributes) throws SAXException {
        // Empty
    }

    /*
     * Interfaces
     */

    /**
     * Holds the constants for an item pricing request.
     */
    public interface ItemPriceElements {
        String CORE_PRICE = "core_price";
        String RETAIL_PRICE = "retail_price";
    }

    /*
     * Helper Methods
     */

    /**
     * Is this element a valid item pricing element?
     * 
     * @param localName The local name to check.
     * @return <tt>true</tt> if it is, <tt>false</tt> if not.
     */
    private final boolean isValidItemPriceElement(final String localName) {
        return(ItemPriceElements.CORE_PRICE.equalsIgnoreCase(localName)
                || ItemPriceElements.RETAIL_PRICE.equalsIgnoreCase(localName));
    }
}
