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
        String val = new String(ch, start, length);
        this.mCharacterBuffer.append(val);
    }

    /** {@inheritDoc} */
    @Override
    public void endDocument() throws SAXException {
        if (!this.mParts.isEmpty()) {
            this.mHandler.obtainMessage(9003, this.mParts)
                    .sendToTarget();
        }
        if (!this.mPartNavigationItems.isEmpty()) {
            this.mHandler.obtainMessage(9002,
                    this.mPartNavigationItems).sendToTarget();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void endElement(final String uri, final String localName, final String name)
            throws SAXException {
        final String text = this.mCharacterBuffer.toString().trim();
        this.mCharacterBuffer.delete(0, this.mCharacterBuffer.length());
        this.mCharacterBuffer.append(text);
        if (this.isValueElement(localName) && this.mInPartTypeElement) {
            final Message message =
                    this.mHandler.obtainMessage(9001,
                            new GenericPartNavigationItem(this.mElementId, this.mCharacterBuffer
                                    .toString()));
            this.mHandler.sendMessage(message);
            this.mInPartTypeElement = false;
        }
        else if (this.isValueElement(localName) && this.mInPartNavigationElement) {
            this.mPartNavigationItems.add(new GenericPartNavigationItem(this.mElementId,
                    this.mElementCategoryId, this.mQualifierIds, this.mCharacterBuffer.toString(),
                    this.mContentType, this.mSearchSettings));
            this.mQualifierIds.clear();
            this.mInPartNavigationElement = false;
        }
        else if ("part".equalsIgnoreCase(localName)) {
            final Part part = this.createPart();
            if (part.listPrice > 0.01) // Do not want to pick up parts with a price of 0
            {
                mParts.add(part);
            }
        }
        else if (this.isRecognizedPartElement(localName)) {
            if (this.isUrl(localName)) {
                this.mImageUrls.add(this.mCharacterBuffer.toString());
            }
            else if (this.isImageUrls(localName)) {
                this.mElements.put(localName, new ArrayList<String>(this.mImageUrls));
                this.mImageUrls.clear();
            }
            else {
                this.mElements.put(localName, this.mCharacterBuffer.toString());
            }
        }
        else if ("qualifier_id".equalsIgnoreCase(localName)) {
            this.mQualifierIds.add(Long.valueOf(this.mCharacterBuffer.toString()));
        }

        // Clear the buffer.
        this.mCharacterBuffer.delete(0, this.mCharacterBuffer.length());
    }

    /** {@inheritDoc} */
    @Override
    public void startDocument() throws SAXException {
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
        if ("part_type".equalsIgnoreCase(localName)
                || "part_navigation_item".equalsIgnoreCase(localName)) {
            this.mElementId = Long.valueOf(attributes.getValue("id"));

            if ("part_navigation_item".equalsIgnoreCase(localName)) {
                this.mInPartNavigationElement = true;
                if (attributes.getIndex("category_id") > -1) {
                    this.mElementCategoryId =
                            Long.valueOf(attributes.getValue("category_id"));
                }
                else {
                    this.mElementCategoryId = -1L;
                }
            }
            else {
                this.mInPartTypeElement = true;
            }
        }
    }

}
