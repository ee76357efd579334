/*
 * Extends the status-and-path slice record with an error code, a file size, a slice id and a
 * module name, all set once here.
 */
package app.evlezo;

public final class ExtendedSliceInfo extends FileSliceBase {
    public final int errorCode;
    public final long fileSize;
    public final String sliceId;
    public final String moduleName;

    public ExtendedSliceInfo(int extractionStatus, String sliceFilePath, int newErrorCode, long newFileSize, String newSliceId, String newModuleName) {
       // The status and path go to the base class fields, so they are read from the superclass,
       // not from this class.
       super(extractionStatus, sliceFilePath);
        this.errorCode = newErrorCode;
        this.fileSize = newFileSize;
        this.sliceId = newSliceId;
        this.moduleName = newModuleName;
    }
}
