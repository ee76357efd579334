/*
 * A callback with no arguments, so the handler must take everything about the element from the
 * parser position it shares with the caller.
 */
package splitinstall;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/** Handles the XML element the parser is positioned on (its attributes and children). */
public interface XmlElementHandler {
    void handleElement() throws IOException, XmlPullParserException;
}
