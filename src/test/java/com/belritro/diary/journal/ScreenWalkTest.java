/*
 * Walks the app from its launch screen through the screens, panels, popups and dialogs named in
 * the test, entering each one only through a synthetic touch at the control's centre, and collects
 * layout faults instead of stopping at the first one. The custom runner puts font files in place
 * before any test runs. After each touch, tap moves the main looper forward so that started
 * activities, dialogs and popups exist by the time they are looked up. openStarted and
 * tapForDialog pair each touch with the Intent or Dialog it produced and pass the result's window
 * to checkUsable, which appends to the shared FAULTS list. The single test empties FAULTS first
 * and asserts it empty last, so one run reports every fault it finds.
 */
package com.belritro.diary.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belritro.diary.launch.LaunchActivity;
import com.belritro.diarybook.main.databinding.DiaryEditBinding;
import com.belritro.diarybook.main.databinding.DiarySettingsBinding;
import com.belritro.diarybook.main.service.BackupService;
import com.belritro.diarybook.main.ui.aboutus.AboutUsActivity;
import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity;
import com.belritro.diarybook.main.ui.diary.DiaryDetailActivity;
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity;
import com.belritro.diarybook.main.ui.diary.mood.MoodSelectActivity;
import com.belritro.diarybook.main.ui.diary.paint.PaintActivity;
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagActivity;
import com.belritro.diarybook.main.ui.diary.template.DiaryTemplateActivity;
import com.belritro.diarybook.main.ui.diary.template.DiaryTemplateEditActivity;
import com.belritro.diarybook.main.ui.gallery.MediaListActivity;
import com.belritro.diarybook.main.ui.home.HomeTopImageEditActivity;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.more.export.ExportActivity;
import com.belritro.diarybook.main.ui.more.help.DiaryHelpActivity;
import com.belritro.diarybook.main.ui.more.notificationsetting.NotificationSettingActivity;
import com.belritro.diarybook.main.ui.more.pin.PinOpenSettingActivity;
import com.belritro.diarybook.main.ui.more.pin.PinSettingActivity;
import com.belritro.diarybook.main.ui.more.settings.SettingsActivity;
import com.belritro.diarybook.main.ui.more.settings.WelcomeImageSettingActivity;
import com.belritro.diarybook.main.ui.search.SearchActivity;
import com.belritro.diarybook.main.ui.search.SearchResultActivity;
import com.belritro.diarybook.main.ui.voice.VoiceRecordActivity;
import com.belritro.diarybook.main.ui.webview.WebViewActivity;
import com.belritro.diarybook.main.widget.diary.MenuSaveActionProvider;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens on a phone of 360 by 740 dp, laid out and drawn with Robolectric's native graphics:
 * from the start, each way in is taken by a touch at the control's place on the screen, and on
 * every screen reached each control and text shown has a size and lies on the screen (or in a
 * scrolling list).
 */
