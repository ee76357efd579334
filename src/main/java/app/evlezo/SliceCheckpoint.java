/*
 * Immutable checkpoint of a slice extraction: status, file path, file offset, remaining bytes and
 * previous chunk number. The getters implement SliceCheckpointBase. equals, hashCode and toString
 * all cover the same five fields, so two checkpoints match only when every field matches.
 */
package app.evlezo;

public final class SliceCheckpoint extends SliceCheckpointBase {
    public final int fileExtractionStatus;
    public final String filePath;
    public final long fileOffset;
    public final long remainingBytes;
    public final int previousChunk;

    /**
     * Arguments come in the order status, previous chunk, offset, remaining, path, which differs
     * from the field order. Offset and remaining are both long, so swapping them still compiles.
     */
    public SliceCheckpoint(int extractionStatus, int newPreviousChunk, long newFileOffset, long newRemainingBytes, String newFilePath) {
        this.fileExtractionStatus = extractionStatus;
        this.filePath = newFilePath;
        this.fileOffset = newFileOffset;
        this.remainingBytes = newRemainingBytes;
        this.previousChunk = newPreviousChunk;
    }

    @Override
    public final int getFileExtractionStatus() {
        return this.fileExtractionStatus;
    }

    @Override
    public final int getPreviousChunk() {
        return this.previousChunk;
    }

    @Override
    public final long getFileOffset() {
        return this.fileOffset;
    }

    @Override
    public final long getRemainingBytes() {
        return this.remainingBytes;
    }

    @Override
    public final String getFilePath() {
        return this.filePath;
    }

    /**
     * Compares against any SliceCheckpointBase through its getters. The path check is null-safe,
     * so two null paths are equal. The status is checked first and the rest are joined with &&, so
     * the first difference stops the comparison.
     */
    public final boolean equals(Object o) {
        boolean result;
        SliceCheckpointBase currentThis;
        if (o == this) {
            return true;
        }
        if ((o instanceof SliceCheckpointBase)) {
            currentThis = (SliceCheckpointBase)o;
            if (this.fileExtractionStatus == currentThis.getFileExtractionStatus()) {
                String path = this.filePath;
                if ((path == null ? currentThis.getFilePath() == null : path.equals(currentThis.getFilePath()))
                        && this.fileOffset == currentThis.getFileOffset()
                        && this.remainingBytes == currentThis.getRemainingBytes()
                        && this.previousChunk == currentThis.getPreviousChunk()) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    public final int hashCode() {
        // Each field is xored into the running value, which is then multiplied by 1000003. The
        // status starts the chain: a status of 0 gives 0 ^ 1000003 = 1000003 before the multiply.
        int hashCode = (this.fileExtractionStatus ^ 1000003) * 1000003;
        String path = this.filePath;
        int pathHash;
        // A null path adds 0, matching the null-safe comparison in equals.
        if (path == null) {
            pathHash = 0;
        } else {
            pathHash = path.hashCode();
        }
        hashCode = (hashCode ^ pathHash) * 1000003;
        long offset = this.fileOffset;
        // Longs are folded by xoring their high and low halves; an offset of 4294967301
        // contributes 4.
        hashCode = (hashCode ^ (int)(offset ^ offset >>> 32)) * 1000003;

        long remaining = this.remainingBytes;

        // previousChunk is xored in after the final multiply and is not multiplied itself.
        return (hashCode ^ (int)(remaining ^ remaining >>> 32)) * 1000003 ^ this.previousChunk;
    }

    public final String toString() {
        // String.valueOf turns a null path into "null", so sizing the buffer cannot throw. The 157
        // is only a starting capacity.
        StringBuilder localStringBuilder = new StringBuilder(157 + String.valueOf(this.filePath).length());
        localStringBuilder.append("SliceCheckpoint{fileExtractionStatus=");
        localStringBuilder.append(this.fileExtractionStatus);
        localStringBuilder.append(", filePath=");
        localStringBuilder.append(this.filePath);
        localStringBuilder.append(", fileOffset=");
        localStringBuilder.append(this.fileOffset);
        localStringBuilder.append(", remainingBytes=");
        localStringBuilder.append(this.remainingBytes);
        localStringBuilder.append(", previousChunk=");
        localStringBuilder.append(this.previousChunk);
        localStringBuilder.append("}");
        return localStringBuilder.toString();
    }
}
