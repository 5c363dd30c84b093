package xml.parser;

import java.util.Hashtable;

import javax.xml.stream.XMLStreamReader;

/**
 * Stand-in for the XML pull parser's event: its type, the tag's name and its attributes.
 */
public class ParseEvent {
    public static final int END_DOCUMENT = 8;
    public static final int END_TAG = 16;
    public static final int START_TAG = 64;

    private final int type;
    private final String name;
    private final Hashtable attributes = new Hashtable();

    ParseEvent(int eventType, XMLStreamReader reader) {
        type = eventType;
        name = eventType == END_DOCUMENT ? null : reader.getLocalName();
        if (eventType == START_TAG) {
            for (int i = 0; i < reader.getAttributeCount(); i++) {
                attributes.put(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
            }
        }
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue(String attribute) {
        return (String) attributes.get(attribute);
    }

    public String getValue(String attribute, String fallback) {
        String value = getValue(attribute);
        return value == null ? fallback : value;
    }
}
