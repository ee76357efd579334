/*
 * a_2 asks FontsContractCompat for fonts with no cancellation signal. b_2 holds one load's
 * application context, request, fetch helper, lock and callback. Its d() fetches and reduces the
 * answer to the first font's URI and result code, or to the answer's own status code when that
 * status is not OK. Its b() clears the callback under the lock.
 */
package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import fonts.FontResult;

/**
 * Loads emoji metadata from a downloadable font.
 */
public final class g_2 {
    private g_2() {
    }

    /** Fetches fonts through the font provider. */
    public static class a_2 {
        public FontsContractCompat.FontFamilyResult fetch(Context context, FontRequest request) throws Exception {
            // The null cancellation signal means the fetch cannot be cancelled once started.
            return FontsContractCompat.fetchFonts(context, null, request);
        }
    }

    /**
     * One load of the font named by the request: a is the context, c the fetch helper, d the lock
     * for the callback h.
     */
    public static class b_2 {
        public final Context a;
        public final FontRequest request;
        public final a_2 c;
        public final Object d = new Object();
        public d_2.i_2 h;

        public b_2(Context context, FontRequest request, a_2 helper) {
            // The application context is kept, so the load does not hold on to an activity.
            this.a = context.getApplicationContext();
            this.request = request;
            this.c = helper;
        }

        /** The first font of the provider's answer, with the answer's status when it has none. */
        public FontResult d() {
            FontsContractCompat.FontFamilyResult result;
            try {
                result = c.fetch(a, request);
            } catch (Exception e) {
                // Any fetch exception, checked or not, comes out as a RuntimeException with the
                // original as its cause.
                throw new RuntimeException("provider not found", e);
            }
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                // A status other than OK comes back as a value with Uri.EMPTY, not as an
                // exception, so callers must check the code.
                return new FontResult(Uri.EMPTY, result.getStatusCode());
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                // An OK answer without fonts is treated as an error and throws.
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            // Only the first font is used, and its own result code is returned with its URI.
            return new FontResult(fonts[0].getUri(), fonts[0].getResultCode());
        }

        /** Ends the load: the callback is dropped, so later runs do nothing. */
        public void b() {
            // Clearing the callback under lock d keeps this in step with other code that locks d
            // around h.
            synchronized (d) {
                h = null;
            }
        }
    }
}
