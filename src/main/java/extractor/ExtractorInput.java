package extractor;

import java.io.IOException;

/** Media input an extractor reads from; peeked bytes are not consumed. */
public interface ExtractorInput {
    /**
     * Copies the next length bytes (after those already peeked) into target at offset. Returns
     * false only when allowEndOfInput is set and the input ended before any byte was read.
     */
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
