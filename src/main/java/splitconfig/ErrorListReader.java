/*
 * A single-method contract; XML parsing and I/O failures both reach the caller as checked
 * exceptions.
 */
package splitconfig;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import splitinstall.XmlElementHandler;

/** Reads the child elements of the current XML element, handing each one named tag to handler. */
public interface ErrorListReader {
    void readSection(String tag, XmlElementHandler handler) throws IOException, XmlPullParserException;
}
