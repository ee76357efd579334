/*
 * Drives the diary app's backup features end to end under Robolectric. Diaries are saved straight
 * through the Room DAO, screens are reached from the launch screen by clicking views, and the
 * results are checked in the database, on disk, in toasts, in dialogs and in notifications. Each
 * test first clears the database and resets the data-store keys it depends on, because both
 * outlive a test in one JVM. Background backup, restore and list work is awaited with waitFor,
 * which alternately drains the main looper and sleeps. Shared helpers open the backup screens, lay
 * out list rows, pick items from a row's popup menu and press a dialog's confirm button.
 */
package com.belritro.diary.journal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.BackupRecordModel;
import app.datastore.DataStoreCore;
import app.tag.DiaryEntry;
import app.tag.DiaryMedia;
import app.tag.DiaryWithMedia;
import com.belritro.diary.launch.LaunchActivity;
import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity;
import com.belritro.diarybook.main.ui.backupAndRestore.NativeBackupFileActivity;
import com.belritro.diarybook.main.ui.backupAndRestore.RestoreListActivity;
import com.belritro.diarybook.main.ui.dialog.BackupReminderIntervalDialog;
import com.belritro.diarybook.main.service.BackupService;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;
import diary.db.ServiceLocator;
import diary.model.BackupFileItem;
import login.GoogleLoginManager;
import standin.drive.DriveStandInServer;
import standin.signin.GoogleSignInStandIn;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import util.storage.StorageKt;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * More → backup → "backup to phone": with two diaries (one holding a picture) a backup file is
 * written to the public Downloads folder and listed; after both diaries (and the picture file) are
 * deleted, restoring that file brings both back with the picture; a second backup file made on the open screen
 * is listed too; deleting one backup file removes it from disk and from the list, the other stays; a picked file that is not a backup fails to restore (toast
 * R.string.p6) and changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LocalBackupTest {

    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==",
            Base64.DEFAULT);

    @Test
    public void backsUpRestoresAndDeletesLocalBackupFile() throws Exception {
        // The database and the data store outlive a test in this JVM: start as a new user.
        Thread clear = new Thread(() -> ServiceLocator.getInstance().getDb().clearAllTables());
        // The clear runs on its own thread because Room rejects clearAllTables on the main thread;
        // join makes sure the tables are empty before any diary is saved.
        clear.start();
        clear.join();
        // Empties the value under "backup_files" so nothing stored by an earlier run carries over
        // into the list, whose size checks below count from zero.
        DataStoreCore.getInstance().putString("backup_files", "");
        // A device's shared storage is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The backup screen is expected to write here; the parent-folder check below compares
        // against this path.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File[] old = downloads.listFiles();
        // Old files with the backup suffix are removed, so only files made in this run are on
        // disk.
        if (old != null) for (File f : old) if (f.getName().endsWith(".dbf.dz")) f.delete();

        // Two diaries; the first holds a picture stored as the editor stores one: a file in the
        // app's image folder, referred to by the media row's local path.
        long now = System.currentTimeMillis();
        // The millisecond time in the name keeps it distinct from pictures left by earlier runs in
        // the same data folder.
        File picture = new File(StorageKt.getDataDir(1), "CMP_" + now + ".png");
        Files.write(picture.toPath(), PNG);
        // The media row stores the picture's name, byte length and absolute path; the restore
        // check later compares this path and the file's bytes.
        DiaryMedia media = DiaryMedia.createImage(0, 0, 1, 1, picture.length(), picture.getName(),
                picture.getPath(), "content://media/external/images/media/7");
        // Saved one hour (3,600,000 ms) before now, against two hours for the next diary, so the
        // newest-first listing puts Lake at index 0.
        DiaryEntry withPicture = save(now - 60 * 60 * 1000, "Lake", "The lake at dawn", media);
        DiaryEntry plain = save(now - 2 * 60 * 60 * 1000, "Market", "Bought apples");

        // Walks launch → main → backup → backup-to-phone and returns the built local backup
        // screen.
        NativeBackupFileActivity backup = openLocalBackupScreen();

        // Create a backup file: it lands in the public Downloads folder and the list shows it.
        backup.findViewById(R.id.gt).performClick();
        // The file is written in the background, so the test polls the view model until it lists
        // one item.
        waitFor(() -> listed(backup).size() == 1);
        BackupFileItem item = listed(backup).get(0);
        File backupFile = new File(item.getFilePath());
        assertEquals(downloads.getAbsolutePath(), backupFile.getParentFile().getAbsolutePath());
        // The 14 digits give second precision, which is why the second backup below waits over a
        // second.
        assertTrue(backupFile.getName(), backupFile.getName().matches("diary_backup_file_\\d{14}\\.dbf\\.dz"));
        assertTrue("backup file not written", backupFile.isFile() && backupFile.length() > 0);
        // Checks the laid-out row, not only the view model, so the adapter has bound the item.
        assertEquals(backupFile.getName(), shownName(backup, 0));

        // A second backup file (names have second precision) on the open screen: both rows show.
        Thread.sleep(1100);
        backup.findViewById(R.id.gt).performClick();
        waitFor(() -> listed(backup).size() == 2);
        // Each listed item must appear in the row at the same position, in the same order.
        for (int i = 0; i < 2; i++) {
            assertEquals(new File(listed(backup).get(i).getFilePath()).getName(), shownName(backup, i));
        }

        // Delete both diaries and the picture file, as deleting a diary does.
        for (DiaryWithMedia d : allDiaries()) {
            // The DAO method is a Kotlin suspend function, so it is called through runBlocking
            // with the continuation passed in.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                    ServiceLocator.getInstance().getDb().diaryDao().deleteDiaryWithMedia(d, cont));
        }
        // Asserting the delete proves the picture existed and leaves the restore to recreate it.
        assertTrue(picture.delete());
        assertEquals(0, allDiaries().size());

        // Restore the backup file from its row menu: both diaries come back, with the picture.
        ShadowToast.reset();
        // Menu item 0 of row 0: restore.
        chooseInRowMenu(backup, 0);
        confirm(backup);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // Success is shown as the R.string.p8 toast.
        assertEquals(backup.getString(R.string.p8), ShadowToast.getTextOfLatestToast());
        List<DiaryWithMedia> restored = allDiaries();
        assertEquals(2, restored.size());
        // Index 0 is Lake because allDiaries lists newest first and Lake is the more recent diary.
        DiaryWithMedia lake = restored.get(0);
        assertEquals(withPicture.getTitle(), lake.getDiary().getTitle());
        assertEquals(withPicture.getContent(), lake.getDiary().getContent());
        assertEquals(plain.getTitle(), restored.get(1).getDiary().getTitle());
        assertEquals(plain.getContent(), restored.get(1).getDiary().getContent());
        assertEquals(0, restored.get(1).getMediaList().size());
        assertEquals(1, lake.getMediaList().size());
        DiaryMedia back = lake.getMediaList().get(0);
        // The restored media row keeps the original path, and the file must be back at that path
        // with the same bytes.
        assertEquals(picture.getPath(), back.getPath());
        assertTrue("picture not restored", picture.isFile());
        assertArrayEquals(PNG, Files.readAllBytes(picture.toPath()));

        // Delete the first row's backup file from its row menu: gone from disk and from the list,
        // the other one stays.
        File deleted = new File(listed(backup).get(0).getFilePath());
        File kept = new File(listed(backup).get(1).getFilePath());
        // Menu item 1 (delete) on row 0, so the file in deleted is removed and kept remains.
        chooseInRowMenu(backup, 1);
        confirm(backup);
        waitFor(() -> listed(backup).size() == 1);
        assertFalse(deleted.exists());
        assertTrue(kept.isFile());
        RecyclerView list = backup.findViewById(R.id.backup_files_recycler_view);
        // The adapter must also shrink, not just the view model's list.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(kept.getName(), shownName(backup, 0));

        // Pick a file that is not a backup: restoring it fails and changes nothing.
        backup.findViewById(R.id.a1v).performClick();
        // The a1v button must start an ACTION_GET_CONTENT picker; its intent is reused to deliver
        // the result.
        Intent pick = shadowOf(backup).getNextStartedActivity();
        assertNotNull("the select button opened no picker", pick);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri notBackup = Uri.parse("content://com.example.files/notes.txt");
        // The shadow content resolver answers reads of this URI with these plain-text bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(
                notBackup, new ByteArrayInputStream("just some notes".getBytes("UTF-8")));
        ShadowToast.reset();
        // Delivers the picked URI as if the user chose it in the picker.
        shadowOf(backup).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(notBackup));
        // A confirm dialog must appear before the restore runs.
        waitFor(() -> dialog(backup) != null);
        confirm(backup);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A failed restore is reported with the R.string.p6 toast.
        assertEquals(backup.getString(R.string.p6), ShadowToast.getTextOfLatestToast());
        // Still the two diaries restored earlier: the bad file added and removed nothing.
        assertEquals(2, allDiaries().size());
    }

    /**
     * More → backup: the reminder interval row opens the interval dialog, the picked interval is
     * kept and shown; after a Google Drive backup (to the Drive stand-in) the toolbar menu opens the
     * restore list, which lists the backup record; after both diaries are deleted, ticking the
     * record and pressing the menu action restores both.
     */
    @Test
    public void remindsIntervalAndRestoresFromTheRestoreList() throws Exception {
        // Same off-main-thread clear as in the first test.
        Thread clear = new Thread(() -> ServiceLocator.getInstance().getDb().clearAllTables());
        clear.start();
        clear.join();
        // Stores 3 under the interval key; in the dialog the checked radio id is 103 for 3 days
        // and 105 for 5, as asserted below.
        DataStoreCore.getInstance().putInt(3, "backup_reminder_intervals_days");
        // Zero here lets the check after the Drive backup prove the backup set a new time.
        DataStoreCore.getInstance().putLong("pre_backup_time", 0L);
        // An empty saved account and a sign-out make the screen start signed out, so tapping the
        // login row starts a sign-in.
        DataStoreCore.getInstance().putString("user_google_email", "");
        GoogleSignInStandIn.signOut(RuntimeEnvironment.getApplication());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Starts a local Drive server and points GoogleLoginManager at it; the finally block
        // clears the property and stops the server so later tests do not reach it.
        DriveStandInServer drive = DriveStandInServer.start();
        System.setProperty(GoogleLoginManager.DRIVE_ROOT_URL_PROPERTY, drive.getRootUrl());
        try {
            long now = System.currentTimeMillis();
            DiaryEntry lake = save(now - 60 * 60 * 1000, "Lake", "The lake at dawn");
            DiaryEntry market = save(now - 2 * 60 * 60 * 1000, "Market", "Bought apples");
            GoogleDriverBackupActivity backup = openBackupScreen();

            // The interval row opens the dialog with the default (3 days) chosen; picking 5 keeps it.
            backup.findViewById(R.id.du).performClick();
            // Draining the looper lets the dialog fragment be added before it is searched for.
            shadowOf(Looper.getMainLooper()).idle();
            BackupReminderIntervalDialog interval = null;
            // If several instances are listed, the last added one is kept.
            for (Fragment f : backup.getSupportFragmentManager().getFragments()) {
                if (f instanceof BackupReminderIntervalDialog && f.isAdded()) interval = (BackupReminderIntervalDialog) f;
            }
            assertNotNull("no interval dialog", interval);
            // The dialog offers eight interval choices.
            assertEquals(8, interval.mRadioGroup.getChildCount());
            assertEquals(103, interval.mRadioGroup.getCheckedRadioButtonId());
            RadioButton fiveDays = interval.mRadioGroup.findViewById(105);
            assertEquals(String.format(backup.getString(R.string.backup_interval_days), 5),
                    fiveDays.getText().toString());
            fiveDays.performClick();
            interval.binding.confirmButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Confirming dismisses the dialog.
            assertFalse(interval.isAdded());
            // The choice is stored: the read returns 5, not the default 3.
            assertEquals(5, DataStoreCore.getInstance().getInt(3, "backup_reminder_intervals_days"));
            // The backup screen shows the new interval through R.string.kf formatted with 5.
            assertEquals(String.format(backup.getString(R.string.kf), 5),
                    backup.getBinding().backupReminderIntervalsDays.getText().toString());

            // Sign in and back up to Drive.
            backup.getBinding().loginInfoLayout.performClick();
            // Tapping the login row first shows a confirm dialog; only after confirming is sign-in
            // started.
            confirm(backup);
            ShadowActivity.IntentForResult signIn = shadowOf(backup).getNextStartedActivityForResult();
            assertNotNull("sign-in was not started", signIn);
            // The result intent is built by GoogleSignInStandIn.signIn for the screen to read the
            // account from.
            shadowOf(backup).receiveResult(signIn.intent, Activity.RESULT_OK,
                    GoogleSignInStandIn.signIn(backup, "ada.reader@example.com", "Ada Reader"));
            // Both the Drive client and the backup manager must be ready before the backup row is
            // tapped.
            waitFor(() -> backup.mGoogleLoginManager.isDriveReady() && backup.backupManager != null);
            ShadowToast.reset();
            backup.getBinding().backupLayout.performClick();
            confirm(backup);
            // Done when the bound service reports no backup running and a toast has been shown.
            waitFor(() -> !backup.backupServiceBinder.isBackingUp() && ShadowToast.getLatestToast() != null);
            // A successful Drive backup is reported with R.string.b0.
            assertEquals(backup.getString(R.string.b0), ShadowToast.getTextOfLatestToast());
            assertTrue(DataStoreCore.getInstance().getLong("pre_backup_time", 0L) > 0);

            // The toolbar menu opens the restore list, which lists the one backup record.
            Toolbar bar = backup.getToolbar();
            // The toolbar's first menu item leads to the restore list.
            assertTrue(bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0));
            Intent restoreIntent = shadowOf(backup).getNextStartedActivity();
            assertNotNull("the menu opened nothing", restoreIntent);
            assertEquals(RestoreListActivity.class.getName(), restoreIntent.getComponent().getClassName());
            // Robolectric does not start the activity itself, so the restore screen is built from
            // the captured intent.
            RestoreListActivity restore =
                    Robolectric.buildActivity(RestoreListActivity.class, restoreIntent).setup().get();
            // Records load in the background, so the adapter data is polled.
            waitFor(() -> restore.mAdapter.data.size() == 1);
            BackupRecordModel record = (BackupRecordModel) restore.mAdapter.data.get(0);
            assertEquals(2, record.getBackupDiaryCount());
            RecyclerView list = restore.findViewById(R.id.recycler_view);
            // 720 px wide and at most 1440 px high is the 360dp × 720dp xhdpi screen at density 2;
            // without measure and layout the RecyclerView creates no view holders and lookup
            // returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            assertNotNull("record row not shown", holder);
            // The row text begins with R.string.dx formatted with the count "2" and an empty
            // second argument.
            assertTrue(((TextView) holder.itemView.findViewById(R.id.ps)).getText().toString()
                    .startsWith(String.format(restore.getString(R.string.dx), "2", "")));

            // Both diaries deleted here; tick the record and restore it from the menu.
            for (DiaryWithMedia d : allDiaries()) {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                        ServiceLocator.getInstance().getDb().diaryDao().deleteDiaryWithMedia(d, cont));
            }
            assertEquals(0, allDiaries().size());
            // Tapping the row ticks the record; the menu action below restores ticked records.
            holder.itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(record.isChecked());
            Toolbar restoreBar = restore.getToolbar();
            assertTrue(restoreBar.getMenu().performIdentifierAction(restoreBar.getMenu().getItem(0).getItemId(), 0));
            // BooleanSupplier cannot throw checked exceptions, so the DAO call's Exception is
            // rethrown unchecked.
            waitFor(() -> {
                try {
                    return allDiaries().size() == 2;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            List<DiaryWithMedia> restored = allDiaries();
            // Newest first again: Lake, then Market.
            assertEquals(lake.getTitle(), restored.get(0).getDiary().getTitle());
            assertEquals(lake.getContent(), restored.get(0).getDiary().getContent());
            assertEquals(market.getTitle(), restored.get(1).getDiary().getTitle());
            assertEquals(market.getContent(), restored.get(1).getDiary().getContent());
        } finally {
            // Runs even when an assertion fails, so the property and server never outlive the
            // test.
            System.clearProperty(GoogleLoginManager.DRIVE_ROOT_URL_PROPERTY);
            drive.stop();
        }
    }

    /** Kept so the bound service is not collected while the screens hold it weakly. */
    private BackupService backupService;

    /**
     * Builds BackupService and registers its binder for bindService, then goes launch screen →
     * main screen → backup screen and returns the built GoogleDriverBackupActivity.
     */
    private GoogleDriverBackupActivity openBackupScreen() {
        // The system hands the backup screen the service's binder when it binds BackupService.
        backupService = Robolectric.buildService(BackupService.class).create().get();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Any bindService to BackupService now receives this instance's binder, as the system
        // would hand it over.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BackupService.class),
                backupService.onBind(new Intent(app, BackupService.class)));
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Advances the main looper's clock 15 seconds, so delayed work posted by the launch screen
        // runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // The launch screen's next intent is used to build the main screen.
        Intent next = shadowOf(launch).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The sv click must come first; the uw click after it is asserted to open the backup
        // screen.
        main.findViewById(R.id.sv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.uw).performClick();
        Intent backupIntent = shadowOf(main).getNextStartedActivity();
        assertNotNull("the backup item opened nothing", backupIntent);
        assertEquals(GoogleDriverBackupActivity.class.getName(), backupIntent.getComponent().getClassName());
        GoogleDriverBackupActivity backup =
                Robolectric.buildActivity(GoogleDriverBackupActivity.class, backupIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return backup;
    }

    /**
     * Opens the backup screen, taps the backup-to-phone row, and builds and returns
     * NativeBackupFileActivity from the intent it starts.
     */
    private NativeBackupFileActivity openLocalBackupScreen() {
        GoogleDriverBackupActivity backup = openBackupScreen();
        backup.findViewById(R.id.diaryBackupToPhoneLayout).performClick();
        Intent nativeIntent = shadowOf(backup).getNextStartedActivity();
        assertNotNull("the backup-to-phone item opened nothing", nativeIntent);
        assertEquals(NativeBackupFileActivity.class.getName(), nativeIntent.getComponent().getClassName());
        NativeBackupFileActivity screen =
                Robolectric.buildActivity(NativeBackupFileActivity.class, nativeIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * With a three-day interval, a last backup four days ago and one diary, the keep-alive
     * broadcast posts a reminder naming 1 entry, and a second broadcast in the same interval posts
     * none.
     */
    @Test
    public void keepAliveAlarmRemindsOfEntriesNotBackedUp() throws Exception {
        Thread clear = new Thread(() -> ServiceLocator.getInstance().getDb().clearAllTables());
        clear.start();
        clear.join();
        // Three days between reminders; the last backup was four days ago.
        DataStoreCore.getInstance().putInt(3, "backup_reminder_intervals_days");
        // Four days is 345,600,000 ms, more than the three-day interval, so a reminder is due.
        DataStoreCore.getInstance().putLong("pre_backup_time", System.currentTimeMillis() - 4 * 24 * 60 * 60 * 1000L);
        // Zero means no earlier reminder, so the first broadcast is not held back.
        DataStoreCore.getInstance().putLong("backup_reminder_notify_time", 0L);
        // One diary, matching the count 1 in the expected reminder text.
        save(System.currentTimeMillis() - 60 * 60 * 1000, "Pond", "Frogs at the pond");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Builds the main screen from the launch screen's next intent, as a normal start would.
        Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup();

        // The periodic keep-alive broadcast reaches the alarm receiver, whose listener reminds.
        android.app.Application application = RuntimeEnvironment.getApplication();
        // An explicit broadcast to AlarmHandReceiver with the keep-alive action.
        application.sendBroadcast(new Intent("action_alarm_schedule_alive_receive")
                .setClass(application, com.belritro.zandroid.alarmschedule.alarm.AlarmHandReceiver.class));
        android.app.NotificationManager manager = (android.app.NotificationManager)
                application.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        org.robolectric.shadows.ShadowNotificationManager notifications = shadowOf(manager);
        // The reminder is posted in the background, so the test polls for its notification id.
        waitFor(() -> notifications.getNotification(app.font.NativePushManager.BACKUP_REMINDER_CODE) != null);
        android.app.Notification reminder = notifications.getNotification(app.font.NativePushManager.BACKUP_REMINDER_CODE);
        assertEquals(application.getString(R.string.backup_reminder_notification_content, 1),
                String.valueOf(reminder.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        // Tapping the reminder opens LaunchActivity.
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), tap.getComponent().getClassName());

        // Within the interval of that reminder there is no second one.
        manager.cancelAll();
        application.sendBroadcast(new Intent("action_alarm_schedule_alive_receive")
                .setClass(application, com.belritro.zandroid.alarmschedule.alarm.AlarmHandReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // An absence cannot be polled for, so the test idles, waits 300 ms of real time, and idles
        // again before counting.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());
    }

    /**
     * Formats the day as yyyy-MM-dd in the default locale, inserts the entry with its media and
     * empty related lists through the DAO, and returns the entry it built, not a row read back.
     */
    private static DiaryEntry save(long time, String title, String text, DiaryMedia... media) throws Exception {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
        DiaryEntry entry = DiaryEntry.create(day, time, 3, title, text, 0);
        List<DiaryMedia> mediaList = new ArrayList<>();
        // With no media arguments the varargs array is empty and so is the list.
        Collections.addAll(mediaList, media);
        DiaryWithMedia diary = new DiaryWithMedia(entry, mediaList, Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ServiceLocator.getInstance().getDb().diaryDao().insertDiaryWithMedia(diary, cont));
        return entry;
    }

    /** All diaries, newest first. */
    private static List<DiaryWithMedia> allDiaries() throws Exception {
        // Suspend DAO read run to completion on the calling thread.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ServiceLocator.getInstance().getDb().diaryDao().getAllDiaryWithMedia(cont));
    }

    private static List<BackupFileItem> listed(NativeBackupFileActivity backup) {
        List<BackupFileItem> files = backup.getViewModel().getBackupFiles().getValue();
        // Before the view model's first value it is null; an empty list lets waitFor keep polling
        // instead of throwing.
        return files == null ? Collections.emptyList() : files;
    }

    /** The shown row at position, laid out by the screen's list. */
    private static View row(NativeBackupFileActivity backup, int position) {
        RecyclerView list = backup.findViewById(R.id.backup_files_recycler_view);
        // Measures and lays out at 720 × up to 1440 px, so the holder at position exists before it
        // is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    private static String shownName(NativeBackupFileActivity backup, int position) {
        // The text shown in the row's backup_file_name view.
        return ((TextView) row(backup, position).findViewById(R.id.backup_file_name)).getText().toString();
    }

    /** Taps the row, then the item at index of its menu (0 restore, 1 delete, 2 share). */
    private static void chooseInRowMenu(NativeBackupFileActivity backup, int index) {
        // Always row 0: index picks the menu item, not the row.
        row(backup, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row menu is a PopupWindow, found as the latest one the application shows.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no row menu", popup);
        assertTrue(popup.isShowing());
        ListView menu = findList(popup.getContentView());
        assertNotNull("no menu list", menu);
        // The menu must hold exactly three items, so indexes 0–2 map as documented.
        assertEquals(3, menu.getAdapter().getCount());
        // Clicks the item at index, with the same value as position and id.
        menu.performItemClick(menu.getAdapter().getView(index, null, menu), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView findList(View view) {
        // Depth-first search that returns the first ListView found, or null if there is none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static CommonTitleMessageDialog dialog(androidx.fragment.app.FragmentActivity backup) {
        // The latest shown one: a dismissed dialog may still be listed.
        CommonTitleMessageDialog shown = null;
        for (Fragment f : backup.getSupportFragmentManager().getFragments()) {
            // A later added dialog replaces an earlier one, so the last shown is returned.
            if (f instanceof CommonTitleMessageDialog && f.isAdded()) shown = (CommonTitleMessageDialog) f;
        }
        return shown;
    }

    /** Presses the confirm button of the dialog the screen shows. */
    private static void confirm(androidx.fragment.app.FragmentActivity backup) {
        // Draining the looper first commits any pending dialog show.
        shadowOf(Looper.getMainLooper()).idle();
        CommonTitleMessageDialog shown = dialog(backup);
        assertNotNull("no confirm dialog", shown);
        // The confirm click runs before the looper is drained again, so its effects settle before
        // returning.
        shown.binding.confirmBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of main-looper idle plus 20 ms sleep, at least 20 s of real time,
        // while background threads finish.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last drain, then a failed condition ends the test with "timed out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
