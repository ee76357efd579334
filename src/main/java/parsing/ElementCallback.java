/*
 * Reads the current element's attributes by index, keeping the last module and errorCode values
 * seen. Only when both are present is the pair stored in the parser's result map, keyed by module.
 */
package parsing;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import errors.ErrorCodes;
import splitinstall.SplitInstallErrorParser;
import splitinstall.XmlElementHandler;

/**
 * Handles one {@code <split-install-error module="..." errorCode="..."/>} element: the module's
 * error code is stored in the parser's result. An element missing either attribute, or with an
 * unreadable code, is ignored. kind only tells instances apart.
 */
public final class ElementCallback implements XmlElementHandler {
    private final SplitInstallErrorParser errorParser;
    public final int kind;

    public ElementCallback(SplitInstallErrorParser errorParser, int kind) {
        this.errorParser = errorParser;
        this.kind = kind;
    }

    @Override
    public void handleElement() throws IOException, XmlPullParserException {
        String module = null;
        Integer errorCode = null;
        // All attributes are scanned, so their order does not matter, and unknown names are
        // ignored.
        for (int i = 0; i < errorParser.parser.getAttributeCount(); i++) {
            String name = errorParser.parser.getAttributeName(i);
            if ("module".equals(name)) {
                module = errorParser.parser.getAttributeValue(i);
            } else if ("errorCode".equals(name)) {
                errorCode = ErrorCodes.parse(errorParser.parser.getAttributeValue(i));
            }
        }
        if (module != null && errorCode != null) {
            // put replaces any code an earlier element gave the same module, so the last such
            // element wins.
            errorParser.result.moduleErrorCodes.put(module, errorCode);
        }
    }
}
