package xml.parser;

import java.io.Reader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Stand-in for the XML pull parser, handing on to the JDK's StAX parser: read() gives the next
 * start tag, end tag or end of document.
 */
public class XmlParser {
    private final XMLStreamReader reader;
    private boolean ended;

    public XmlParser(Reader in) throws XMLStreamException {
        reader = XMLInputFactory.newInstance().createXMLStreamReader(in);
    }

    public ParseEvent read() {
        try {
            while (!ended) {
                switch (reader.next()) {
                case XMLStreamConstants.START_ELEMENT:
                    return new ParseEvent(ParseEvent.START_TAG, reader);
                case XMLStreamConstants.END_ELEMENT:
                    return new ParseEvent(ParseEvent.END_TAG, reader);
                case XMLStreamConstants.END_DOCUMENT:
                    ended = true;
                    break;
                default:
                    break;
                }
            }
            return new ParseEvent(ParseEvent.END_DOCUMENT, reader);
        } catch (XMLStreamException ex) {
            throw new IllegalStateException(ex.toString());
        }
    }
}
