package c.b.b;

import java.io.Reader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Stand-in for the XML pull parser the program calls under short names, handing on to the JDK's
 * StAX parser: a() gives the next start tag, end tag or end of document.
 */
public class e {
    private final XMLStreamReader reader;
    private boolean ended;

    public e(Reader in) throws XMLStreamException {
        reader = XMLInputFactory.newInstance().createXMLStreamReader(in);
    }

    public b_2 a() {
        try {
            while (!ended) {
                switch (reader.next()) {
                case XMLStreamConstants.START_ELEMENT:
                    return new b_2(b_2.START_TAG, reader);
                case XMLStreamConstants.END_ELEMENT:
                    return new b_2(b_2.END_TAG, reader);
                case XMLStreamConstants.END_DOCUMENT:
                    ended = true;
                    break;
                default:
                    break;
                }
            }
            return new b_2(b_2.END_DOCUMENT, reader);
        } catch (XMLStreamException ex) {
            throw new IllegalStateException(ex.toString());
        }
    }
}
