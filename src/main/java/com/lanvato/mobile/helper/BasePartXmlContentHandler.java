/*
 * Shared base for SAX handlers that turn part search XML into Part objects and navigation items.
 * It holds the collections and current-element ids that a subclass fills across startElement,
 * characters and endElement, plus the content type and search settings given at construction. A
 * subclass stores each recognised element's trimmed text in mElements under the element name, or a
 * list of strings for image_urls. It then calls createPart to convert those entries into a Part's
 * typed fields. The message codes let the receiving Handler tell a parts list from a navigation
 * list.
 */
package com.lanvato.mobile.helper;

import android.os.Handler;

import com.lanvato.mobile.bo.GenericPartNavigationItem;
import com.lanvato.mobile.bo.Part;
import com.lanvato.mobile.bo.SearchSettings;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract class BasePartXmlContentHandler extends XmlContentHandler
{
    //~ Constants ------------------------------------------------------------------------------------------------------------
    public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: BasePartXmlContentHandler.java,v 1.5.2.1 2010/06/29 22:35:32 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";

    /**
     * Values for Message.what on the handler's messages; AccessoryNavigationXmlHandler sends
     * MULTIPLE_PART_NAVIGATION with a list of GenericPartNavigationItem and MULTIPLE_PART with a
     * list of Part.
     */
    public static final int SINGLE_PART_TYPE = 9001;
    public static final int MULTIPLE_PART_NAVIGATION = 9002;
    public static final int MULTIPLE_PART = 9003;
    
    /**
     * Element names are matched with equalsIgnoreCase, but the two attribute names are looked up
     * with Attributes.getIndex and getValue, which match exactly.
     */
    protected static final String ID_ATTRIBUTE_NAME = "id";
    protected static final String CATEGORY_ID_ATTRIBUTE_NAME = "category_id";
    protected static final String QUALIFIER_ID_ELEMENT_NAME = "qualifier_id";
    
    // For the parts navigation list
    protected static final String PART_TYPE_ELEMENT_NAME = "part_type";
    protected static final String PART_NAVIGATION_ITEM_ELEMENT_NAME = "part_navigation_item";
    
    // For the parts list
    protected static final String PART_ELEMENT_NAME = "part";
    
    //~ Instance Fields ------------------------------------------------------------------------------------------------------
    // part details
    protected final ArrayList<String> mImageUrls = new ArrayList<String>();
    
    /**
     * Results collected over one document; subclasses clear them in startDocument and hand them to
     * the Handler at its end.
     */
    protected final ArrayList<GenericPartNavigationItem> mPartNavigationItems = new ArrayList<GenericPartNavigationItem>();
    protected final ArrayList<Part> mParts = new ArrayList<Part>();
    /**
     * Qualifier ids of the navigation item being parsed, emptied after each item is built.
     */
    protected final ArrayList<Long> mQualifierIds = new ArrayList<Long>();

    /**
     * Id and category id of the navigation item being parsed, taken from its attributes; -1 means
     * the attribute was absent.
     */
    protected long mElementId;
    protected long mElementCategoryId;
    
    protected boolean mInPartNavigationElement;
    protected boolean mInPartTypeElement;
    
    // Identifies the type of parts retrieved
    protected PartsContentRetriever.PartsRetrievalContentType mContentType;
    
    // The original user search settings
    protected SearchSettings mSearchSettings;
    //~ Constructors ---------------------------------------------------------------------------------------------------------

    /**
     * Constructor that sets the handler to send messages to.
     * 
     * @param handler Handler receiving messages
     */
    public BasePartXmlContentHandler(Handler handler, PartsContentRetriever.PartsRetrievalContentType contentType, SearchSettings searchSettings)
    {
        // The message handler goes to XmlContentHandler; the content type is later stamped on
        // every Part from createPart and, with the search settings, passed to each navigation
        // item.
        super(handler);
        mContentType = contentType;
        mSearchSettings = searchSettings;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------------
    @Override
    public abstract void characters(char[] ch, int start, int length) throws SAXException;

    /**
     * Redeclared abstract, as are characters, startDocument and startElement, so every concrete
     * subclass must supply its own parsing callbacks.
     */
    @Override
    public abstract void endElement(String uri, String localName, String qName) throws SAXException;

    @Override
    public abstract void startDocument() throws SAXException;

    @Override
    public abstract void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException;

    // Names of the part elements recognized by the parser
    protected interface RecognizedPartElements
    {
        /**
         * Each constant is both an element name in the XML and the key under which a subclass
         * stores that element's value in mElements for createPart.
         */
        public static final String MANUFACTURER = "manufacturer";
        public static final String LIST_PRICE = "list_price";
        public static final String CORE_PRICE = "core_price";
        public static final String DESCRIPTION = "description";
        public static final String PART_TYPE_NAME = "part_type_name";
        public static final String URL = "url";
        public static final String IMAGE_URLS = "image_urls";
        public static final String WARRANTY = "warranty";
        public static final String YOUR_PRICE = "your_price";
        public static final String PART_NUMBER = "part_number";
        public static final String QUICK_NOTES = "quick_notes";
        public static final String TECH_NOTES = "tech_notes";
        public static final String LINE_CODE = "line_code";
        public static final String ITEM_NUMBER = "item_number";
        public static final String STORE_AVAILABLE = "store_available";
        public static final String NETWORK_AVAILABLE = "network_available";
        public static final String HUB_AVAILABLE = "hub_available";
        public static final String OEM_DATA = "oem_data";

        /**
         * Not one of the part fields: isRecognizedPartElement leaves it out and only
         * isValueElement tests for it.
         */
        public static final String VALUE = "value";
    }

    // Create the part to return
    protected final Part createPart()
    {
        Part part = new Part();

        ////////////////////////////////
        // NOTE : Can add in checking for non-existent property in the Map here so that then
        //        error in handling incomplete data it not handled by the caller.
        ///////////////////////////////
        part.manufacturer = (String)mElements.get(RecognizedPartElements.MANUFACTURER);
        // Numeric fields are parsed from text, so a list_price of 12.99 gives 12.99 and an
        // item_number of 5 gives 5. A missing element leaves a null entry, which Double.valueOf
        // rejects with NullPointerException and Integer.valueOf with NumberFormatException, as
        // happens for any non-numeric text.
        part.listPrice = Double.valueOf((String)mElements.get(RecognizedPartElements.LIST_PRICE));
        part.corePrice = Double.valueOf((String)mElements.get(RecognizedPartElements.CORE_PRICE));
        part.description = (String)mElements.get(RecognizedPartElements.DESCRIPTION);
        part.partTypeName = (String)mElements.get(RecognizedPartElements.PART_TYPE_NAME);
        // The image list is whatever the subclass stored under image_urls, a list of strings
        // rather than text; it stays null if that element never closed, and any other stored type
        // fails the cast with ClassCastException.
        part.imageUrls = (ArrayList<String>)mElements.get(RecognizedPartElements.IMAGE_URLS);
        part.warranty = (String)mElements.get(RecognizedPartElements.WARRANTY);
        part.yourPrice = Double.valueOf((String)mElements.get(RecognizedPartElements.YOUR_PRICE));
        part.partNumber = (String)mElements.get(RecognizedPartElements.PART_NUMBER);
        part.quickNotes = (String)mElements.get(RecognizedPartElements.QUICK_NOTES);
        part.techNotes = (String)mElements.get(RecognizedPartElements.TECH_NOTES);
        part.lineCode = (String)mElements.get(RecognizedPartElements.LINE_CODE);
        part.itemNumber = Integer.valueOf((String)mElements.get(RecognizedPartElements.ITEM_NUMBER));
        part.inStoreAvailable = Integer.valueOf((String)mElements.get(RecognizedPartElements.STORE_AVAILABLE));
        part.networkAvailable = Integer.valueOf((String)mElements.get(RecognizedPartElements.NETWORK_AVAILABLE));
        part.hubAvailable = Integer.valueOf((String)mElements.get(RecognizedPartElements.HUB_AVAILABLE));
        part.oemData = (String)mElements.get(RecognizedPartElements.OEM_DATA);
        part.contentType = mContentType;
        
        return part;
    }

    protected final boolean isImageUrls(final String localName)
    {
       return RecognizedPartElements.IMAGE_URLS.equalsIgnoreCase(localName);
    }

    protected final boolean isRecognizedPartElement(String elementName)
    {
        // Names compare case-insensitively, so PART_NUMBER and part_number both count; url and
        // image_urls are included here and told apart by isUrl and isImageUrls.
        return RecognizedPartElements.MANUFACTURER.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.LIST_PRICE.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.CORE_PRICE.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.DESCRIPTION.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.PART_TYPE_NAME.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.URL.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.IMAGE_URLS.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.WARRANTY.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.YOUR_PRICE.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.PART_NUMBER.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.QUICK_NOTES.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.TECH_NOTES.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.LINE_CODE.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.ITEM_NUMBER.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.STORE_AVAILABLE.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.NETWORK_AVAILABLE.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.HUB_AVAILABLE.equalsIgnoreCase(elementName) ||
               RecognizedPartElements.OEM_DATA.equalsIgnoreCase(elementName);
    }
    
    protected final boolean isUrl(final String localName)
    {
       return RecognizedPartElements.URL.equalsIgnoreCase(localName);
    }

    protected final boolean isValueElement(final String currentElement)
    {
       return RecognizedPartElements.VALUE.equalsIgnoreCase(currentElement);
    }
}
