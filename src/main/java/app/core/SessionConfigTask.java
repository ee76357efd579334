/*
 * Element handler for split-install error lists that hands all reading to a TaggedHolder built
 * from the same reader and kind.
 */
package app.core;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import splitconfig.ErrorListReader;
import splitinstall.XmlElementHandler;

/**
 * Handles the {@code <split-install-errors>} element for ServiceDelegate.parse: its
 * defaultErrorCode and its split-install-error children are read by TaggedHolder's element role.
 * kind is passed on to that holder.
 */
public final class SessionConfigTask implements XmlElementHandler {
    private final ErrorListReader reader;
    private final int kind;

    public SessionConfigTask(ErrorListReader reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public void handleElement() throws IOException, XmlPullParserException {
        // A new holder is built for every element, so nothing read from one element carries over
        // into the next.
        new TaggedHolder(reader, kind).handleElement();
    }
}
