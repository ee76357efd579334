/*
 * Runs a Drive restore for a BackupService on whatever thread executes it. For each record it
 * downloads the backup zip into the cache directory and restores it through BackupFileHelper. It
 * then updates the service's progress and foreground notification. A failed download is reported
 * and skipped. At the end it clears the service's restoring flag, leaves the foreground and posts
 * the completion notification.
 */
package task;

import android.app.NotificationManager;
import android.content.Context;

import com.belritro.diarybook.main.service.BackupService;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import app.backup.BackupFileHelper;
import app.backup.BackupHelper;
import app.backup.BackupRecordModel;
import je.Logger;

/**
 * A restore job, picked by kind. Kind 10 (target the BackupService, argument the list of
 * BackupRecordModel to restore): each record's zip is downloaded from Drive and restored in turn,
 * the foreground notification shows the progress, and at the end the service leaves the
 * foreground and posts its completion notification.
 */
public final class RestoreTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public RestoreTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Only kind 10 is handled; any other kind throws IllegalStateException.
        if (kind != 10) {
            throw new IllegalStateException("No restore job of kind " + kind);
        }
        // These casts are unchecked. target must be a BackupService and argument a List of
        // BackupRecordModel, or a ClassCastException is thrown.
        restoreFromDrive((BackupService) target, (List<BackupRecordModel>) argument);
    }

    private static void restoreFromDrive(BackupService service, List<BackupRecordModel> records) {
        BackupHelper helper = service.backupManager;
        int restored = 0;
        // A null backupManager skips every record, but the finishing steps after the loop still
        // run.
        for (int i = 0; i < records.size() && helper != null; i++) {
            BackupRecordModel record = records.get(i);
            // The file is named by the Drive file id, so each record gets its own cache file and a
            // rerun overwrites it.
            File zip = new File(service.getCacheDir(), "restore_" + record.getBackupFileId() + ".zip");
            try (OutputStream out = new FileOutputStream(zip)) {
                helper.getDriveHelper().drive.files().get(record.getBackupFileId())
                        .executeMediaAndDownloadTo(out);
            } catch (IOException e) {
                ExceptionReport.reportException(e);
                Logger.getInstance().log("RestoreTask download failed " + e.getMessage());
                // A partly written zip is removed before moving on, and progress is not updated
                // for a failed download.
                zip.delete();
                continue;
            }
            // The zip is deleted by the restore once it has been read.
            if (BackupFileHelper.INSTANCE.restoreDiary(zip, true)) {
                restored++;
            }
            // Progress counts position, not successes. After the second of four records it is 100
            // * 2 / 4 = 50, even if that restore failed; one record of three gives 33.3, which
            // becomes 33.
            service.progress = (int) (100f * (i + 1) / records.size());
            // Posting again with the same id replaces the notification instead of adding another.
            service.startForeground(service.hashCode(), service.createProgressNotification(false));
        }
        Logger.getInstance().log("RestoreTask restored " + restored + " of " + records.size());
        service.restoring = false;
        // Passing true also removes the progress notification, so the completion notice below
        // appears on its own.
        service.stopForeground(true);
        NotificationManager manager =
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(service.hashCode(), service.createNotification(false));
        }
    }
}
