/*
 * Detects an MPEG transport stream by peeking at the first byte of five packets in a row, without
 * consuming any input.
 */
package streams;

import java.io.IOException;

import extractor.ExtractorInput;
import extractor.StreamReader;

/**
 * Reads MPEG transport streams: fixed 188-byte packets, each starting with the sync byte 0x47.
 */
public final class PacketReader implements StreamReader {
    private static final int PACKET_SIZE = 188;
    private static final int SYNC_BYTE = 0x47;
    /** How many packets in a row must start with the sync byte. */
    private static final int PACKETS_TO_CHECK = 5;

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        byte[] data = new byte[PACKET_SIZE * PACKETS_TO_CHECK];
        // This needs 5 * 188 = 940 bytes; when they are not all available, the stream is rejected.
        if (!input.peekFully(data, 0, data.length, true)) {
            return false;
        }
        for (int i = 0; i < PACKETS_TO_CHECK; i++) {
            // Checks offsets 0, 188, 376, 564 and 752. The mask reads each byte as unsigned before
            // comparing.
            if ((data[i * PACKET_SIZE] & 0xFF) != SYNC_BYTE) {
                return false;
            }
        }
        return true;
    }
}
