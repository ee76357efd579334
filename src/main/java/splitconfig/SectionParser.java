/*
 * A single parse step whose XML and I/O errors reach the caller as checked exceptions.
 */
package splitconfig;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/** Parses one section of the split install configuration XML. */
public interface SectionParser {
    void parse() throws IOException, XmlPullParserException;
}
