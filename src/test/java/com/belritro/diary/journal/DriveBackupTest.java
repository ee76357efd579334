/*
 * Drives the Google Drive backup screen end to end under Robolectric. Each test wipes the database
 * and sign-in state, starts a DriveStandInServer and points GoogleLoginManager at it through a
 * system property, then reaches GoogleDriverBackupActivity by walking from LaunchActivity through
 * MainActivity. Helpers insert and read diaries through the DAO with runBlocking, press the
 * confirmation dialog each action opens, and poll the main looper until background work settles.
 * One test signs in, backs up, deletes the diaries locally and restores them, checking the files
 * the server received; the other feeds a failed sign-in result and checks that nothing reaches the
 * server.
 */
package com.belritro.diary.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.backup.BackupRecordModel;
import app.datastore.DataStoreCore;
import app.tag.DiaryEntry;
import app.tag.DiaryWithMedia;
import com.belritro.diary.launch.LaunchActivity;
import com.belritro.diarybook.main.service.BackupService;
import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;
import com.belritro.zandroid.projectcore.util.ProgressHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import diary.db.ServiceLocator;
import json.JsonUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import login.GoogleLoginManager;
import standin.drive.DriveStandInServer;
import standin.signin.GoogleSignInStandIn;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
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
 * More → backup (Google Drive): signing in through the sign-in screen (its stand-in) shows the
 * account; two diaries are backed up to the Drive replacement server (a zip and the record list
 * land there); after both are deleted locally, restoring from Drive brings them back. A failed
 * sign-in leaves the screen signed out and backs nothing up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class DriveBackupTest {

    /**
     * Started in setUp and stopped in tearDown, so each test sees only the files its own actions
     * uploaded.
     */
    private DriveStandInServer drive;
    /** Kept so the bound service is not collected while the screen holds it weakly. */
    private BackupService backupService;

    @Before
    public void setUp() throws Exception {
        // The database, the data store and the sign-in store outlive a test in this JVM: start as
        // a new user, signed out.
        Thread clear = new Thread(() -> ServiceLocator.getInstance().getDb().clearAllTables());
        // Runs on a separate thread and is joined, so the tables are empty before the store values
        // below are reset and before any screen is built.
        clear.start();
        clear.join();
        // A zero backup time is what the first test waits to see change and what the failure test
        // asserts is still there.
        DataStoreCore.getInstance().putLong("pre_backup_time", 0L);
        // An empty email, together with signOut below, gives the signed-out state that the first
        // assertions on the screen expect.
        DataStoreCore.getInstance().putString("user_google_email", "");
        GoogleSignInStandIn.signOut(RuntimeEnvironment.getApplication());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        drive = DriveStandInServer.start();
        // GoogleLoginManager takes its Drive root URL from this property, so the uploads and
        // downloads checked below reach the local server.
        System.setProperty(GoogleLoginManager.DRIVE_ROOT_URL_PROPERTY, drive.getRootUrl());
    }

    @After
    public void tearDown() {
        // Cleared before the server stops, so no later test in this JVM is pointed at a stopped
        // server.
        System.clearProperty(GoogleLoginManager.DRIVE_ROOT_URL_PROPERTY);
        drive.stop();
    }

    @Test
    public void backsUpToDriveAndRestoresFromIt() throws Exception {
        long now = System.currentTimeMillis();
        // The offsets keep both entries in the past, with lake newer: 3,600,000 ms back against
        // 7,200,000 ms back for market.
        DiaryEntry lake = save(now - 60 * 60 * 1000, "Lake", "The lake at dawn");
        DiaryEntry market = save(now - 2 * 60 * 60 * 1000, "Market", "Bought apples");

        GoogleDriverBackupActivity backup = openDriveBackupScreen();
        // Before sign-in the account name is empty and the logout button is hidden.
        assertEquals("", backup.getBinding().backupAccountName.getText().toString());
        assertEquals(View.GONE, backup.getBinding().logoutBtn.getVisibility());

        // Sign in: the account shows and the Drive connection is made.
        Intent signIn = startSignIn(backup);
        // Hands the sign-in result straight to the screen, as if the sign-in activity had returned
        // it.
        shadowOf(backup).receiveResult(signIn, Activity.RESULT_OK,
                GoogleSignInStandIn.signIn(backup, "ada.reader@example.com", "Ada Reader"));
        // The Drive connection and backupManager are only ready some time after the result, so
        // they are polled for rather than checked once.
        waitFor(() -> backup.mGoogleLoginManager.isDriveReady() && backup.backupManager != null);
        assertEquals("Ada Reader", backup.getBinding().backupAccountName.getText().toString());
        assertEquals("ada.reader@example.com", backup.getBinding().backupAccountEmail.getText().toString());
        assertEquals(View.VISIBLE, backup.getBinding().logoutBtn.getVisibility());
        // The email is also persisted in the data store, under the key setUp emptied.
        assertEquals("ada.reader@example.com",
                DataStoreCore.getInstance().getString("user_google_email", ""));
        // Signing in alone uploads nothing.
        assertTrue(drive.getFiles().isEmpty());
        // The screen's progress poll finds nothing running and stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Back up: a zip of the diaries and the record list land on Drive, in the app data folder.
        ShadowToast.reset();
        backup.getBinding().backupLayout.performClick();
        // Backing up asks for confirmation first, and confirm presses it.
        confirm(backup);
        // The service stores the backup time, then posts its toast: both are waited for.
        waitFor(() -> DataStoreCore.getInstance().getLong("pre_backup_time", 0L) > 0
                && !backup.backupServiceBinder.isBackingUp() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(backup.getString(R.string.b0), ShadowToast.getTextOfLatestToast());
        // Starting the backup started the poll again: the time of this backup shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, backup.getBinding().backupTime.getVisibility());
        List<DriveStandInServer.StoredFile> files = drive.getFiles();
        assertEquals(2, files.size());
        DriveStandInServer.StoredFile record = named(files, "diary_record_final.json");
        // Upload order isn't relied on: whichever file is not the record is taken as the zip, so
        // with the record at index 0 the zip is files.get(1).
        DriveStandInServer.StoredFile zip = files.get(files.get(0) == record ? 1 : 0);
        assertEquals("application/zip", zip.mimeType);
        // The name must be diary_backup_ followed only by digits; a failure shows the actual name.
        assertTrue(zip.name, zip.name.matches("diary_backup_\\d+"));
        // Checks the zip signature's first two bytes, 'P' and 'K', and requires more than four
        // bytes in all.
        assertTrue("not a zip", zip.content.length > 4 && zip.content[0] == 'P' && zip.content[1] == 'K');
        assertEquals(Collections.singletonList("appDataFolder"), zip.parents);
        assertEquals("diary_record_final.json", record.name);
        assertEquals(Collections.singletonList("appDataFolder"), record.parents);
        // The record file is a UTF-8 JSON list of BackupRecordModel; one backup gives one record,
        // which points at the zip by its Drive id and counts both diaries.
        List<BackupRecordModel> records = JsonUtils.fromJsonWithType(
                new String(record.content, StandardCharsets.UTF_8), JsonUtils.listType(BackupRecordModel.class));
        assertEquals(1, records.size());
        assertEquals(zip.id, records.get(0).getBackupFileId());
        assertEquals(2, records.get(0).getBackupDiaryCount());
        assertEquals(2, records.get(0).getDiaryInfoList().size());

        // Delete both diaries here.
        for (DiaryWithMedia d : allDiaries()) {
            // Deleting goes through the DAO, not the screen, so only the restore can bring the
            // diaries back.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                    ServiceLocator.getInstance().getDb().diaryDao().deleteDiaryWithMedia(d, cont));
        }
        assertEquals(0, allDiaries().size());

        // Restore from Drive: both come back.
        backup.getBinding().restoreLayout.performClick();
        confirm(backup);
        // allDiaries throws a checked exception, which a BooleanSupplier cannot declare, so it is
        // wrapped in a RuntimeException.
        waitFor(() -> {
            try {
                return allDiaries().size() == 2 && !backup.backupServiceBinder.isRestoring();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        List<DiaryWithMedia> restored = allDiaries();
        // Index 0 is lake because it is an hour newer than market.
        assertEquals(lake.getTitle(), restored.get(0).getDiary().getTitle());
        assertEquals(lake.getContent(), restored.get(0).getDiary().getContent());
        assertEquals(market.getTitle(), restored.get(1).getDiary().getTitle());
        assertEquals(market.getContent(), restored.get(1).getDiary().getContent());
        // Drive still holds the backup.
        assertEquals(2, drive.getFiles().size());
    }

    @Test
    public void failedSignInLeavesTheScreenSignedOut() throws Exception {
        save(System.currentTimeMillis(), "Lake", "The lake at dawn");
        GoogleDriverBackupActivity backup = openDriveBackupScreen();

        Intent signIn = startSignIn(backup);
        // RESULT_OK still arrives but the data carries the failure status, so the test checks that
        // the status in the data, not the result code, decides the outcome.
        shadowOf(backup).receiveResult(signIn, Activity.RESULT_OK,
                GoogleSignInStandIn.fail(GoogleSignInStatusCodes.SIGN_IN_FAILED));
        // One second of looper time lets any work posted for the result finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // No account, no Drive connection, the loading indicator gone.
        assertFalse(backup.mGoogleLoginManager.isDriveReady());
        assertNull(backup.driveService);
        assertFalse(ProgressHelper.isShowing());
        assertEquals("", backup.getBinding().backupAccountName.getText().toString());
        assertEquals("", backup.getBinding().backupAccountEmail.getText().toString());
        assertEquals(View.GONE, backup.getBinding().logoutBtn.getVisibility());

        // Backing up now sends nothing to Drive; tapping the account again offers sign-in again.
        backup.getBinding().backupLayout.performClick();
        confirm(backup);
        // Two seconds of looper time give a backup the chance to run; nothing may reach the server
        // and the backup time stays at zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(drive.getFiles().isEmpty());
        assertEquals(0L, DataStoreCore.getInstance().getLong("pre_backup_time", 0L));
        // Sign-in is still offered after the failure.
        assertNotNull(startSignIn(backup));
    }

    private static DriveStandInServer.StoredFile named(List<DriveStandInServer.StoredFile> files, String name) {
        // Returns the first file with that exact name; an absent file fails the test with the name
        // in the message.
        for (DriveStandInServer.StoredFile f : files) if (name.equals(f.name)) return f;
        throw new AssertionError("no file " + name + " on Drive");
    }

    private GoogleDriverBackupActivity openDriveBackupScreen() {
        // The system hands the backup screen the service's binder when it binds BackupService.
        backupService = Robolectric.buildService(BackupService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BackupService.class),
                backupService.onBind(new Intent(app, BackupService.class)));
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Fifteen seconds of looper time let LaunchActivity's delayed work run until it starts the
        // next activity, whose intent is then taken rather than assumed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Intent next = shadowOf(launch).getNextStartedActivity();
        // MainActivity is built from the intent LaunchActivity started, so any extras it passed
        // are kept.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.sv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After sv is clicked and the looper idles, clicking uw must start
        // GoogleDriverBackupActivity, which the two assertions below check.
        main.findViewById(R.id.uw).performClick();
        Intent backupIntent = shadowOf(main).getNextStartedActivity();
        assertNotNull("the backup item opened nothing", backupIntent);
        assertEquals(GoogleDriverBackupActivity.class.getName(), backupIntent.getComponent().getClassName());
        GoogleDriverBackupActivity backup =
                Robolectric.buildActivity(GoogleDriverBackupActivity.class, backupIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After setup and an idle the screen's binding callback has run, so backupServiceBinder
        // must be set.
        assertNotNull("backup service not bound", backup.backupServiceBinder);
        return backup;
    }

    /** Taps the account row and confirms: the screen starts the Google sign-in screen. */
    private static Intent startSignIn(GoogleDriverBackupActivity backup) {
        backup.getBinding().loginInfoLayout.performClick();
        confirm(backup);
        ShadowActivity.IntentForResult started = shadowOf(backup).getNextStartedActivityForResult();
        assertNotNull("sign-in was not started", started);
        // The request code is pinned to 4096, so a changed code in the screen fails here.
        assertEquals(4096, started.requestCode);
        return started.intent;
    }

    private static DiaryEntry save(long time, String title, String text) throws Exception {
        // The day key is the yyyy-MM-dd form of the timestamp in the default time zone.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
        DiaryEntry entry = DiaryEntry.create(day, time, 3, title, text, 0);
        DiaryWithMedia diary = new DiaryWithMedia(entry, new ArrayList<>(), Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList());
        // runBlocking holds the test thread until the suspending insert completes, so callers can
        // use the entry at once.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ServiceLocator.getInstance().getDb().diaryDao().insertDiaryWithMedia(diary, cont));
        return entry;
    }

    /** All diaries, newest first. */
    private static List<DiaryWithMedia> allDiaries() throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ServiceLocator.getInstance().getDb().diaryDao().getAllDiaryWithMedia(cont));
    }

    /** Presses the confirm button of the dialog the screen shows. */
    private static void confirm(GoogleDriverBackupActivity backup) {
        // Idles first so a dialog shown by a posted action is attached before the search.
        shadowOf(Looper.getMainLooper()).idle();
        CommonTitleMessageDialog shown = null;
        for (Fragment f : backup.getSupportFragmentManager().getFragments()) {
            // If several added dialogs exist, the last one in fragment order is pressed.
            if (f instanceof CommonTitleMessageDialog && f.isAdded()) shown = (CommonTitleMessageDialog) f;
        }
        assertNotNull("no confirm dialog", shown);
        shown.binding.confirmBtn.performClick();
        // Idles afterwards so work posted by the confirm click runs before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about 10,000 ms in all, idling the main looper
        // each round so callbacks posted by background work get to run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle and check: a condition that became true during the final sleep still passes;
        // otherwise the test fails with "timed out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
