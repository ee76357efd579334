/*
 * Turns the progress of the file being processed into an overall percentage on the service, and
 * re-posts its foreground notification on every callback.
 */
package app.backup3;

import com.belritro.diarybook.main.service.BackupService;

import app.drivebackup.ProgressCallback;

import java.util.List;

public final class BackupProgressListener implements ProgressCallback {
    public final BackupService service;
    public final List files;
    public final int fileIndex;

    public BackupProgressListener(BackupService service, List files, int fileIndex) {
        this.service = service;
        this.files = files;
        this.fileIndex = fileIndex;
    }

    /**
     * Example: with 4 files, fileIndex 2 and progress 0.5, the result is (int)(25*2)=50 plus
     * (int)(0.5*25)=12, giving 62.
     */
    @Override
    public void onProgress(double progress) {
        // Overall percentage: the files already done plus the share of the current one.
        service.progress = (int) (100.0F / files.size() * fileIndex) + (int) (progress * (100.0F / files.size()));
        service.startForeground(service.hashCode(), service.createProgressNotification(false));
    }
}
