package app.evlezo;

/**
 * What is known about one entry of an asset pack zip; ZipEntryInfo is the value implementation.
 */
public abstract class ZipEntryBase {

    /** The entry's file name. */
    public abstract String getName();

    /** The entry's uncompressed size in bytes. */
    public abstract long getSize();

    /** The zip compression method (0 stored, 8 deflated). */
    public abstract int getCompressionMethod();

    /** True when only part of the entry is in this slice. */
    public abstract boolean isPartial();

    /** True for the record that ends the archive. */
    public abstract boolean isEndOfArchive();

    /** The raw local header bytes of the entry. */
    public abstract byte[] getHeaderBytes();
}
