/*
 * Walks the sfnt table directory to find the meta table's offset, then scans that table's data
 * maps for the Emji map, and returns a slice over its bytes. All reads go through duplicates, so
 * the caller's buffer keeps its position, limit and order.
 */
package metadata;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Finds the emoji metadata in an OpenType font file: the "Emji" entry of the font's "meta" table.
 */
public final class MetadataParser {
    private static final int META_TABLE_TAG = 0x6D657461; // "meta"
    private static final int EMOJI_TAG = 0x456D6A69; // "Emji"

    private MetadataParser() {
    }

    /**
     * The emoji metadata as a big-endian buffer of its own, positioned at its start. Throws when
     * the font has no meta table or no emoji entry in it.
     */
    public static ByteBuffer parse(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        buffer.position(4); // sfnt version
        // The count is read as unsigned 16-bit: & 0xFFFF turns a stored 65535, read back as -1,
        // into 65535.
        int tableCount = buffer.getShort() & 0xFFFF;
        buffer.position(12); // after searchRange, entrySelector, rangeShift
        long metaOffset = -1;
        // Each directory record is 16 bytes (tag, checksum, offset, length), and the loop stops at
        // the first meta tag.
        for (int i = 0; i < tableCount; i++) {
            int tag = buffer.getInt();
            buffer.getInt(); // checksum
            // Masking keeps offsets of 2^31 and above positive in the long.
            long offset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.getInt(); // length
            if (tag == META_TABLE_TAG) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset < 0) {
            throw new IOException("Cannot read metadata: the font has no meta table.");
        }
        // meta table: version, flags, reserved, dataMapsCount, then (tag, offset, length) maps;
        // the offsets count from the start of the meta table.
        buffer.position((int) metaOffset + 12);
        long mapCount = buffer.getInt() & 0xFFFFFFFFL;
        // Each map is 12 bytes. If no Emji tag is found, the loop falls through to the exception
        // below.
        for (long i = 0; i < mapCount; i++) {
            int tag = buffer.getInt();
            long offset = buffer.getInt() & 0xFFFFFFFFL;
            long length = buffer.getInt() & 0xFFFFFFFFL;
            if (tag == EMOJI_TAG) {
                ByteBuffer data = font.duplicate();
                // Map offsets count from the meta table, hence metaOffset + offset. Example: meta
                // at 1000 with a map at 40 of length 200 gives position 1040 and limit 1240.
                data.position((int) (metaOffset + offset));
                data.limit((int) (metaOffset + offset + length));
                // slice() makes position 0 the data start, and the byte order is set on the result
                // explicitly.
                return data.slice().order(ByteOrder.BIG_ENDIAN);
            }
        }
        throw new IOException("Cannot read metadata: no emoji entry in the meta table.");
    }
}
