package com.lanvato.mobile.helper;

import android.os.Handler;
import android.util.Log;

import com.lanvato.mobile.bo.Deal;

import java.text.ParseException;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * XML Handler for deals.
 */
public final class DealsXmlHandler extends XmlContentHandler {

    /*
     * Constants
     */

    /**
     * Class revision.
     */
    public static final String REVISION =
            "%PCMS_HEADER_SUBSTITUTION_START%$Id: DealsXmlHandler.java,v 1.6.2.1 2010/06/29 22:35:33 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";

    /*
     * Class Fields
     */

    /**
     * The SKUs of the current deal received by the handler.
     */
    private final ArrayList<Integer> mItems = new ArrayList<Integer>();

    /*
     * CONSTRUCTOR
     */

    /**
     * Default constructor.
     */
    public DealsXmlHandler(final Handler uiHandler) {
        super(uiHandler);
    }

    /*
     * Inherited Methods
     */

    /** {@inheritDoc} */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        mCharacterBuffer.append(ch, start, length);

    }

    /** {@inheritDoc} */
    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        if (mElements.size() == 4 && DealElements.DEAL.equalsIgnoreCase(localName)) {
            // Time to construct a Deal
            try {
                final Deal theDeal = new Deal(this.mElements, this.mItems);
                this.mHandler.obtainMessage(StoresHelper.DEAL_ID, theDeal).sendToTarget();
            }
            catch (ParseException pe) {
                Log.e(this.getClass().getSimpleName(), "Couldn't convert string '"
                        + this.mElements.get(DealElements.STARTS_ON) + "' or string '"
                        + this.mElements.get(DealElements.ENDS_ON) + "' to date in order to create deal!");
            }
        }
        else {
            if (this.isValidDealElement(localName)) {
                this.mElements.put(localName, this.mCharacterBuffer.toString().trim());
            }
            else if (DealElements.SKU.equalsIgnoreCase(localName)) {
                this.mItems.add(Integer.valueOf(this.mCharacterBuffer.toString().trim()));
            }
        }
        if (DealElements.DEAL.equalsIgnoreCase(localName)) {
            this.mElements.clear();
            this.mItems.clear();
        }
        // Reset the char buffer...
        mCharacterBuffer.delete(0, mCharacterBuffer.length());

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
     * Contains constants for a deal item.
     */
    public interface DealElements {
        String DEAL = "deal";
        String DESCRIPTION = "description";
        String STARTS_ON = "startsOn";
        String ENDS_ON = "endsOn";
        String DEAL_ID = "dealId";
        String SKU = "sku";

    }

    /*
     * Helper Methods
     */

    /**
     * Is the element a valid deal element?
     * 
     * @param localName The local name of the element.
     * @return <tt>true</tt> if it is, <tt>false</tt> otherwise.
     */
    private final boolean isValidDealElement(final String localName) {
        return(DealElements.DESCRIPTION.equalsIgnoreCase(localName)
                || DealElements.STARTS_ON.equalsIgnoreCase(localName)
                || DealElements.ENDS_ON.equalsIgnoreCase(localName) || DealElements.DEAL_ID
                .equalsIgnoreCase(localName));

    }

}
