/*
 * A SAX handler that turns search-result XML into messages for mHandler. Each closing match
 * element sends a GenericPartNavigationItem built from the match's id attribute, its item_type
 * attribute and the buffered text. Each closing part element sends the Part assembled by
 * createPart, but only when its list price is above 0.01. Child elements of a part that the base
 * class recognizes are stored in mElements. Url elements are collected into mImageUrls and copied
 * as one list when the image-urls element closes. The text buffer is cleared only after elements
 * that are handled.
 */
package com.lanvato.mobile.helper;

import android.os.Handler;

import com.lanvato.mobile.bo.GenericPartNavigationItem;
import com.lanvato.mobile.bo.Part;
import com.lanvato.mobile.bo.SearchSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SearchResultsXmlHandler extends BasePartXmlContentHandler {
   private static final String UTF_8_ENCODING = "UTF-8";
   private static final String MATCH_ELEMENT_NAME = "match";
   private static final String ITEM_TYPE_ATTRIBUTE_NAME = "item_type";
   private static final char FORWARD_SLASH = '/';

   /**
    * Stays -1 when a match has no id attribute; it is reset after each match is sent.
    */
   private long matchId = -1;
   private String itemType;

   public final static int SEARCH_RESULT_MATCH_MSG_ID = 9010;
   public final static int SEARCH_RESULT_PART_MSG_ID = 9011;

   public SearchResultsXmlHandler(final Handler handler, final PartsContentRetriever.PartsRetrievalContentType retrievalType,
         final SearchSettings searchSettings) {
      super(handler, retrievalType, searchSettings);
   }

   @Override
   public void characters(final char[] ch, final int start, final int length) throws SAXException {
      mCharacterBuffer.append(new String(ch, start, length));
   }

   @Override
   public void endElement(final String uri, final String localName, final String qName) throws SAXException {
      if (MATCH_ELEMENT_NAME.equalsIgnoreCase(localName)) {
         // The label is the whole buffer, so it includes any text from unhandled elements since
         // the last clear.
         mHandler.obtainMessage(SearchResultsXmlHandler.SEARCH_RESULT_MATCH_MSG_ID, new GenericPartNavigationItem(matchId,
            mCharacterBuffer.toString(), mContentType, itemType, mSearchSettings)).sendToTarget();

         matchId = -1;
         itemType = null;
         mCharacterBuffer.delete(0, mCharacterBuffer.length());
      } else if ("part".equalsIgnoreCase(localName)) {
         final Part p = createPart();
         // Parts priced at 0.01 or less are parsed but never sent.
         if (p.listPrice > 0.01) {
            mHandler.obtainMessage(SearchResultsXmlHandler.SEARCH_RESULT_PART_MSG_ID, p).sendToTarget();
         }

         mCharacterBuffer.delete(0, mCharacterBuffer.length());
      } else if (isRecognizedPartElement(localName)) {
         if (isUrl(localName)) {
            mImageUrls.add(fixUrl(mCharacterBuffer.toString()));
         } else if (isImageUrls(localName)) {
            // A copy is stored so that clearing mImageUrls does not empty the saved list.
            mElements.put(localName, new ArrayList<String>(mImageUrls));
            mImageUrls.clear();
         } else {
            mElements.put(localName, mCharacterBuffer.toString());
         }

         mCharacterBuffer.delete(0, mCharacterBuffer.length());
      }
   }

   private final String fixUrl(final String url) {
      if ((url == null) || (url.length() <= 5)) {
         return url;
      }

      final String[] urlParts= url.split(Character.toString(SearchResultsXmlHandler.FORWARD_SLASH));
      try {
         if ((urlParts != null) && (urlParts.length > 8)) {
            final StringBuilder fixedUrl= new StringBuilder();
            for (int i= 0; i < urlParts.length; ++i) {
               if (i < 8) {
                  fixedUrl.append(urlParts[i]);
               } else {
                  fixedUrl.append(URLEncoder.encode(urlParts[i], SearchResultsXmlHandler.UTF_8_ENCODING));
               }
               if (i < urlParts.length - 1) {
                  fixedUrl.append(SearchResultsXmlHandler.FORWARD_SLASH);
               }
            }

            return fixedUrl.toString();
         }
      } catch (UnsupportedEncodingException uee) {
         // too bad, we'll just have to try without it...
      }

      return url;
   }

   @Override
   public void startDocument() throws SAXException {
      // nothing to do...
   }

   @Override
   public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
      if (MATCH_ELEMENT_NAME.equalsIgnoreCase(localName)) {
         if (attributes.getIndex("id") >= 0) {
            // Long.valueOf throws NumberFormatException on a non-numeric id, which ends the parse.
            matchId = Long.valueOf(attributes.getValue("id"));
         }

         if (attributes.getIndex(ITEM_TYPE_ATTRIBUTE_NAME) >= 0) {
            itemType = attributes.getValue(ITEM_TYPE_ATTRIBUTE_NAME);
         }
      }
   }
}
