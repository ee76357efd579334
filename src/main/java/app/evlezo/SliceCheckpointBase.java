package app.evlezo;

/**
 * Where the extraction of an asset pack slice stopped; SliceCheckpoint is the value
 * implementation.
 */
public abstract class SliceCheckpointBase {

    /** The extraction status of the file being written. */
    public abstract int getFileExtractionStatus();

    /** The index of the last chunk that was fully read. */
    public abstract int getPreviousChunk();

    /** How far into the file extraction got, in bytes. */
    public abstract long getFileOffset();

    /** Bytes of the file still to be extracted. */
    public abstract long getRemainingBytes();

    /** The path of the file being extracted. */
    public abstract String getFilePath();
}
