/*
 * Builds a Typeface from the first FontResult whose uri opens and builds, then applies the
 * requested style. IMPL is a shared instance.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import fonts.FontResult;

/** Builds typefaces from fetched font files. */
public class TypefaceHelper {
    public static final TypefaceHelper IMPL = new TypefaceHelper();

    /**
     * A typeface from the first of the fonts that opens, in the given style (Typeface.NORMAL,
     * BOLD, ITALIC or BOLD_ITALIC); null when none opens.
     */
    public Typeface createFromFonts(Context context, FontResult[] fonts, int style) {
        // Fonts are tried in array order; an empty array returns null.
        for (FontResult font : fonts) {
            try (ParcelFileDescriptor descriptor =
                         context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                if (descriptor == null) {
                    continue;
                }
                // Typeface.Builder needs API 26. The descriptor is closed when the try block ends,
                // after the build.
                Typeface typeface = new Typeface.Builder(descriptor.getFileDescriptor()).build();
                if (typeface != null) {
                    // NORMAL returns the built typeface as it is; any other style gets a styled
                    // copy from Typeface.create.
                    return style == Typeface.NORMAL ? typeface : Typeface.create(typeface, style);
                }
            } catch (IOException | SecurityException e) {
                // try the next font
            }
        }
        // Reached when every font failed to open or to build.
        return null;
    }
}
