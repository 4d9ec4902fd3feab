/*
 * Parses an accessory search response with SAX into navigation items and priced parts, and posts
 * them to a Handler when the document ends. startDocument resets the lists and ids inherited from
 * BasePartXmlContentHandler, and startElement reads the ids of each search navigation item.
 * characters buffers text, and endElement turns that text into qualifier ids, part fields or
 * navigation items, or builds a Part with createPart at each part item's end. endDocument then
 * sends the collected parts and navigation items as two separate messages.
 */
package com.lanvato.mobile.helper;

import android.os.Handler;

import com.lanvato.mobile.bo.GenericPartNavigationItem;
import com.lanvato.mobile.bo.Part;
import com.lanvato.mobile.bo.SearchSettings;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AccessoryNavigationXmlHandler extends BasePartXmlContentHandler
{
   //~ Constants ------------------------------------------------------------------------------------------------------------
	
   private static final String SEARCH_NAVIGATION_ITEM_ELEMENT_NAME = "search_navigation_item";
   private static final String PART_ITEM_ELEMENT_NAME = "part_item";

   //~ Constructors ---------------------------------------------------------------------------------------------------------
	
   /**
    * Constructor that sets the handler to send messages to.
    * 
    * @param handler Handler receiving messages
    */
   public AccessoryNavigationXmlHandler(Handler handler, PartsContentRetriever.PartsRetrievalContentType contentType, SearchSettings searchSettings)
   {
	   super(handler, contentType, searchSettings);
   }

   //~ Methods --------------------------------------------------------------------------------------------------------------

   @Override
   public void characters(char[] ch, int start, int length) throws SAXException 
   {
      // Chunks are kept whole so spaces at their edges survive; whitespace between elements is
      // trimmed when the buffered text is read.
      mCharacterBuffer.append(ch, start, length);
   }

   @Override
   public void endDocument() throws SAXException 
   {
       // Nothing is sent for an empty list, so a response with neither parts nor navigation items
       // produces no message at all; each message carries the list object itself, which the next
       // startDocument clears.
       if (!mParts.isEmpty())
       {
           mHandler.obtainMessage(BasePartXmlContentHandler.MULTIPLE_PART, mParts).sendToTarget();
       }
       
       if (!mPartNavigationItems.isEmpty())
       {
           mHandler.obtainMessage(BasePartXmlContentHandler.MULTIPLE_PART_NAVIGATION, mPartNavigationItems).sendToTarget();
       }
   }

   @Override
   public void endElement(String uri, String localName, String qName) throws SAXException 
   {
      if (SEARCH_NAVIGATION_ITEM_ELEMENT_NAME.equalsIgnoreCase(localName)) 
      {
    	  // The item takes the ids read in startElement, the qualifier ids gathered from its child
    	  // elements and its trimmed text; the resets below let the next item start from -1 ids
    	  // and no qualifiers.
    	  mPartNavigationItems.add(new GenericPartNavigationItem(mElementId, mElementCategoryId,
    			                                                 mQualifierIds,
    			                                                 mCharacterBuffer.toString().trim(), 
    			                                                 mContentType, mSearchSettings));
    	  mElementId = -1;
    	  mElementCategoryId = -1;
    	  mQualifierIds.clear();
    	  mCharacterBuffer.delete( 0, mCharacterBuffer.length() );
      }
      else if (QUALIFIER_ID_ELEMENT_NAME.equalsIgnoreCase(localName))
      {
    	  // Long.valueOf throws NumberFormatException on text that is not a whole number, which
    	  // ends the parse.
    	  mQualifierIds.add(Long.valueOf(mCharacterBuffer.toString().trim()));
    	  mCharacterBuffer.delete( 0, mCharacterBuffer.length() );
      }
      else if(isRecognizedPartElement(localName))
      {
    	  if(isUrl(localName))
    		  mImageUrls.add(mCharacterBuffer.toString().trim());
    	  else if(isImageUrls(localName)) // "image_urls"
    	  {
              // Copies the collected url entries because mImageUrls is cleared right after and
              // refilled for the next part.
              mElements.put(localName, new ArrayList<String>(mImageUrls));
              mImageUrls.clear();
    	  }
    	  else
    	  {    		  
    		  mElements.put(localName, mCharacterBuffer.toString().trim());
    	  }
          mCharacterBuffer.delete( 0, mCharacterBuffer.length() );
      }
      else if(PART_ITEM_ELEMENT_NAME.equalsIgnoreCase(localName))
      {
          Part part = createPart();
    	  // Parts with a list price of 0.01 or less are dropped, so 0.00 and 0.01 are skipped
    	  // while 0.02 is kept.
    	  if(part.listPrice > 0.01) // no $0.00 items
    	  {
    		  mParts.add(part);
    	  }
      }
   }

   @Override
   public void startDocument() throws SAXException 
   {
      mPartNavigationItems.clear();
      mParts.clear();
      mQualifierIds.clear();
      mImageUrls.clear();
      mInPartNavigationElement = false;
      mInPartTypeElement = false;
      mElementCategoryId = -1;
      mElementId = -1;
   }

   @Override
   public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException 
   {
	  if(SEARCH_NAVIGATION_ITEM_ELEMENT_NAME.equalsIgnoreCase(localName))
      {
		// Each id attribute is read only when present; a missing one keeps -1 from startDocument
		// or the last item's reset, and a non-numeric value throws NumberFormatException.
		if(attributes.getIndex(ID_ATTRIBUTE_NAME) >= 0)
			mElementId = Long.valueOf(attributes.getValue(ID_ATTRIBUTE_NAME));
		if(attributes.getIndex(CATEGORY_ID_ATTRIBUTE_NAME) >= 0)
			mElementCategoryId = Long.valueOf(attributes.getValue(CATEGORY_ID_ATTRIBUTE_NAME));
      }
   }
}
