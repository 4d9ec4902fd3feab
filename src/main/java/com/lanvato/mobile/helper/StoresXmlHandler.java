/*
 * SAX handler that turns a stores XML response into Store objects and posts each one to the
 * Handler as a message. All the work happens in endElement. Text gathered by characters is trimmed
 * at each field's end tag and filed by element name into the inherited store map or a separate day
 * map. A day with all three fields becomes a StoreDay added to the hours list. A store with all
 * twelve fields becomes a Store built from the map and those hours, and then both collections are
 * cleared.
 */
package com.lanvato.mobile.helper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lanvato.mobile.bo.Store;
import com.lanvato.mobile.bo.StoreDay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StoresXmlHandler extends XmlContentHandler {

	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: StoresXmlHandler.java,v 1.7.2.2 2010/06/29 22:35:33 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	/**
	 * Bundle key under which each parsed Store is put in the outgoing message.
	 */
	public static final String STORE_MESSAGE_KEY = StoreElements.STORE;
	
	/**
	 * Holds the dow, open and close values of the day element being parsed; it is cleared once its
	 * StoreDay is built.
	 */
	private final Map<String, String> mDayElements;
	
	/**
	 * StoreDays gathered for the current store; they are handed to its Store and then cleared.
	 */
	private final ArrayList<StoreDay> mStoreHours;
	
	public StoresXmlHandler(final Handler handler) {
		super(handler);
		mDayElements = new HashMap<String, String>();
		mStoreHours = new ArrayList<StoreDay>();
	}
	
	public void characters(final char[] ch, final int start, final int length)
			throws SAXException {
		// Chunks are joined as received; the whole value is trimmed once at its end tag.
		mCharacterBuffer.append(ch, start, length);
	}

	public void endElement(final String uri, final String localName,
			final String qName) throws SAXException {
		// A store is sent only when all twelve fields accepted by isValidStoreElement were
		// collected; a store end tag with fewer fields sends nothing.
		if ((mElements.size() == 12) && StoreElements.STORE.equalsIgnoreCase(localName)) {
			final Message msg = mHandler.obtainMessage(StoresHelper.STORE_ID);
			final Bundle data = msg.getData();
			data.putSerializable(STORE_MESSAGE_KEY, new Store(mElements, mStoreHours));
			//Clean-up for the next call
			mElements.clear();
			mStoreHours.clear();
			msg.sendToTarget();
		} else if ((mDayElements.size() == 3) && StoreElements.DAY.equalsIgnoreCase(localName)) {
			mStoreHours.add(new StoreDay(mDayElements));
			mDayElements.clear();
		} else if (isValidStoreElement(localName)) {
			mElements.put(localName, mCharacterBuffer.toString().trim());
		} else if (isValidStoreDayElement(localName)) {
			mDayElements.put(localName, mCharacterBuffer.toString().trim());
		} 
		// Emptied after every end tag, so each field starts with a fresh buffer. Whitespace from
		// between tags is dropped by the trim at the next field.
		mCharacterBuffer.delete(0, mCharacterBuffer.length());
	}
	
	private final boolean isValidStoreDayElement(final String localName) {
		return (StoreElements.DOW.equalsIgnoreCase(localName) || StoreElements.CLOSE.equalsIgnoreCase(localName) || StoreElements.OPEN.equalsIgnoreCase(localName));
	} 
	
	private final boolean isValidStoreElement(final String localName) {
		return (StoreElements.NUMBER.equalsIgnoreCase(localName) || StoreElements.ADDRESS.equalsIgnoreCase(localName) || StoreElements.CITY.equalsIgnoreCase(localName) || StoreElements.STATE.equalsIgnoreCase(localName) || StoreElements.ZIP.equalsIgnoreCase(localName) || StoreElements.PHONE.equalsIgnoreCase(localName) || StoreElements.LATITUDE.equalsIgnoreCase(localName) || StoreElements.LONGITUDE.equalsIgnoreCase(localName) || StoreElements.TAX1.equalsIgnoreCase(localName) || StoreElements.TAX2.equalsIgnoreCase(localName) || StoreElements.TAX3.equalsIgnoreCase(localName) || StoreElements.DISTANCE.equalsIgnoreCase(localName));
	}
	
	/**
	 * Parsing state needs no setup here, since everything is handled on end tags.
	 */
	public void startDocument() throws SAXException {
	}

	public void startElement(final String uri, final String localName,
			final String qName, final Attributes attributes)
			throws SAXException {
	}

	/**
	 * Interface containing the names of the elements that are
	 * returned in the stores request. 
	 */
	public interface StoreElements {
		String STORES = "stores";
		
		/**
		 * Elements that belong to the {@value StoreElements#STORE} element.
		 */
		String STORE = "store";
		String NUMBER = "number";
		String ADDRESS = "address";
		String CITY = "city";
		String STATE = "state";
		String ZIP = "zip";
		String PHONE = "phone";
		String LATITUDE = "latitude";
		String LONGITUDE = "longitude";
		String TAX1 = "tax1";
		String TAX2 = "tax2";
		String TAX3 = "tax3";
		String DISTANCE = "distance";
		
		/**
		 * Elements that belong to the {@value StoreElements#STORE_HOURS} element.
		 */
		String STORE_HOURS = "store-hours";
		String DAY = "day";
		String DOW = "dow";
		String CLOSE = "close";
		String OPEN = "open";
	}
}
