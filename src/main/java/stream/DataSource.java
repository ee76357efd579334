package stream;

import java.io.Closeable;
import java.io.IOException;

/** A source of bytes, read in order; close releases it. */
public interface DataSource extends Closeable {
    /**
     * Reads up to length bytes into target at offset; returns how many were read, or -1 at the
     * end of the data.
     */
    int read(byte[] target, int offset, int length) throws IOException;
}
