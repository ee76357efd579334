/*
 * Receives a download's files one call at a time, each with its DownloadInfo.
 */
package downloads;

import java.io.File;

/** Called for each file of a download; isLast is true for the final one. */
public interface FileCallback {
    void onFile(DownloadInfo packInfo, File file, boolean isLast);
}