@RunWith(ScreenWalkTest.FontsFirstRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    /**
     * Native graphics read their fonts from the first folder "fonts/" on the class path, and the
     * program's package {@code fonts} stands in target/classes before Robolectric's jar; the test
     * classes come first, so Robolectric's fonts are copied there before the runner starts.
     */
    public static class FontsFirstRunner extends RobolectricTestRunner {
        /**
         * Copying runs in the constructor, before any test method. Any failure is wrapped as
         * InitializationError, so JUnit reports the class as unrunnable instead of running it with
         * the wrong fonts.
         */
        public FontsFirstRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
            try {
                copyRobolectricFonts();
            } catch (Exception e) {
                throw new InitializationError(e);
            }
        }

        private static void copyRobolectricFonts() throws Exception {
            // Resolves the folder the test classes were loaded from; the fonts are copied beneath
            // it.
            File classes = new File(ScreenWalkTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            // If fonts.xml is already there, the copy is skipped, so building the runner again
            // does not rewrite the files.
            if (new File(classes, "fonts/fonts.xml").exists()) {
                return;
            }
            // getResources lists every fonts/fonts.xml on the class path in class-path order; only
            // those inside a jar are used as a source.
            Enumeration<URL> found = ScreenWalkTest.class.getClassLoader().getResources("fonts/fonts.xml");
            while (found.hasMoreElements()) {
                URL url = found.nextElement();
                if (!"jar".equals(url.getProtocol())) {
                    continue;
                }
                // The jar: URL points at one entry inside the jar. JarURLConnection gives the URL
                // of the jar file itself, so the whole archive can be opened and walked.
                File jarFile = new File(((JarURLConnection) url.openConnection()).getJarFileURL().toURI());
                try (JarFile jar = new JarFile(jarFile)) {
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        JarEntry entry = entries.nextElement();
                        // Every file under fonts/ is copied with its relative path kept, so the
                        // folder written here mirrors the jar's fonts folder.
                        if (entry.getName().startsWith("fonts/") && !entry.isDirectory()) {
                            File out = new File(classes, entry.getName());
                            // mkdirs creates fonts/ and any subfolders on first use; its result is
                            // ignored, so a folder that cannot be made shows up as a copy failure.
                            out.getParentFile().mkdirs();
                            try (InputStream in = jar.getInputStream(entry)) {
                                // REPLACE_EXISTING overwrites font files that are already present.
                                // fonts.xml itself cannot be present at this point, or the method
                                // would have returned early.
                                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
                // Only the first jar that holds fonts.xml is copied, and later matches are left
                // alone. If no jar holds one, the loop ends and nothing is copied.
                return;
            }
        }
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task that falls due up to
     * that point. All the walk's waits are simulated time, not real time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A finger's tap at the middle of the view, as the screen hands it on; covered views miss it.
     * A view in a scrolling list is scrolled into sight first, as a user would.
     */
    private static void tap(View view) {
        // Asks the view's parents to scroll its whole bounds into sight; immediate=true avoids a
        // smooth scroll. The following idle lets the scroll and the layout finish before the
        // position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(100);
        int[] at = new int[2];
        // Window coordinates are what the root's dispatchTouchEvent expects, so the tap is
        // hit-tested like a real touch. A view covered by another view at its centre does not get
        // it.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Both events share one down time, and the up comes 60 ms later in event time, short of a
        // long press, so the pair counts as a click.
        long time = SystemClock.uptimeMillis();
        View root = view.getRootView();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, y, 0);
        // Dispatching from the root instead of the view lets the parents intercept and route the
        // events as the framework would.
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // MotionEvent.obtain draws from a pool; recycle hands both events back once they have been
        // dispatched.
        down.recycle();
        up.recycle();
        // 600 ms lets click handlers, posted runnables, activity starts and dialog animations run
        // before the caller looks for their result.
        idle(600);
    }

    /**
     * Builds a label for fault messages: the class, the resource entry name when there is an id,
     * and a TextView's text in quotes. For example, a TextView with no id and the text Hi reads
     * "TextView  'Hi'", with two spaces because the empty id stays in.
     */
    private static String describe(View view) {
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        return view.getClass().getSimpleName() + " " + id + text;
    }

    /** What checkUsable found; the walk goes on and fails at its end with all of it. */
    private static final List<String> FAULTS = new ArrayList<>();

    /** Each control and text shown under root has a size; outside scrolling lists it lies on the screen. */
    private static void checkUsable(String screen, View root) {
        // The bounds are the given root's own size, so a control in a dialog or popup is measured
        // against that window and not the whole display.
        checkUsable(screen, root, root.getWidth(), root.getHeight(), false);
    }

    /**
     * Walks the tree depth-first. Once scrolls is true for an ancestor, only the zero-size check
     * applies, because rows of a list may lie beyond the screen.
     */
    private static void checkUsable(String screen, View view, int width, int height, boolean scrolls) {
        // An invisible or gone view is skipped together with its whole subtree, so hidden panels
        // never report faults.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only clickable views and TextViews with non-empty text are checked; plain layouts and
        // empty labels may have no size without counting as a fault.
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (view.isClickable() || text) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // where adds the position and size, for example " at 12,40 100x48", so a report can be
            // traced without running the walk again.
            String where = " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
            // A zero width or height is reported anywhere. Otherwise, outside lists, the view's
            // box must lie within 0..width and 0..height. On this 720 by 1480 px screen, a view
            // 100 px wide at x 650 ends at 750 and is reported as off the screen.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                FAULTS.add(screen + ": " + describe(view) + " is 0 px" + where);
            } else if (!scrolls && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > width || at[1] + view.getHeight() > height)) {
                FAULTS.add(screen + ": " + describe(view) + " is off the screen" + where);
            }
        }
        if (view instanceof ViewGroup) {
            // Once inList is true it stays true for all descendants. Anything inside any scrolling
            // container, ViewPager pages included, skips the bounds check but must still have a
            // size.
            boolean inList = scrolls || view instanceof ScrollView || view instanceof NestedScrollView
                    || view instanceof HorizontalScrollView || view instanceof RecyclerView
                    || view instanceof AbsListView || view instanceof ViewPager;
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                checkUsable(screen, group.getChildAt(i), width, height, inList);
            }
        }
    }

    /** Lets the database threads and the main looper run until done holds (at most 10 s). */
    private static void waitFor(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        // The deadline is in real wall-clock time, because database work runs on background
        // threads that simulated looper time does not move forward.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round gives the main looper 50 ms of simulated time for callbacks posted from
            // those threads, then sleeps 20 ms of real time so the threads can make progress.
            idle(50);
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so one met in the last round still
        // passes; on a timeout the message names what was awaited.
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** The activity that the last touch started, opened and checked. */
    private static <T extends Activity> T openStarted(Activity from, Class<T> expected) {
        // Consumes one recorded start from the activity, so each touch's start must be taken
        // before the next touch, or a later check sees the wrong screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        // When nothing was started, or the intent has no component, the compared text is "null" or
        // the intent's string. The assertion then fails with that text instead of a
        // NullPointerException.
        String opened = next == null || next.getComponent() == null ? String.valueOf(next) : next.getComponent().getClassName();
        // The faults found so far go into the message, because this failure ends the walk before
        // the final report.
        assertEquals("the touch on " + from.getClass().getSimpleName() + " opened another screen; faults so far: " + FAULTS,
                expected.getName(), opened);
        // The recorded intent is passed on so the screen sees its extras; setup drives create,
        // start, post-create, resume and making the activity visible.
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        // Gives the screen 1.5 s of simulated time to load and lay out before it is checked.
        idle(1500);
        checkUsable(expected.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    /** Taps the view; the dialog that opens (perhaps after a database read) is checked and left open. */
    private static Dialog tapForDialog(View view) throws InterruptedException {
        // The dialog that was latest before the tap is remembered, so a dialog that was already
        // open is not mistaken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        String what = describe(view);
        tap(view);
        // waitFor is used because some dialogs appear only after a database read on another
        // thread. A newer dialog that is not yet showing keeps the wait going.
        waitFor("a dialog after " + what, () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is checked against its own window's decor view, so a dialog narrower than the
        // screen is bounded by its own size.
        checkUsable("dialog after " + what, dialog.getWindow().getDecorView());
        return dialog;
    }

    private static void close(Dialog dialog) {
        dialog.dismiss();
        // The 300 ms let the dismissal finish, so the closed dialog no longer covers the screen at
        // the next tap.
        idle(300);
    }

    @Test
    public void everyWayInFromTheStartIsReachedByTouchAndShowsOnTheScreen() throws Exception {
        // FAULTS is static and outlives the test method, so it is emptied before the walk begins.
        FAULTS.clear();
        // The system hands the backup screen the service's binder when it binds BackupService.
        Application app = RuntimeEnvironment.getApplication();
        // The service is created for real so that onBind returns its own binder, which the shadow
        // application then returns for any bind to this component.
        BackupService backupService = Robolectric.buildService(BackupService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BackupService.class),
                backupService.onBind(new Intent(app, BackupService.class)));

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle(300);
        checkUsable("launch", launch.getWindow().getDecorView());
        // 15 s of simulated time let the launch screen's delays run out so that it starts the main
        // screen; that recorded start intent is then used to build MainActivity.
        idle(15_000);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
        MainActivity main = home.get();
        idle(2000);
        checkUsable("home", main.getWindow().getDecorView());

        // A new diary from the button in the middle of the tabs: its panels, its dialogs, saved.
        tap(main.findViewById(R.id.main_bottom_bar_tab3));
        // The touch on bottom-bar tab3 must start the editor, or openStarted fails the walk.
        DiaryEditActivity editor = openStarted(main, DiaryEditActivity.class);
        // tools and panels are parallel arrays: a touch on the i-th tool must make the i-th panel
        // visible, for example tool_emoji shows diary_emoji_layout.
        int[] tools = {R.id.tool_font, R.id.tool_emoji, R.id.tool_bullet};
        int[] panels = {R.id.edit_diary_tool_text_layout, R.id.diary_emoji_layout, R.id.diary_bullet_layout};
        for (int i = 0; i < tools.length; i++) {
            tap(editor.findViewById(tools[i]));
            assertEquals(View.VISIBLE, editor.findViewById(panels[i]).getVisibility());
            // The screen is checked again with each panel open, since each panel changes the
            // layout.
            checkUsable("editor with " + describe(editor.findViewById(panels[i])), editor.getWindow().getDecorView());
        }
        tap(editor.findViewById(R.id.head_mood));
        // The mood choice is a PopupWindow, not a Dialog, so it is found through the application's
        // latest popup.
        PopupWindow moods = shadowOf(app).getLatestPopupWindow();
        assertTrue("the mood choice did not open", moods != null && moods.isShowing());
        checkUsable("mood choice", moods.getContentView().getRootView());
        ViewGroup moodRow = (ViewGroup) moods.getContentView();
        // The last child of the mood row is tapped, and it must open MoodSelectActivity.
        tap(moodRow.getChildAt(moodRow.getChildCount() - 1));
        // Each side screen is finished once it has been checked, so the editor stays the screen in
        // use.
        openStarted(editor, MoodSelectActivity.class).finish();
        // Each of these four tools opens a dialog, which is checked and then closed.
        for (int tool : new int[] {R.id.tool_bg, R.id.tool_tag, R.id.tool_sticker, R.id.tool_image}) {
            close(tapForDialog(editor.findViewById(tool)));
        }
        // The voice dialog stays open until the screen started by its record button has been
        // checked.
        Dialog voice = tapForDialog(editor.findViewById(R.id.tool_voice));
        tap(voice.findViewById(R.id.recording_btn));
        openStarted(editor, VoiceRecordActivity.class).finish();
        close(voice);
        tap(editor.findViewById(R.id.tool_pan));
        openStarted(editor, PaintActivity.class).finish();
        tap(editor.findViewById(R.id.bf));
        // The touch on R.id.bf must open the template list, whose add button must open the
        // template editor.
        DiaryTemplateActivity templates = openStarted(editor, DiaryTemplateActivity.class);
        tap(templates.findViewById(R.id.add_template_btn));
        openStarted(templates, DiaryTemplateEditActivity.class).finish();
        templates.finish();
        DiaryEditBinding edit = (DiaryEditBinding) editor.getBinding();
        edit.diaryEditContentLayout.getTitleView().setText("Walk");
        // Saving goes through the toolbar's action view: the action provider of menu item R.id.be
        // is cast to MenuSaveActionProvider, and its save view is tapped like any other control.
        tap(((MenuSaveActionProvider) MenuItemCompat.getActionProvider(edit.diaryEditToolbar.getMenu().findItem(R.id.be))).getSaveView());
        // Saving is judged by the editor finishing, which is awaited because the insert runs on
        // database threads.
        waitFor("the new diary to be saved", editor::isFinishing);
        // pause and resume take MainActivity through the same calls as coming back to it from the
        // editor.
        home.pause().resume();

        // Home's list, its row and its toolbar.
        RecyclerView list = main.findViewById(R.id.diary_recycler_view);
        // The new diary reaches the list only through the database, so its rows are awaited.
        waitFor("the diary on Home", () -> list.getChildCount() > 0);
        idle(500);
        checkUsable("home with a diary", main.getWindow().getDecorView());
        // The last visible row of Home's list is tapped to open the detail screen.
        tap(list.getChildAt(list.getChildCount() - 1));
        DiaryDetailActivity detail = openStarted(main, DiaryDetailActivity.class);
        Dialog share = tapForDialog(detail.findViewById(R.id.action_share));
        // The share dialog's share_image_layout opens a further dialog, which is checked and
        // closed.
        close(tapForDialog(share.findViewById(R.id.share_image_layout)));
        close(tapForDialog(detail.findViewById(R.id.action_delete)));
        // R.id.e on the detail screen must open the editor again.
        tap(detail.findViewById(R.id.e));
        openStarted(detail, DiaryEditActivity.class).finish();
        detail.finish();
        tap(main.findViewById(R.id.btn_quote_image_edit));
        openStarted(main, HomeTopImageEditActivity.class).finish();
        tap(main.findViewById(R.id.bh));
        SearchActivity search = openStarted(main, SearchActivity.class);
        // The first child of the search screen's mood layout is tapped, and it must open the
        // result screen.
        tap(((ViewGroup) search.findViewById(R.id.mood_content_layout)).getChildAt(0));
        openStarted(search, SearchResultActivity.class).finish();
        search.finish();
        tap(main.findViewById(R.id.bg));
        openStarted(main, MediaListActivity.class).finish();

        // The other tabs; from More, each of its rows.
        int[] tabs = {R.id.main_bottom_bar_tab2, R.id.main_bottom_bar_tab4, R.id.sv};
        // tags name the tabs in fault messages, and tabs[i] pairs with tags[i], so R.id.sv is the
        // tab reported as "more".
        String[] tags = {"calendar", "statistics", "more"};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            checkUsable("tab " + tags[i], main.getWindow().getDecorView());
        }
        // tab4 is shown again because the loop ended on the tab tagged "more"; date_range on it
        // opens a popup.
        tap(main.findViewById(R.id.main_bottom_bar_tab4));
        tap(main.findViewById(R.id.date_range));
        PopupWindow ranges = shadowOf(app).getLatestPopupWindow();
        assertTrue("the range choice did not open", ranges != null && ranges.isShowing());
        checkUsable("range choice", ranges.getContentView().getRootView());
        // The popup is dismissed directly, since close only takes a Dialog.
        ranges.dismiss();
        // Back to the "more" tab for its rows.
        tap(main.findViewById(R.id.sv));
        // Each row pairs a row id with the screen its touch must start; null marks a row that
        // opens a dialog instead.
        Object[][] rows = {
                {R.id.va, DiaryTagActivity.class}, {R.id.uy, null}, {R.id.v7, PinOpenSettingActivity.class},
                {R.id.v_, SettingsActivity.class}, {R.id.v3, NotificationSettingActivity.class}, {R.id.v2, null},
                {R.id.uw, GoogleDriverBackupActivity.class}, {R.id.uz, ExportActivity.class},
                {R.id.v0, DiaryHelpActivity.class}, {R.id.uv, AboutUsActivity.class}};
        for (Object[] row : rows) {
            View view = main.findViewById((Integer) row[0]);
            if (row[1] == null) {
                // A null target means the row's touch must open a dialog, which is checked and
                // closed.
                close(tapForDialog(view));
            } else if (row[1] == GoogleDriverBackupActivity.class) {
                // Signing in to Drive: the account row asks first, then the sign-in screen opens.
                tap(view);
                GoogleDriverBackupActivity backup = openStarted(main, GoogleDriverBackupActivity.class);
                // The account row opens a dialog. The CommonTitleMessageDialog fragment is then
                // looked up in the backup screen's fragments so it can be confirmed.
                tapForDialog(backup.getBinding().loginInfoLayout);
                CommonTitleMessageDialog ask = null;
                // If several such fragments are present, the last one in the manager's list is
                // used.
                for (Fragment shown : backup.getSupportFragmentManager().getFragments()) {
                    if (shown instanceof CommonTitleMessageDialog) {
                        ask = (CommonTitleMessageDialog) shown;
                    }
                }
                tap(ask.binding.confirmBtn);
                // The sign-in screen is started for a result, so it is found in that separate
                // record; it is not built or checked.
                assertNotNull("the sign-in screen did not open", shadowOf(backup).getNextStartedActivityForResult());
                backup.finish();
            } else {
                tap(view);
                @SuppressWarnings("unchecked")
                Class<? extends Activity> screen = (Class<? extends Activity>) row[1];
                // The cast is unchecked, but every non-null entry in rows is an Activity class.
                Activity opened = openStarted(main, screen);
                // Some screens reached from More have further ways in, and these are walked before
                // the screen is finished.
                if (opened instanceof DiaryTagActivity) {
                    close(tapForDialog(opened.findViewById(R.id.add_tag_btn)));
                } else if (opened instanceof SettingsActivity) {
                    DiarySettingsBinding settingRows = (DiarySettingsBinding) ((SettingsActivity) opened).getBinding();
                    // Each settings row is tapped through its binding root, and each of the first
                    // two must open a dialog.
                    close(tapForDialog(settingRows.diaryTimeFormat.getRoot()));
                    close(tapForDialog(settingRows.diaryWeekStart.getRoot()));
                    tap(settingRows.welcomeImageStyleSelect.getRoot());
                    openStarted(opened, WelcomeImageSettingActivity.class).finish();
                } else if (opened instanceof ExportActivity) {
                    close(tapForDialog(opened.findViewById(R.id.select_export_period_layout)));
                } else if (opened instanceof AboutUsActivity) {
                    tap(opened.findViewById(R.id.y_));
                    openStarted(opened, WebViewActivity.class).finish();
                } else if (opened instanceof PinOpenSettingActivity) {
                    tap(opened.findViewById(R.id.num_lock_switch));
                    openStarted(opened, PinSettingActivity.class).finish();
                }
                // Every screen reached from a row is finished before the next row, so MainActivity
                // is on top again.
                opened.finish();
            }
        }
        // All faults gathered across the walk are reported together, one per line.
        assertTrue(String.join("\n", FAULTS), FAULTS.isEmpty());
    }
}
