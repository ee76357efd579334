/*
 * An immutable snapshot of one split install session: its id, status and error code, download byte
 * counts, module names, languages, resolution intent and split file intents. Getters return the
 * stored values unchanged, and any of the list or intent fields may be null. Equality and hashing
 * cover all nine fields, and equals works against any SessionState through its getters.
 */
package splitinstall;

import android.app.PendingIntent;

import java.util.List;

public final class InstallSessionState extends SessionState {
    public final long bytesDownloaded;
    public final int errorCode;
    public final List languages;
    public final List moduleNames;
    public final PendingIntent resolutionIntent;
    public final int sessionId;
    public final List splitFileIntents;
    public final int status;
    public final long totalBytesToDownload;

    /**
     * List and intent references are stored as given, so the snapshot reflects later changes made
     * to those lists.
     */
    public InstallSessionState(int sessionId, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload, List moduleNames, List languages, PendingIntent resolutionIntent, List splitFileIntents) {
        this.sessionId = sessionId;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.moduleNames = moduleNames;
        this.languages = languages;
        this.resolutionIntent = resolutionIntent;
        this.splitFileIntents = splitFileIntents;
    }

    @Override // splitinstall.SessionState
    public final long getBytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override // splitinstall.SessionState
    public final int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Kept only because the SessionState contract still declares it as deprecated.
     */
    @Override // splitinstall.SessionState
    @Deprecated
    public final PendingIntent getResolutionIntent() {
        return this.resolutionIntent;
    }

    @Override // splitinstall.SessionState
    public final int getSessionId() {
        return this.sessionId;
    }

    @Override // splitinstall.SessionState
    public final int getStatus() {
        return this.status;
    }

    @Override
    public final boolean equals(Object obj) {
        List list;
        List list2;
        PendingIntent pendingIntent;
        List list3;
        if (obj == this) {
            return true;
        }
        // Matching on the SessionState type rather than this class lets an equal snapshot from
        // another implementation compare equal.
        if (obj instanceof SessionState) {
            SessionState other = (SessionState) obj;
            // Fields are compared in declaration order. A null list or intent matches only a null
            // from the other side, and non-null ones use their own equals.
            if (this.sessionId == other.getSessionId() && this.status == other.getStatus() && this.errorCode == other.getErrorCode() && this.bytesDownloaded == other.getBytesDownloaded() && this.totalBytesToDownload == other.getTotalBytesToDownload() && ((list = this.moduleNames) == null ? other.getModuleNames() == null : list.equals(other.getModuleNames())) && ((list2 = this.languages) == null ? other.getLanguages() == null : list2.equals(other.getLanguages())) && ((pendingIntent = this.resolutionIntent) == null ? other.getResolutionIntent() == null : pendingIntent.equals(other.getResolutionIntent())) && ((list3 = this.splitFileIntents) == null ? other.getSplitFileIntents() == null : list3.equals(other.getSplitFileIntents()))) {
                return true;
            }
        }
        return false;
    }

    @Override // splitinstall.SessionState
    public final long getTotalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override // splitinstall.SessionState
    public final List getLanguages() {
        return this.languages;
    }

    @Override // splitinstall.SessionState
    public final List getModuleNames() {
        return this.moduleNames;
    }

    @Override
    public final int hashCode() {
        long downloaded = this.bytesDownloaded;
        // Each field is XORed in after multiplying the running hash by 1000003. A long is folded
        // by XORing its high and low halves, for example 2^32 + 5 gives 1 ^ 5 = 4.
        int hash = ((((((this.sessionId ^ 1000003) * 1000003) ^ this.status) * 1000003) ^ this.errorCode) * 1000003) ^ ((int) (downloaded ^ (downloaded >>> 32)));
        long j = this.totalBytesToDownload;
        int i = (hash * 1000003) ^ ((int) (j ^ (j >>> 32)));
        List list = this.moduleNames;
        // A null field contributes 0, which keeps the hash consistent with equals treating null as
        // equal to null.
        int hashCode = (i * 1000003) ^ (list == null ? 0 : list.hashCode());
        List list2 = this.languages;
        int hashCode2 = (hashCode * 1000003) ^ (list2 == null ? 0 : list2.hashCode());
        PendingIntent pendingIntent = this.resolutionIntent;
        int hashCode3 = (hashCode2 * 1000003) ^ (pendingIntent == null ? 0 : pendingIntent.hashCode());
        List list3 = this.splitFileIntents;
        // The last field is XORed without a further multiplication.
        return hashCode3 ^ (list3 != null ? list3.hashCode() : 0);
    }

    @Override // splitinstall.SessionState
    public final List getSplitFileIntents() {
        return this.splitFileIntents;
    }

    @Override
    public final String toString() {
        // Null lists and the intent print as "null" through String.valueOf instead of throwing.
        String str = "SplitInstallSessionState{sessionId=" + this.sessionId + ", status=" + this.status + ", errorCode=" + this.errorCode + ", bytesDownloaded=" + this.bytesDownloaded + ", totalBytesToDownload=" + this.totalBytesToDownload + ", moduleNamesNullable=" + String.valueOf(this.moduleNames) + ", languagesNullable=" + String.valueOf(this.languages) + ", resolutionIntent=" + String.valueOf(this.resolutionIntent) + ", splitFileIntents=" + String.valueOf(this.splitFileIntents) + "}";
        return str;
    }
}
