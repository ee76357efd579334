/*
 * An immutable pair handed to d_2.i_2.b on success: the typeface to draw with and the buffer
 * holding the font's metadata.
 */
package androidx.emoji2.text;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

/**
 * The emoji metadata of a font: its typeface and the metadata table read from the font file.
 */
public final class h_2 {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public h_2(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
