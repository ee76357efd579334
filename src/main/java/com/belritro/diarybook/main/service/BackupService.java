/*
 * Runs Drive backup and restore jobs as a bound, sticky Android service that shows a foreground
 * progress notification while a job runs. Clients bind to get a BackupBinder, hand it a
 * BackupHelper, then call startDelayed or startDelayedRestore. Both refuse to start while
 * backupManager is null or while backingUp or restoring is set. The work runs on the shared
 * TaskExecutor: the record list is downloaded there, then passed to an ActionRunner for a backup,
 * or to restoreDiaries, which filters it against the local diary database and queues a
 * RestoreTask.
 */
package com.belritro.diarybook.main.service;

import app.core.NotificationHelper;

import util.ResourceUtils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.main.MainActivityExtra;

import app.backup.BackupHelper;
import app.backup.BackupItemDiaryInfo;
import app.backup.BackupRecordModel;
import app.backup.DiaryDbModel;

import androidx.core.app.NotificationCompat;

import task.RestoreTask;

import je.Logger;

import executor.TaskExecutor;

import app.dispatch2.ActionRunner;

import app.tag.DiaryEntry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BackupService extends Service {
    /**
     * Percent shown by createProgressNotification, whose bar has a maximum of 100. It is volatile,
     * so a value written on one thread is seen by the thread that builds the notification.
     */
    public volatile int progress;
    /**
     * Created lazily by onBind or startDelayedRestore and then reused, so all clients and the
     * restore path share one binder.
     */
    public BackupBinder binder;
    /**
     * Null until a client calls BackupBinder.setBackupManager; while it is null, both start
     * methods and restoreDiaries return false.
     */
    public BackupHelper backupManager;

    public boolean backingUp = false;
    public boolean restoring = false;
    /**
     * Set by restoreDiaries once a RestoreTask is queued. It tells the finally block in
     * startDelayedRestore to leave restoring set for that task.
     */
    private boolean restoreQueued = false;

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the start
        // intent is not read here.
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        if (binder == null) {
            binder = new BackupBinder(this);
        }
        return binder;

    }

    @Override
    public final boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Notification channels exist only from Android 8.0 (API 26). Both builders post to
        // "backup_diary_channel_01", so that must be the id this channel carries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(NotificationHelper.createBackupChannel());
            }
        }
    }

    public static final class BackupBinder extends Binder {
        /**
         * Weak, so a client holding the binder does not keep the service in memory. Each method
         * dereferences get() with no null check, so the binder may only be used while the service
         * is alive.
         */
        public final WeakReference<BackupService> serviceRef;

        /** The same reference as serviceRef, under the name the Drive screen uses. */
        public final WeakReference<BackupService> backupService;

        public BackupBinder(BackupService backupService) {
            serviceRef = new WeakReference<>(backupService);
            this.backupService = serviceRef;
        }

        /** Hands the service the Drive backup manager of the signed-in account. */
        public final void setBackupManager(BackupHelper helper) {
            serviceRef.get().backupManager = helper;
        }

        public final boolean isBackingUp() {
            return serviceRef.get().backingUp;
        }

        public final boolean isRestoring() {
            return serviceRef.get().restoring;
        }

        /**
         * Returns false when no backup manager is set or the local diary list is null. Otherwise
         * it returns true, even when every record is already present and nothing is queued. It
         * does not check backingUp or restoring itself.
         */
        public final boolean restoreDiaries(List<BackupRecordModel> restoreDiaryList) {
            BackupService service = serviceRef.get();
            if (service.backupManager != null) {
                DiaryDbModel diaryDbModel = DiaryDbModel.Companion.getAllDiary();
                if (diaryDbModel.getDiaryList() == null) {
                    Logger.getInstance().log("BackupService restoreDiary diary list is empty");
                } else {
                    List<BackupRecordModel> list = new ArrayList<>();

                    // find need restore diaries
                    for (BackupRecordModel model : restoreDiaryList) {
                        if (model != null && model.getDiaryInfoList() != null) {

                            // Counts the leading infos whose diary id is already stored here,
                            // stopping at the first missing one. For infos with ids 3, 7 and 9,
                            // where only 3 and 9 exist locally, the count is 1.
                            int restoreNum = 0;
                            for (BackupItemDiaryInfo diaryInfo : model.getDiaryInfoList()) {
                                boolean exists = false;
                                // Scans every local diary for each info, so the cost grows with
                                // the number of infos times the number of stored diaries.
                                for (DiaryEntry diaryEntry : diaryDbModel.getDiaryList()) {
                                    if (diaryEntry.getId() == diaryInfo.getDiaryId()) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (exists) {
                                    restoreNum++;
                                } else {
                                    break;
                                }
                            }

                            // == not equal, restore it
                            if (model.getDiaryInfoList().size() == 0 ||
                                restoreNum != model.getDiaryInfoList().size()) {
                                list.add(model);
                            }
                        }
                    }

                    // all diaries exists, no need restore
                    if (list.size() == 0) {
                        Logger.getInstance().log("BackupService restoreDiary restore diary list is empty");
                        return true;
                    }

                    // The flag and progress are set before the task is queued, so the notification
                    // starts at 0% and start calls are refused in the meantime.
                    service.restoring = true;
                    service.progress = 0;
                    // The service's hashCode is the notification id, the same id startDelayed
                    // uses, so backup and restore share one foreground notification.
                    service.startForeground(service.hashCode(),
                            service.createProgressNotification(false));

                    TaskExecutor taskExecutor = TaskExecutor.getInstance();
                    // Set before execute so that, when this runs inside startDelayedRestore, its
                    // finally block sees the flag and keeps restoring true.
                    service.restoreQueued = true;
                    taskExecutor.execute(new RestoreTask(10, service, list));

                    return true;
                }
            }
            return false;
        }

    }

    public static final int STATE_IDLE = 0;

    /**
     * Starts a Drive backup on the shared executor: the remote record list is downloaded there and
     * the upload runs as the service's backup task (foreground progress notification, saved time
     * on success). Returns false when no backup manager is set or a job is already running.
     */
    public final boolean startDelayed() {
        final BackupHelper helper = backupManager;
        // Checks both flags, so a backup cannot start while a restore or another backup is
        // running.
        if (helper == null || backingUp || restoring) {
            return false;
        }
        backingUp = true;
        progress = 0;
        startForeground(hashCode(), createProgressNotification(true));
        TaskExecutor.getInstance().execute(() -> {
            // The download runs on the executor thread, not the caller's thread, and the runner's
            // run() then executes inline on that same thread.
            List<BackupRecordModel> records = helper.getDriveHelper().downloadRecords();
            new ActionRunner(14, BackupService.this, records).run();
        });
        return true;
    }

    /**
     * Starts a Drive restore: the remote record list is downloaded on the shared executor and the
     * records whose diaries are missing here are restored through {@link BackupBinder#restoreDiaries}.
     * Returns false when no backup manager is set or a job is already running.
     */
    public final boolean startDelayedRestore() {
        final BackupHelper helper = backupManager;
        if (helper == null || backingUp || restoring) {
            return false;
        }
        // restoreDiaries lives on the binder, so a binder is created here when the service was
        // started but never bound.
        if (binder == null) {
            binder = new BackupBinder(this);
        }
        final BackupBinder target = binder;
        // Set on the calling thread before queuing, so concurrent start calls are refused while
        // the download runs.
        restoring = true;
        TaskExecutor.getInstance().execute(() -> {
            // Reset at the start of each run, so a value left over from an earlier restore cannot
            // keep restoring set.
            restoreQueued = false;
            try {
                List<BackupRecordModel> records = helper.getDriveHelper().downloadRecords();
                if (!target.restoreDiaries(records)) {
                    Logger.getInstance().log("BackupService startDelayedRestore restore not started");
                }
            } finally {
                // Runs even when the download throws. Restoring is cleared unless a RestoreTask
                // was queued, for example when restoreDiaries returned false or found nothing to
                // restore.
                if (!restoreQueued) {
                    restoring = false;
                }
            }
        });
        return true;
    }

    /**
     * Builds a status notification with no progress bar; isBackup chooses between two pairs of
     * title and text strings.
     */
    public final Notification createNotification(boolean isBackup) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Tapping opens MainActivity with CLEAR_TOP and the extra from
        // putMainActivityExtraGotoBackup set to true. FLAG_IMMUTABLE is required on Android 12 and
        // later. Request code 0 with FLAG_UPDATE_CURRENT makes both builders share and refresh one
        // PendingIntent.
        PendingIntent mainPendingIntent = PendingIntent.getActivity(this, 0,
                MainActivityExtra.putMainActivityExtraGotoBackup(intent, true),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "backup_diary_channel_01");

        // small icon
        builder.setSmallIcon(ResourceUtils.getResourceId("ic_notify_icon"));
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                ResourceUtils.getResourceId("ic_launcher")));
        builder.setAutoCancel(false);
        builder.setOngoing(false);
        builder.setShowWhen(false);
        builder.setContentTitle(getString(isBackup ? R.string.ap : R.string.p2));
        builder.setContentText(getString(isBackup ? R.string.aq : R.string.p6));
        // A null sound keeps it silent. The priority 1 that follows is PRIORITY_HIGH, which only
        // takes effect before Android 8.0; from then on the channel's importance decides.
        builder.setSound(null);
        // priority
        builder.setPriority(1);
        builder.setContentIntent(mainPendingIntent);
        return builder.build();
    }

    /**
     * Builds the foreground notification from the current progress. It is a snapshot, so showing a
     * new percentage means building it again and posting it under the same id.
     */
    public final Notification createProgressNotification(boolean isBackup) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent mainPendingIntent = PendingIntent.getActivity(this, 0,
                MainActivityExtra.putMainActivityExtraGotoBackup(intent, true),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "backup_diary_channel_01");

        // small icon
        builder.setSmallIcon(ResourceUtils.getResourceId("ic_notify_icon"));
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                ResourceUtils.getResourceId("ic_launcher")));
        builder.setAutoCancel(false);
        builder.setOngoing(false);
        builder.setShowWhen(false);
        // The title is the job label followed by the percent; progress 42, for example, gives the
        // label plus "...42%".
        builder.setContentTitle(getString(isBackup ? R.string.ap : R.string.p2) + "..." + progress + "%");
        // progress: max, current, not indeterminate
        int currentProgress = progress;
        // A determinate bar out of 100, so progress is read as a percentage.
        builder.setProgress(100, currentProgress, false);
        // Silent, and the priority 0 that follows is PRIORITY_DEFAULT, one step below the priority
        // in createNotification.
        builder.setSound(null);
        // priority
        builder.setPriority(0);
        builder.setContentIntent(mainPendingIntent);
        return builder.build();
    }
}
