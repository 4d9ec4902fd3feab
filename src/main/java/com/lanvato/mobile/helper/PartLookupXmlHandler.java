/*
 * Turns a part lookup XML response into messages on the UI handler, using fields shared with its
 * base class. startDocument resets the collected state, and startElement reads the id and optional
 * category of a part type or navigation item element and raises a flag for it. endElement then
 * uses the buffered text. A value inside a part type is sent at once, a value inside a navigation
 * item becomes a collected navigation item, and part elements are built from the stored field
 * values. endDocument sends the collected parts and navigation items as two list messages.
 */
package com.lanvato.mobile.helper;

import android.os.Handler;
import android.os.Message;

import com.lanvato.mobile.bo.GenericPartNavigationItem;
import com.lanvato.mobile.bo.Part;
import com.lanvato.mobile.bo.SearchSettings;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The XML handler for part lookup responses.
 */
public final class PartLookupXmlHandler extends BasePartXmlContentHandler {

    /*
     * Methods...
     */

    /**
     * Default constructor.
     * 
     * @param handler The handler to use.
     * @param contentType The current call type to use.
     * @param searchSettings The search settings to use for this call.
     */
    public PartLookupXmlHandler(final Handler handler,
            final PartsContentRetriever.PartsRetrievalContentType contentType,
            final SearchSettings searchSettings) {
        super(handler, contentType, searchSettings);
    }

    /** {@inheritDoc} */
    @Override
    public void characters(final char[] ch, final int start, final int length) throws SAXException {
        // Chunks are joined untrimmed; the whole value is trimmed once at its end tag.
        this.mCharacterBuffer.append(ch, start, length);
    }

    /** {@inheritDoc} */
    @Override
    public void endDocument() throws SAXException {
        // An empty list sends no message, so a response with no priced parts and no navigation
        // items sends nothing. The message carries the list itself, which startDocument clears on
        // a later parse.
        if (!this.mParts.isEmpty()) {
            this.mHandler.obtainMessage(MULTIPLE_PART, this.mParts)
                    .sendToTarget();
        }
        if (!this.mPartNavigationItems.isEmpty()) {
            this.mHandler.obtainMessage(MULTIPLE_PART_NAVIGATION,
                    this.mPartNavigationItems).sendToTarget();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void endElement(final String uri, final String localName, final String name)
            throws SAXException {
        final String text = this.mCharacterBuffer.toString().trim();
        // The flags are tested before the part checks, and each is reset after its first value, so
        // a later value element falls through to the branches below.
        if (this.isValueElement(localName) && this.mInPartTypeElement) {
            final Message message =
                    this.mHandler.obtainMessage(SINGLE_PART_TYPE,
                            new GenericPartNavigationItem(this.mElementId, text));
            this.mHandler.sendMessage(message);
            this.mInPartTypeElement = false;
        }
        else if (this.isValueElement(localName) && this.mInPartNavigationElement) {
            // The qualifier ids collected since the last navigation value go into this item and
            // are then cleared for the next one.
            this.mPartNavigationItems.add(new GenericPartNavigationItem(this.mElementId,
                    this.mElementCategoryId, this.mQualifierIds, text,
                    this.mContentType, this.mSearchSettings));
            this.mQualifierIds.clear();
            this.mInPartNavigationElement = false;
        }
        else if (PART_ELEMENT_NAME.equalsIgnoreCase(localName)) {
            final Part part = this.createPart();
            // Only prices above 0.01 are kept. For example, 0.00 and 0.01 are dropped and 0.02 is
            // kept.
            if (part.listPrice > 0.01) // Do not want to pick up parts with a price of 0
            {
                mParts.add(part);
            }
        }
        else if (this.isRecognizedPartElement(localName)) {
            // Url values build up in mImageUrls until the image urls element ends. A copy is then
            // stored under that name and the list is cleared for the next part.
            if (this.isUrl(localName)) {
                this.mImageUrls.add(text);
            }
            else if (this.isImageUrls(localName)) {
                this.mElements.put(localName, new ArrayList<String>(this.mImageUrls));
                this.mImageUrls.clear();
            }
            else {
                this.mElements.put(localName, text);
            }
        }
        else if (QUALIFIER_ID_ELEMENT_NAME.equalsIgnoreCase(localName)) {
            // Non-numeric text throws NumberFormatException and stops the parse.
            this.mQualifierIds.add(Long.valueOf(text));
        }

        // Clear the buffer.
        this.mCharacterBuffer.delete(0, this.mCharacterBuffer.length());
    }

    /** {@inheritDoc} */
    @Override
    public void startDocument() throws SAXException {
        // mElements and the element ids are not reset here.
        this.mPartNavigationItems.clear();
        this.mParts.clear();
        this.mQualifierIds.clear();
        this.mImageUrls.clear();
        this.mInPartNavigationElement = false;
        this.mInPartTypeElement = false;

    }

    /** {@inheritDoc} */
    @Override
    public void startElement(final String uri, final String localName, final String name,
            final Attributes attributes) throws SAXException {
        if (PART_TYPE_ELEMENT_NAME.equalsIgnoreCase(localName)
                || PART_NAVIGATION_ITEM_ELEMENT_NAME.equalsIgnoreCase(localName)) {
            // If the id attribute is missing, getValue returns null and Long.valueOf throws
            // NumberFormatException.
            this.mElementId = Long.valueOf(attributes.getValue(ID_ATTRIBUTE_NAME));

            if (PART_NAVIGATION_ITEM_ELEMENT_NAME.equalsIgnoreCase(localName)) {
                this.mInPartNavigationElement = true;
                if (attributes.getIndex(CATEGORY_ID_ATTRIBUTE_NAME) > -1) {
                    this.mElementCategoryId =
                            Long.valueOf(attributes.getValue(CATEGORY_ID_ATTRIBUTE_NAME));
                }
                else {
                    // -1 marks a navigation item with no category attribute, since getIndex
                    // returns -1 when it is absent.
                    this.mElementCategoryId = -1L;
                }
            }
            else {
                this.mInPartTypeElement = true;
            }
        }
    }

}
