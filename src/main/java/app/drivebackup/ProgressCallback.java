/*
 * Receives each progress update as a double through onProgress.
 */
package app.drivebackup;

public interface ProgressCallback {
    void onProgress(double progress);
}
