/*
 * extractorsFor ignores uri and headers by default, so an implementation overrides it only to
 * narrow the readers for a given stream.
 */
package extractor;

import android.net.Uri;

import java.util.Map;

/** Makes the stream readers to try on a piece of media. */
public interface ReaderProvider {
    StreamReader[] createExtractors();

    /** Readers for the media at uri with the given response headers; by default all of them. */
    default StreamReader[] extractorsFor(Uri uri, Map headers) {
        return createExtractors();
    }
}
