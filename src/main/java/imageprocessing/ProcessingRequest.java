/*
 * An immutable value that holds the capture ids and output settings, with a read-only list and a
 * readable toString.
 */
package imageprocessing;

import java.util.Collections;
import java.util.List;

/** One request to process captured images: the capture ids it waits for, and its output settings. */
public final class ProcessingRequest {
    public final List<Integer> captureIds;
    public final int jpegQuality;
    public final int rotationDegrees;

    public ProcessingRequest(List<Integer> captureIds, int jpegQuality, int rotationDegrees) {
        // A null list fails at construction instead of later.
        if (captureIds == null) {
            throw new NullPointerException("Null captureIds");
        }
        // A read-only view. The request cannot change the list, but the caller's list still backs
        // it.
        this.captureIds = Collections.unmodifiableList(captureIds);
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
    }

    public List<Integer> getCaptureIds() {
        return captureIds;
    }

    @Override
    public String toString() {
        // For example: ProcessingRequest{captureIds=[1, 2], jpegQuality=95, rotationDegrees=90}.
        return "ProcessingRequest{captureIds=" + captureIds + ", jpegQuality=" + jpegQuality
                + ", rotationDegrees=" + rotationDegrees + "}";
    }
}
