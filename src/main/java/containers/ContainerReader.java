/*
 * Detects EBML-based container files by peeking at their first four bytes.
 */
package containers;

import java.io.IOException;

import extractor.ExtractorInput;
import extractor.StreamReader;

/** Reads EBML containers (Matroska, WebM), recognised by their four-byte header id. */
public final class ContainerReader implements StreamReader {
    /** The EBML header element id, 0x1A45DFA3. */
    private static final int EBML_ID = 0x1A45DFA3;

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        byte[] header = new byte[4];
        // Peeking leaves the read position where it was; an input shorter than four bytes is not
        // taken as an EBML file.
        if (!input.peekFully(header, 0, 4, true)) {
            return false;
        }
        // Assembles the four bytes big-endian; masking with 0xFF stops sign extension, e.g. byte
        // 0xA3 read as -93 would otherwise set the upper bits.
        int id = ((header[0] & 0xFF) << 24) | ((header[1] & 0xFF) << 16)
                | ((header[2] & 0xFF) << 8) | (header[3] & 0xFF);
        return id == EBML_ID;
    }
}
