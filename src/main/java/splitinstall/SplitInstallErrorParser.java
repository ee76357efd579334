/*
 * Reads split install error settings from an XML pull parser into a Result holding a default code
 * and per-module codes. A caller puts the parser on a section element and calls readSection or
 * parseElements with a child tag and a handler. The loop calls the handler for each matching
 * child, and skip passes over every other child with its whole subtree, so unknown elements are
 * ignored. Every call advances the one shared parser.
 */
package splitinstall;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import splitconfig.ErrorListReader;

/**
 * Reads the split install error configuration, such as
 * {@code <split-install-errors defaultErrorCode="-2"><split-install-error module="a"
 * errorCode="-3"/></split-install-errors>}, into {@link #result}.
 */
public final class SplitInstallErrorParser implements ErrorListReader {
    public final XmlPullParser parser;
    public final Result result = new Result();

    public SplitInstallErrorParser(XmlPullParser parser) {
        this.parser = parser;
    }

    /**
     * Walks the children of the element the parser is on, up to its end tag; handler is called
     * for each child named tag, and other children are skipped whole.
     */
    public void parseElements(String tag, XmlElementHandler handler)
            throws IOException, XmlPullParserException {
        // This is the depth of the section element. An end tag at or above that depth closes the
        // section, so the walk stops on it; deeper end tags belong to children and are passed
        // over.
        int depth = parser.getDepth();
        while (true) {
            int event = parser.next();
            // A truncated document ends the walk without an error.
            if (event == XmlPullParser.END_DOCUMENT) {
                return;
            }
            if (event == XmlPullParser.END_TAG && parser.getDepth() <= depth) {
                return;
            }
            if (event == XmlPullParser.START_TAG) {
                // The handler must leave the parser on this child's end tag. If it returns
                // earlier, the child's own children are walked as if they were siblings, and any
                // of them named tag are handled too.
                if (tag.equals(parser.getName())) {
                    handler.handleElement();
                } else {
                    skip();
                }
            }
        }
    }

    @Override
    public void readSection(String tag, XmlElementHandler handler)
            throws IOException, XmlPullParserException {
        parseElements(tag, handler);
    }

    /** Moves past the end tag of the element the parser is on. */
    private void skip() throws IOException, XmlPullParserException {
        // skip is called just after a start tag, so level 1 counts that element. Each nested start
        // adds one and each end subtracts one, and the loop ends on the matching end tag; for
        // example, <a><b/></a> goes 1, 2, 1, 0.
        int level = 1;
        while (level > 0) {
            int event = parser.next();
            // A document that ends inside the element stops the skip quietly.
            if (event == XmlPullParser.END_DOCUMENT) {
                return;
            }
            if (event == XmlPullParser.START_TAG) {
                level++;
            } else if (event == XmlPullParser.END_TAG) {
                level--;
            }
        }
    }

    /** The parsed error codes: a default for every module, and per-module codes. */
    public static final class Result {
        /** Null when the configuration does not set one. */
        public Integer defaultErrorCode;
        /**
         * A HashMap, so a later put for the same module replaces the earlier code.
         */
        public final Map<String, Integer> moduleErrorCodes = new HashMap<>();
    }
}
