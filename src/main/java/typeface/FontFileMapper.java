/*
 * Opens a uri through the ContentResolver and memory-maps the whole file read-only, returning null
 * on any failure.
 */
package typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** Maps a font file, given by a content or file uri, into memory read-only. */
public final class FontFileMapper {
    private FontFileMapper() {
    }

    /** The mapped file, or null when it cannot be opened or read. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // openFileDescriptor may return null, which is handled below. try-with-resources closes
        // the descriptor after mapping.
        try (ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "r")) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream input = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = input.getChannel();
                // A mapping stays valid after its channel and stream are closed, so the buffer can
                // be returned from inside both try blocks.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException | SecurityException e) {
            // SecurityException covers a uri the app has no permission to read.
            return null;
        }
    }
}
