/*
 * A SAX handler that builds a list of StoreDay objects from store-hours XML. The text of dow, open
 * and close elements is trimmed and kept in mDayElements. A closing hour element adds a StoreDay
 * only when all three values are present, then clears the map. A closing store_hours element posts
 * a copy of the list with StoresHelper.STORE_HOURS_ID. The text buffer is emptied after every
 * closing tag, so each value holds only its own element's text plus whitespace, which the trim
 * removes.
 */
package com.lanvato.mobile.helper;

import android.os.Handler;

import com.lanvato.mobile.bo.StoreDay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StoreHoursXmlHandler extends XmlContentHandler {
   public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: StoreHoursXmlHandler.java,v 1.1.2.1 2010/07/13 20:04:08 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";


   private final Map<String, String> mDayElements= new HashMap<String, String>();
   private final ArrayList<StoreDay> mStoreHours= new ArrayList<StoreDay>();

   public StoreHoursXmlHandler(final Handler uiHandler) {
      super(uiHandler);
   }

   @Override
   public final void characters(final char[] ch, final int start, final int length) throws SAXException {
      mCharacterBuffer.append(ch, start, length);
   }

   @Override
   public final void endElement(final String uri, final String localName, final String qName) throws SAXException {
      if (StoreHoursXmlHandler.StoreElements.STORE_HOURS.equalsIgnoreCase(localName)) {
         // A copy is sent so that later additions do not change the list the receiver holds.
         mHandler.obtainMessage(StoresHelper.STORE_HOURS_ID, new ArrayList<StoreDay>(mStoreHours)).sendToTarget();
      } else if (StoreHoursXmlHandler.StoreElements.HOUR.equalsIgnoreCase(localName)) {
         // An hour missing any of dow, open or close is dropped.
         if (3 == mDayElements.size()) {
            mStoreHours.add(new StoreDay(mDayElements));
         }
         mDayElements.clear();
      } else if (isValidStoreDayElement(localName)) {
         mDayElements.put(localName, mCharacterBuffer.toString().trim());
      }

      // Emptied after every closing element, handled or not, so whitespace between tags does not
      // reach the next value.
      mCharacterBuffer.delete(0, mCharacterBuffer.length());
   }

   private final boolean isValidStoreDayElement(String localName) {
      return (StoreHoursXmlHandler.StoreElements.DOW.equalsIgnoreCase(localName)) ||
         (StoreHoursXmlHandler.StoreElements.CLOSE.equalsIgnoreCase(localName)) ||
         (StoreHoursXmlHandler.StoreElements.OPEN.equalsIgnoreCase(localName));
   }

   @Override
   public final void startDocument() throws SAXException {
      // nothing to do...
   }

   @Override
   public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
      // nothing to do...
   }

   /**
    * Element names, compared with localName while ignoring case.
    */
   public interface StoreElements {
      String STORE_HOURS= "store_hours";
      String HOUR= "hour";
      String DOW= "dow";
      String OPEN= "open";
      String CLOSE= "close";
   }
}
