/*
 * Immutable description of one zip entry: name, size, compression method, a partial flag, an
 * end-of-archive flag and the header bytes. The getters implement ZipEntryBase. equals, hashCode
 * and toString cover all six values. The header array is stored and returned as the same
 * reference. Changing its contents after construction therefore changes the results of equals and
 * hashCode.
 */
package app.evlezo;

import java.util.Arrays;

public final class ZipEntryInfo extends ZipEntryBase {
    public final String entryName;
    public final long size;
    public final int compressionMethod;
    public final boolean isPartial;
    public final boolean isEndOfArchive;
    public final byte[] headerBytes;

    /**
     * isMarked becomes isPartial and isSpecialMarked becomes isEndOfArchive, in that order.
     */
    public ZipEntryInfo(String name, long size_1, int compressionMethod_1, boolean isMarked, boolean isSpecialMarked,
                 byte[] headerBytes_1) {
        this.entryName = name;
        this.size = size_1;
        this.compressionMethod = compressionMethod_1;
        this.isPartial = isMarked;
        this.isEndOfArchive = isSpecialMarked;
        this.headerBytes = headerBytes_1;
    }

    @Override
    public final int getCompressionMethod() {
        return this.compressionMethod;
    }

    @Override
    public final long getSize() {
        return this.size;
    }

    @Override
    public final String getName() {
        return this.entryName;
    }

    @Override
    public final boolean isEndOfArchive() {
        return this.isEndOfArchive;
    }

    @Override
    public final boolean isPartial() {
        return this.isPartial;
    }

    @Override
    public final byte[] getHeaderBytes() {
        return this.headerBytes;
    }

    /**
     * Accepts any ZipEntryBase and reads it through its getters. The two branches below differ
     * only in how the name is compared: a null name matches only another null name, and a non-null
     * name uses String.equals. After the name, the size, method, both flags and the header bytes
     * must all match.
     */
    public final boolean equals(Object o) {
        boolean result;
        ZipEntryBase currentThis;
        if (o == this) {
            return true;
        }

        if ((o instanceof ZipEntryBase)) {
            currentThis = (ZipEntryBase)o;

            if (this.entryName == null) {
                if (currentThis.getName() == null) {
                    if (this.size == currentThis.getSize()) {
                        if (this.compressionMethod == currentThis.getCompressionMethod()) {
                            if (this.isPartial == currentThis.isPartial()) {
                                if (this.isEndOfArchive == currentThis.isEndOfArchive()) {
                                    byte[] otherHeaderBytes;

                                    // Another ZipEntryInfo has its field read directly; any other
                                    // ZipEntryBase is read through getHeaderBytes.
                                    if ((currentThis instanceof ZipEntryInfo)) {
                                        otherHeaderBytes = ((ZipEntryInfo)currentThis).headerBytes;
                                    } else {
                                        otherHeaderBytes = currentThis.getHeaderBytes();
                                    }

                                    // Arrays.equals compares contents, not references, and treats
                                    // two null arrays as equal.
                                    if (Arrays.equals(this.headerBytes, otherHeaderBytes)) {
                                        result = true;
                                        return result;
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (this.entryName.equals(currentThis.getName())) {
                if (this.size == currentThis.getSize()) {
                    if (this.compressionMethod == currentThis.getCompressionMethod()) {
                        if (this.isPartial == currentThis.isPartial()) {
                            if (this.isEndOfArchive == currentThis.isEndOfArchive()) {
                                byte[] otherHeaderBytes;

                                if ((currentThis instanceof ZipEntryInfo)) {
                                    otherHeaderBytes = ((ZipEntryInfo)currentThis).headerBytes;
                                } else {
                                    otherHeaderBytes = currentThis.getHeaderBytes();
                                }

                                // Same content check as the null-name branch, so both branches
                                // decide equality the same way.
                                if (Arrays.equals(this.headerBytes, otherHeaderBytes)) {
                                    result = true;
                                    return result;
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any check in either branch fails.
            result = false;
            return result;
        }
        result = false;

        return result;
    }

    public final int hashCode() {
        int hashCode;
        // A null name contributes 0, consistent with equals treating two null names as equal.
        if (this.entryName == null) {
            hashCode = 0;
        }

        else {
            hashCode = this.entryName.hashCode();
        }
        int prime = 1000003;
        // With a null name, this step gives (0 ^ 1000003) * 1000003.
        hashCode = (hashCode ^ prime) * prime;
        long sizeValue = this.size;

        // The fields chain in order: size folded from 64 to 32 bits, then the method, then each
        // flag as 1231 for true or 1237 for false, with a multiply by 1000003 after each. The
        // header array's content hash is xored in last, outside the multiplies. Equal contents
        // therefore give equal hashes, in line with Arrays.equals in equals.
        return Arrays.hashCode(this.headerBytes) ^ ((((hashCode ^ (int)(sizeValue ^ sizeValue >>> 32)) * prime ^ this.compressionMethod) * prime ^ (true != this.isPartial ? 1237 : 1231)) * prime ^ (true != this.isEndOfArchive ? 1237 : 1231)) * prime;
    }

    public final String toString() {
        // Arrays.toString returns "null" for a null array, so the length used for sizing below is
        // always defined.
        String arrayToString = Arrays.toString(this.headerBytes);

        // String.valueOf keeps a null name from throwing. The 126 is only a starting capacity that
        // the builder grows past when needed.
        StringBuilder localStringBuilder = new StringBuilder(126 + (String.valueOf(this.entryName).length() + String.valueOf(arrayToString).length()));
        localStringBuilder.append("ZipEntry{name=").append(this.entryName).append(", size=");
        localStringBuilder.append(this.size);
        localStringBuilder.append(", compressionMethod=");
        localStringBuilder.append(this.compressionMethod);
        localStringBuilder.append(", isPartial=");
        localStringBuilder.append(this.isPartial);
        localStringBuilder.append(", isEndOfArchive=");
        localStringBuilder.append(this.isEndOfArchive);
        localStringBuilder.append(", headerBytes=");
        localStringBuilder.append(arrayToString);
        localStringBuilder.append("}");

        return localStringBuilder.toString();
    }
}
