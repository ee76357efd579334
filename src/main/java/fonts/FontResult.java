/*
 * An immutable pair of a font file's URI and its provider status code, set once in the
 * constructor.
 */
package fonts;

import android.net.Uri;

/**
 * One font returned by a font provider: where its file is and the provider's status for it
 * (0 OK, anything else a failure).
 */
public final class FontResult {
    public final Uri uri;
    public final int statusCode;

    public FontResult(Uri uri, int statusCode) {
        this.uri = uri;
        this.statusCode = statusCode;
    }
}
