/*
 * Holds an extraction status code and a slice file path, both final and set only by the
 * constructor.
 */
package app.evlezo;

public class FileSliceBase {
    public final int extractionStatus;
    public final String sliceFilePath;

    public FileSliceBase(int newExtractionStatus, String newSliceFilePath) {
        this.extractionStatus = newExtractionStatus;
        this.sliceFilePath = newSliceFilePath;
    }
}
