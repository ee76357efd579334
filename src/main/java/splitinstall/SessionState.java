/*
 * A read-only view of one split install session. The id, status and error code are ints, download
 * progress is two byte counts, and module names, languages and split file intents are raw lists.
 */
package splitinstall;

import android.app.PendingIntent;

import java.util.List;

/**
 * The state of one split install session as the service reports it; InstallSessionState is the
 * value implementation. The lists and the resolution intent may be null.
 */
public abstract class SessionState {
    public abstract int getSessionId();

    public abstract int getStatus();

    public abstract int getErrorCode();

    public abstract long getBytesDownloaded();

    public abstract long getTotalBytesToDownload();

    public abstract List getModuleNames();

    public abstract List getLanguages();

    /** Where the user can confirm the install, when the service asks for that. */
    @Deprecated
    public abstract PendingIntent getResolutionIntent();

    public abstract List getSplitFileIntents();
}
