package com.lanvato.mobile.helper;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base for SAX handlers that report parsed results through an Android Handler. One instance keeps
 * its maps for the whole document, so subclasses must clear them between records.
 */
public abstract class XmlContentHandler extends DefaultHandler {

    /** The main handler that controls the business objects. */
    protected final Handler mHandler;

    /**
     * Map containing elements that were mapped during this
     * document handling.
     */
    protected final Map<String, Object> mElements;
    
    /**
     * A character buffer for pulling out the contents of a given
     * XML element.
     */
    protected final StringBuilder mCharacterBuffer;

    /**
     * The generic error message wrapper that is used by<br />
     * all the response handlers.
     */
    public static final String ERROR_ELEMENT_NAME = "error";
    
    /**
     * Constructs a new XML content handler with the given
     * handler to message back to the business objects.
     * @param handler the handler to send messages back to.
     */
    public XmlContentHandler(final Handler handler) {
        mHandler = handler;
        mElements = new HashMap<String, Object>();
        mCharacterBuffer = new StringBuilder();
    }

    /**
     * Redeclared abstract so that every subclass supplies these callbacks instead of inheriting
     * the empty ones from DefaultHandler.
     */
    public abstract void characters(final char[] ch, final int start,
            final int length) throws SAXException;

    public abstract void endElement(final String uri, final String localName, final String qName)
            throws SAXException;

    public abstract void startDocument() throws SAXException;

    public abstract void startElement(final String namespaceURI, final String localName,
                             final String qName, final Attributes attrs) throws SAXException;
}
