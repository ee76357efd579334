package extractor;

import java.io.IOException;

/** Extracts media samples from one container format. */
public interface StreamReader {
    /** Whether the input looks like this reader's format; only peeks at the input. */
    boolean sniff(ExtractorInput input) throws IOException;
}
