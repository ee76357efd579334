package stream;

import java.io.IOException;

/** A destination for bytes. */
public interface DataSink {
    /** Writes length bytes of bytes, starting at offset. */
    void write(int offset, byte[] bytes, int length) throws IOException;
}
