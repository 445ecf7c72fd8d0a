/*
 * Lets a caller's TagHandler see every HTML element, with its attributes, before Android's own
 * converter handles it. fromHtml prepends an inject element. When the system reports that element
 * as unknown, handleTag puts this object in as the XMLReader's ContentHandler and keeps the system
 * one in wrapped. From then on, each element goes to the custom handler first, and a stack records
 * whether the system should also see it. Text and document events pass straight through. One
 * instance holds the state of one parse only.
 */
package com.ixnolin.heji.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.util.ArrayDeque;

/**
 * Html.fromHtml 的 TagHandler 只收到它不认识的标签，也拿不到属性。这里在最前面插一个 "inject" 标签，
 * 收到它时接管解析器的 ContentHandler，于是每个标签（包括 font 等已知标签）都连同属性先交给自定义 TagHandler，
 * 它不处理（返回 false）的再交回系统原来的处理。
 */
public class HtmlParser implements Html.TagHandler, ContentHandler {

    /**
     * Called for each opening tag with the element's attributes, and for each closing tag with
     * null attributes. Only the value returned for an opening is used.
     */
    public interface TagHandler {
        /**
         * @return true 表示已处理，系统不再处理这个标签
         */
        boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    public static Spanned fromHtml(String html, TagHandler handler) {
        // The inject element comes first, so its opening is the first unknown-tag callback, before
        // any element of html. A new parser is built per call because it keeps the swapped
        // handler.
        return Html.fromHtml("<inject/>" + html, Html.FROM_HTML_MODE_LEGACY, null, new HtmlParser(handler));
    }

    /**
     * Matches the local name ignoring case and returns the first hit. Null attributes, which
     * closing tags pass, give null. name must not be null.
     */
    public static String getAttributeValue(Attributes attributes, String name) {
        if (attributes == null) {
            return null;
        }
        for (int i = 0; i < attributes.getLength(); i++) {
            if (name.equalsIgnoreCase(attributes.getLocalName(i))) {
                return attributes.getValue(i);
            }
        }
        return null;
    }

    private final TagHandler handler;
    /**
     * One entry per open element, true when the custom handler consumed its opening. The FALSE
     * pushed for inject pairs with inject's end event.
     */
    private final ArrayDeque<Boolean> handledTags = new ArrayDeque<>();
    private ContentHandler wrapped;
    private Editable text;

    private HtmlParser(TagHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // wrapped is null only for the first call, the opening of inject. Later calls come from
        // the system handler for tags the custom handler declined, and they are ignored here.
        if (wrapped == null) {
            // the "inject" tag: its end comes through endElement below
            text = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            handledTags.push(Boolean.FALSE);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        boolean handled = handler.handleTag(true, localName, text, atts);
        handledTags.push(handled);
        if (!handled) {
            wrapped.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Relies on SAX delivering balanced start and end events. The system handler sees the end
        // first, then the custom handler gets the closing call whether or not it took the opening.
        if (!handledTags.pop()) {
            wrapped.endElement(uri, localName, qName);
        }
        handler.handleTag(false, localName, text, null);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        // The remaining callbacks go to the system handler unchanged, so text and document events
        // keep their usual handling.
        wrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        wrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        wrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        wrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        wrapped.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        wrapped.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        wrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        wrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        wrapped.skippedEntity(name);
    }
}
