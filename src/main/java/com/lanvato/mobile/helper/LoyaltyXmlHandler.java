package com.lanvato.mobile.helper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lanvato.mobile.bo.Loyalty;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX parse handler for parsing a loyalty response.
 */
public final class LoyaltyXmlHandler extends XmlContentHandler {

    /*
     * CONSTANTS
     */

    /** The message type for loyalty. */
    public static final int LOYALTY = 2542;

    /** The bundle message key for the Loyalty object. */
    public static final String LOYALTY_MESSAGE_KEY = "loyalty";

    /*
     * FIELDS
     */

    /** The user's password... */
    private final String userPassword;

    /*
     * CONSTRUCTOR
     */

    /**
     * Default constructor.
     * 
     * @param theHandler The event handler for reporting errors and for content storage.
     * @param userPass The user's password.
     */
    public LoyaltyXmlHandler(final Handler theHandler, final String userPass) {
        super(theHandler);
        this.userPassword = userPass;
    }

    /*
     * Inherited Methods
     */

    /** {@inheritDoc} */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Chunks are joined as received; the whole value is trimmed once at its end tag.
        this.mCharacterBuffer.append(ch, start, length);

    }

    /** {@inheritDoc} */
    @Override
    public void endElement(final String uri, final String localName, final String name)
            throws SAXException {
        if (!this.mElements.isEmpty() && LoyaltyElements.REWARDS.equalsIgnoreCase(localName)) {
            // Put the user's password into the map...
            this.mElements.put(LoyaltyElements.PASSWORD, this.userPassword);

            // We ended up with a bunch of loyalty elements, so send 'em...
            final Message message = this.mHandler.obtainMessage(LoyaltyXmlHandler.LOYALTY);
            final Bundle data = message.getData();
            data.putSerializable(LoyaltyXmlHandler.LOYALTY_MESSAGE_KEY, new Loyalty(this.mElements));
            // Clear the list...
            this.mElements.clear();
            this.mHandler.sendMessage(message);
        }
        else if (this.mElements.isEmpty() && LoyaltyElements.REWARDS.equalsIgnoreCase(localName)) {
            // An empty rewards element still yields a Loyalty result, so send one anyway.
            final Message message = this.mHandler.obtainMessage(LoyaltyXmlHandler.LOYALTY);
            final Bundle data = message.getData();
            data.putSerializable(LoyaltyXmlHandler.LOYALTY_MESSAGE_KEY, new Loyalty(false));
            // Clear the list...
            this.mElements.clear();
            this.mHandler.sendMessage(message);
        }
        else if (this.isValidLoyaltyElement(localName)) {
            // Regular element. Just add to the map...
            this.mElements.put(localName, this.mCharacterBuffer.toString().trim());
        }
        else if ("error".equalsIgnoreCase(localName)) {
            // We have an error...
            throw new IllegalArgumentException("Invalid Loyalty Response! ["
                    + mCharacterBuffer.toString() + "]");
        }
        // Clear the buffer...
        mCharacterBuffer.delete(0, mCharacterBuffer.length());
    }

    /** {@inheritDoc} */
    @Override
    public void startDocument() throws SAXException {
        // Empty for now
    }

    /** {@inheritDoc} */
    @Override
    public void startElement(final String uri, final String localName, final String name,
            final Attributes attributes) throws SAXException {
        // Empty for now
    }

    /*
     * Helper Methods
     */

    /**
     * Is the element XML local name a valid loyalty element?
     * 
     * @param localName The local name of the element to check.
     * @return <tt>true</tt> if it is, <tt>false</tt> if not.
     */
    private final boolean isValidLoyaltyElement(final String localName) {
        return LoyaltyElements.FIRST_NAME.equalsIgnoreCase(localName)
                || LoyaltyElements.LAST_NAME.equalsIgnoreCase(localName)
                || LoyaltyElements.LOYALTY_NUMBER.equalsIgnoreCase(localName)
                || LoyaltyElements.PHONE_NUMBER.equalsIgnoreCase(localName)
                || LoyaltyElements.PLAN_DESCRIPTION.equalsIgnoreCase(localName)
                || LoyaltyElements.PLAN_CODE.equalsIgnoreCase(localName)
                || LoyaltyElements.HOME_STORE.equalsIgnoreCase(localName)
                || LoyaltyElements.ADDRESS_1.equalsIgnoreCase(localName)
                || LoyaltyElements.ADDRESS_2.equalsIgnoreCase(localName)
                || LoyaltyElements.CITY.equalsIgnoreCase(localName)
                || LoyaltyElements.STATE.equalsIgnoreCase(localName)
                || LoyaltyElements.ZIP.equalsIgnoreCase(localName)
                || LoyaltyElements.COUNTRY.equalsIgnoreCase(localName)
                || LoyaltyElements.EMAIL.equalsIgnoreCase(localName)
                || LoyaltyElements.STATUS_CODE.equalsIgnoreCase(localName)
                || LoyaltyElements.QUALIFYING_AMOUNT.equalsIgnoreCase(localName)
                || LoyaltyElements.QUALIFYING_COUNT.equalsIgnoreCase(localName)
                || LoyaltyElements.REWARD_BALANCE.equalsIgnoreCase(localName)
                || LoyaltyElements.TOTAL_REWARDS.equalsIgnoreCase(localName)
                || LoyaltyElements.TOTAL_REDEEMED.equalsIgnoreCase(localName)
                || LoyaltyElements.REWARD_BALANCE_POINTS.equalsIgnoreCase(localName)
                || LoyaltyElements.TOTAL_REWARD_POINTS.equalsIgnoreCase(localName)
                || LoyaltyElements.TOTAL_REDEEMED_POINTS.equalsIgnoreCase(localName)
                || LoyaltyElements.EXPIRE_AMOUNT.equalsIgnoreCase(localName)
                || LoyaltyElements.EXPIRE_DATE.equalsIgnoreCase(localName);
    }

    /*
     * Interfaces
     */

    /**
     * Contains the loyalty field name objects.
     */
    public interface LoyaltyElements {
        String REWARDS = "rewards";
        String FIRST_NAME = "first_name";
        String LAST_NAME = "last_name";
        String LOYALTY_NUMBER = "loyalty_number";
        String PHONE_NUMBER = "phone_number";
        String PLAN_DESCRIPTION = "plan_description";
        String PLAN_CODE = "plan_code";
        String HOME_STORE = "home_store";
        String ADDRESS_1 = "address_1";
        String ADDRESS_2 = "address_2";
        String CITY = "city";
        String STATE = "state";
        String ZIP = "zip";
        String COUNTRY = "country";
        String EMAIL = "email";
        String STATUS_CODE = "status_code";
        String QUALIFYING_AMOUNT = "qualifying_amount";
        String QUALIFYING_COUNT = "qualifying_count";
        String REWARD_BALANCE = "reward_balance";
        String TOTAL_REWARDS = "total_rewards";
        String TOTAL_REDEEMED = "total_redeemed";
        String REWARD_BALANCE_POINTS = "reward_balance_points";
        String TOTAL_REWARD_POINTS = "total_reward_points";
        String TOTAL_REDEEMED_POINTS = "total_redeemed_points";
        String EXPIRE_AMOUNT = "expire_amount";
        String EXPIRE_DATE = "expire_date";
        String PASSWORD = "password";
    }
}
