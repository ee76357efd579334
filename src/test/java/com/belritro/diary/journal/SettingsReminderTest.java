/*
 * Drives the settings screens reached from MainActivity's More tab with performClick, and checks
 * each choice three ways: the stored value, what a freshly built screen shows, and its effect
 * elsewhere (the calendar's week start, Home's row date, the theme or locale of the relaunched
 * activity, and alarms and notifications). startMain, open, shown and shownIn, and followRelaunch
 * tie each click to the activity or dialog fragment it produced. idle runs the paused main looper,
 * and waitFor also gives database threads real time. Settings outlive a test in the same JVM, so
 * restoreDefaults writes them back after every test. The reminder checks use Robolectric's alarm
 * and notification shadows and find the alarm by its receiver and request code.
 */
package com.belritro.diary.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.datastore.DataStoreCore;
import app.font.DiarySettings;
import app.tag.DiaryEntry;
import app.tag.DiaryWithMedia;
import com.belritro.diarybook.main.ui.home.HomeFragment;
import diary.db.ServiceLocator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import java.util.Collections;
import app.stats.FeatureFlags;
import com.belritro.diarybook.main.ui.dialog.SelectLanguageDialog;
import com.belritro.diarybook.main.ui.dialog.ThemeLightDarkSelectDialog;
import com.belritro.diarybook.main.ui.more.MoreFragment;
import com.google.android.flexbox.FlexboxLayout;
import com.belritro.diary.launch.LaunchActivity;
import com.belritro.diarybook.main.databinding.CalendarBinding;
import com.belritro.diarybook.main.databinding.DiaryReminderSettingsBinding;
import com.belritro.diarybook.main.databinding.DiarySettingsBinding;
import com.belritro.diarybook.main.service.DiaryFirebaseMessagingService;
import com.belritro.diarybook.main.ui.calendar.CalendarFragment;
import com.belritro.diarybook.main.ui.dialog.SelectTimeFormatDialog;
import com.belritro.diarybook.main.ui.dialog.SelectWeekStartDialog;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.more.notificationsetting.NotificationSettingActivity;
import com.belritro.diarybook.main.ui.more.settings.SettingsActivity;
import com.belritro.zandroid.alarmschedule.alarm.AlarmHandReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.haibin.calendarview.CalendarView;
import settings.AppSettings;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * More → theme: a light colour style and the dark theme, each kept and applied to the relaunched
 * screens. More → settings: the time format and the first day of the week are chosen in their dialogs, kept
 * (a new settings screen and the settings code read them back) and shown (the row samples, the
 * calendar's week bar). More → reminders: a daily reminder set for 07:30 arms an alarm for the next
 * 07:30; firing it posts the reminder, whose tap opens LaunchActivity, and re-arms it a day later;
 * turning reminders off cancels it. A reminder push handed to the messaging service posts the
 * reminder too. More → language: German is kept and the relaunched screens use it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SettingsReminderTest {

    /**
     * One day in milliseconds, 86,400,000: the step from a reminder alarm to its re-arm, and what
     * nextTimeOfDay adds to reach a future time.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * The reminder is found by this number, as its notification id and as the request_code extra
     * of its alarm; both must match.
     */
    private static final int REMINDER_ID = 256;

    /** The stores outlive a test in this JVM: leave the settings as a new user has them. */
    @After
    public void restoreDefaults() {
        DataStoreCore store = DataStoreCore.getInstance();
        store.putInt(0, "diary_week_start");
        store.putBoolean("diary_time_12_hours", true);
        // The second of the offered time formats is restored as the default, so getTimeFormats
        // must return at least two.
        store.putString("diary_time_format", DiarySettings.getTimeFormats(RuntimeEnvironment.getApplication())[1]);
        store.putInt(1, "diary_theme_style");
        store.putBoolean("diary_theme_style_is_light", true);
        store.putBoolean("diary_theme_light_dark_auto", false);
        store.putString("current_language", "");
        // The reminder settings are written back through DiaryPushModel's provider, not through
        // the data store.
        diary.push.DiaryPushModel.DiaryPushModelProvider.save(new diary.push.DiaryPushModel(true, 21, 0, false));
        // Runs the tasks the writes posted, so they settle before the next test.
        idle();
    }

    @Test
    public void timeFormatAndWeekStartAreKeptAndShown() throws Exception {
        // One diary, two hours old, for the Home list.
        long written = System.currentTimeMillis() - 2 * 60 * 60 * 1000;
        // clearAllTables is run on its own thread and joined, because Room refuses it on the main
        // thread.
        Thread clear = new Thread(() -> ServiceLocator.getInstance().getDb().clearAllTables());
        clear.start();
        clear.join();
        // The entry's date key is written's day in yyyy-MM-dd form. For example, a diary written
        // two hours before 01:00 gets the previous day's key.
        DiaryEntry entry = DiaryEntry.create(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(written)),
                written, 3, "Snow", "First snow of the year", 0);
        DiaryWithMedia diary = new DiaryWithMedia(entry, Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList());
        // insertDiaryWithMedia is a suspend function, so from Java it is called through
        // runBlocking with the continuation passed by hand.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ServiceLocator.getInstance().getDb().diaryDao().insertDiaryWithMedia(diary, cont));
        ActivityController<MainActivity> mainScreen = startMain();
        MainActivity main = mainScreen.get();
        // The More item R.id.v_ must start SettingsActivity.
        SettingsActivity settings = open(main, R.id.v_, SettingsActivity.class).get();
        DiarySettingsBinding rows = (DiarySettingsBinding) settings.getBinding();

        // Time format: the 24-hour clock, then the date with weekday and time.
        rows.diaryTimeFormat.getRoot().performClick();
        idle();
        SelectTimeFormatDialog formatDialog = shown(settings, SelectTimeFormatDialog.class);
        // R.id.ou is clicked before the format list is read. The reopened dialog below must have
        // this same id checked in radioHourGroup.
        formatDialog.mDataBinding.getRoot().findViewById(R.id.ou).performClick();
        idle();
        RadioGroup formats = formatDialog.mDataBinding.radioFormatGroup;
        // Three format options are expected; the third one carries its pattern as its tag.
        assertEquals(3, formats.getChildCount());
        RadioButton withWeekday = (RadioButton) formats.getChildAt(2);
        String format = (String) withWeekday.getTag();
        // The chosen pattern must end with the weekday and then 24-hour time; " E HH:mm" formats
        // like " Mon 14:05".
        assertTrue(format, format.endsWith(" E HH:mm"));
        withWeekday.performClick();
        formatDialog.binding.confirmButton.performClick();
        idle();
        // AppSettings reads the stored value back, which shows the choice reached the store.
        assertEquals(format, AppSettings.timeFormat());
        assertSample(format, rows.diaryTimeFormat.switchDescription);

        // First day of the week: Monday.
        rows.diaryWeekStart.getRoot().performClick();
        idle();
        SelectWeekStartDialog weekDialog = shown(settings, SelectWeekStartDialog.class);
        RadioGroup days = weekDialog.mDataBinding.radioGroup;
        RadioButton monday = null;
        for (int i = 0; i < days.getChildCount(); i++) {
            // The options carry their Calendar day constant as a tag, and a boxed Integer matches
            // it by equals; if several match, the last one wins.
            if (Integer.valueOf(Calendar.MONDAY).equals(days.getChildAt(i).getTag())) {
                monday = (RadioButton) days.getChildAt(i);
            }
        }
        assertNotNull("no Monday option", monday);
        monday.performClick();
        weekDialog.binding.confirmButton.performClick();
        idle();
        assertEquals(Calendar.MONDAY, AppSettings.weekStart());
        // The row's description must be exactly R.string.s1.
        assertEquals(settings.getString(R.string.s1), rows.diaryWeekStart.switchDescription.getText().toString());

        // A new settings screen shows both choices.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(main, SettingsActivity.class)).setup().get();
        DiarySettingsBinding againRows = (DiarySettingsBinding) again.getBinding();
        assertSample(format, againRows.diaryTimeFormat.switchDescription);
        assertEquals(again.getString(R.string.s1), againRows.diaryWeekStart.switchDescription.getText().toString());
        // ... and its time format dialog opens on the kept choice.
        againRows.diaryTimeFormat.getRoot().performClick();
        idle();
        SelectTimeFormatDialog reopened = shown(again, SelectTimeFormatDialog.class);
        // The reopened dialog must restore the choices: the hour option by its view id, and the
        // format group with checked id 2 for the third format chosen above.
        assertEquals(R.id.ou, reopened.mDataBinding.radioHourGroup.getCheckedRadioButtonId());
        assertEquals(2, reopened.mDataBinding.radioFormatGroup.getCheckedRadioButtonId());

        // The calendar's weeks start on Monday.
        CalendarView calendar = calendarTab(main);
        // getWeekStart is compared directly with Calendar's day constants.
        assertEquals(Calendar.MONDAY, calendar.getWeekStart());
        // Short weekday names from the default locale, indexed by Calendar constant (SUNDAY is 1,
        // MONDAY 2), give the expected first label of the week bar.
        String[] shortDays = DateFormatSymbols.getInstance().getShortWeekdays();
        assertEquals(shortDays[Calendar.MONDAY], ((TextView) calendar.f.getChildAt(0)).getText().toString());

        // Saturday, chosen while the main screen is in the background, shows when it comes back.
        mainScreen.pause().stop();
        // The week start is changed on the second settings screen while MainActivity is stopped,
        // to check that it is picked up on return.
        SelectWeekStartDialog second = null;
        againRows.diaryWeekStart.getRoot().performClick();
        idle();
        second = shown(again, SelectWeekStartDialog.class);
        RadioGroup secondDays = second.mDataBinding.radioGroup;
        for (int i = 0; i < secondDays.getChildCount(); i++) {
            if (Integer.valueOf(Calendar.SATURDAY).equals(secondDays.getChildAt(i).getTag())) {
                secondDays.getChildAt(i).performClick();
            }
        }
        second.binding.confirmButton.performClick();
        idle();
        assertEquals(Calendar.SATURDAY, AppSettings.weekStart());
        assertEquals(again.getString(R.string.s2), againRows.diaryWeekStart.switchDescription.getText().toString());
        // restart and then resume bring MainActivity back to the front, where it must show the new
        // week start.
        mainScreen.restart().resume();
        idle();
        // The calendar is looked up again after the return, in case the fragment rebuilt its view.
        calendar = ((CalendarBinding) visibleCalendar(main).getBinding()).calendarView;
        assertEquals(Calendar.SATURDAY, calendar.getWeekStart());
        assertEquals(shortDays[Calendar.SATURDAY], ((TextView) calendar.f.getChildAt(0)).getText().toString());

        // At the next start the Home list dates its diary in the chosen format, less the year that
        // heads the block.
        MainActivity next = startMain().get();
        // A second MainActivity is started through LaunchActivity, and its Home row appears only
        // once the list has loaded from the database.
        waitFor(() -> homeRowDate(next) != null);
        TextView rowDate = homeRowDate(next);
        assertNotNull("no diary row on Home", rowDate);
        // The expected text drops " yyyy" from the pattern and uses the default locale; for
        // example, "MM/dd yyyy E HH:mm" becomes "MM/dd E HH:mm".
        assertEquals(new SimpleDateFormat(format.replace(" yyyy", ""), Locale.getDefault()).format(new Date(written)),
                rowDate.getText().toString());
    }

    @Test
    public void themeChoiceIsKeptAndApplied() throws Exception {
        MainActivity main = startMain().get();

        // Light theme, purple style (7): the main screen is relaunched on the More tab in it.
        ThemeLightDarkSelectDialog dialog = openThemeDialog(main);
        // R.id.ze selects the light side here, and R.id.za selects dark further down.
        dialog.mDataBinding.getRoot().findViewById(R.id.ze).performClick();
        idle();
        View purple = null;
        FlexboxLayout light = dialog.mDataBinding.lightThemeStyleLayout;
        for (int i = 0; i < light.getChildCount(); i++) {
            // Style swatches carry their style number as an Integer tag; if several match, the
            // last one wins.
            if (Integer.valueOf(7).equals(light.getChildAt(i).getTag())) purple = light.getChildAt(i);
        }
        assertNotNull("no purple style", purple);
        purple.performClick();
        dialog.binding.confirmButton.performClick();
        idle();
        assertFalse(FeatureFlags.isDarkTheme());
        assertEquals(7, DataStoreCore.getInstance().getInt(1, "diary_theme_style"));
        // Confirming relaunches MainActivity, and followRelaunch builds the new one from the
        // recorded start.
        MainActivity relaunched = followRelaunch(main);
        assertEquals(R.style.Theme_Activity_Common_Merriweather_PURPLE, relaunched.getThemeResId());
        // A screen started afterwards must use the same theme, which shows the choice is kept and
        // not applied only to the main screen.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(relaunched, SettingsActivity.class)).setup().get();
        assertEquals(R.style.Theme_Activity_Common_Merriweather_PURPLE, settings.getThemeResId());

        // Dark theme: kept and applied the same way.
        ThemeLightDarkSelectDialog dark = openThemeDialog(relaunched);
        dark.mDataBinding.getRoot().findViewById(R.id.za).performClick();
        idle();
        dark.binding.confirmButton.performClick();
        idle();
        // After dark is chosen and confirmed, the flag must read dark, and the relaunch must use
        // the dark theme.
        assertTrue(FeatureFlags.isDarkTheme());
        MainActivity darkMain = followRelaunch(relaunched);
        assertEquals(R.style.Theme_Activity_Dark_Common_Merriweather, darkMain.getThemeResId());

        // Back to the light default, so the other screens start as a new user's would.
        ThemeLightDarkSelectDialog back = openThemeDialog(darkMain);
        // Only the light side is restored here; the style number is reset by restoreDefaults.
        back.mDataBinding.getRoot().findViewById(R.id.ze).performClick();
        idle();
        back.binding.confirmButton.performClick();
        idle();
        assertFalse(FeatureFlags.isDarkTheme());
    }

    @Test
    public void languageChoiceIsKeptAndApplied() throws Exception {
        MainActivity main = startMain().get();

        // A new user follows the system language, English here; German is picked.
        SelectLanguageDialog dialog = openLanguageDialog(main);
        // englishId and germanId are the dialog's own ids for those options, compared with the
        // group's checked id.
        assertEquals(dialog.englishId, dialog.mDataBinding.radioGroup.getCheckedRadioButtonId());
        dialog.mDataBinding.radioGroup.findViewById(dialog.germanId).performClick();
        dialog.binding.confirmButton.performClick();
        idle();
        // The stored language must read back as the code "de".
        assertEquals("de", AppSettings.getLanguage());

        // The main screen is relaunched in German, and the dialog shows the choice again.
        MainActivity relaunched = followRelaunch(main);
        // The relaunched activity's configuration carries the stored language as its first locale.
        assertEquals("de", relaunched.getResources().getConfiguration().getLocales().get(0).getLanguage());
        SelectLanguageDialog again = openLanguageDialog(relaunched);
        assertEquals(again.germanId, again.mDataBinding.radioGroup.getCheckedRadioButtonId());
    }

    /**
     * Opens More, then the item R.id.v2, and returns the SelectLanguageDialog found among
     * MoreFragment's child fragments, not among the activity's.
     */
    private static SelectLanguageDialog openLanguageDialog(MainActivity main) {
        main.findViewById(R.id.sv).performClick();
        idle();
        main.findViewById(R.id.v2).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment) return shownIn(f, SelectLanguageDialog.class);
        }
        throw new AssertionError("no More tab");
    }

    /**
     * Same path as openLanguageDialog, through the item R.id.uy, returning the theme dialog.
     */
    private static ThemeLightDarkSelectDialog openThemeDialog(MainActivity main) {
        main.findViewById(R.id.sv).performClick();
        idle();
        main.findViewById(R.id.uy).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment) return shownIn(f, ThemeLightDarkSelectDialog.class);
        }
        throw new AssertionError("no More tab");
    }

    /** The theme change restarts the main screen on the More tab. */
    private static MainActivity followRelaunch(MainActivity main) {
        // The relaunch is recorded as a start on the old activity, which must also be finishing.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("the main screen was not relaunched", intent);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(main.isFinishing());
        MainActivity relaunched = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        // The new MainActivity must open with a visible MoreFragment.
        boolean moreShown = false;
        for (Fragment f : relaunched.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment && f.isVisible()) moreShown = true;
        }
        assertTrue("the More tab is not shown", moreShown);
        return relaunched;
    }

    /**
     * Searches the host fragment's child manager; the first fragment of the given type is
     * returned, and finding none fails the test.
     */
    private static <T extends Fragment> T shownIn(Fragment host, Class<T> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void dailyReminderIsScheduledFiredAndCancelled() throws Exception {
        // The user allowed exact alarms; no reminder was shown today.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        DataStoreCore.getInstance().putString("push_receiver_info", "");
        Application app = RuntimeEnvironment.getApplication();
        // These shadows record what the app schedules and posts, so the test can read the alarms
        // and notifications back.
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

        MainActivity main = startMain().get();
        // The More item R.id.v3 must start the reminder settings screen.
        ActivityController<NotificationSettingActivity> screen = open(main, R.id.v3, NotificationSettingActivity.class);
        DiaryReminderSettingsBinding b = (DiaryReminderSettingsBinding) screen.get().getBinding();
        // The switch is clicked only when it is off, so the test holds whether reminders start on
        // or off; clicking a switch that is on would turn them off.
        if (!b.diaryOpenStatusSwitch.isChecked()) {
            b.diaryOpenStatusSwitch.performClick();
            idle();
        }
        assertTrue(b.diaryOpenStatusSwitch.isChecked());

        // Pick 07:30 in the time picker.
        b.diaryPushTime.performClick();
        idle();
        // The time picker is a platform Dialog, not a fragment, so it is taken as the latest
        // dialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no time picker", picker);
        // updateTime sets 7:30 on the 24-hour scale; the positive button passes it to the app's
        // listener.
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The field must show the chosen time with zero-padded hours and minutes.
        assertEquals("07:30", b.diaryPushTime.getText().toString());
        // The alarm is looked for only after the screen has been paused and stopped and the looper
        // has run.
        screen.pause().stop();
        idle();

        // An alarm for the next 07:30.
        long next = nextTimeOfDay(7, 30);
        ShadowAlarmManager.ScheduledAlarm alarm = reminderAlarm(alarms);
        assertNotNull("no reminder alarm among " + alarms.getScheduledAlarms().size(), alarm);
        assertEquals(next, alarm.triggerAtTime);
        // No reminder notification may exist before the alarm fires.
        assertNull(notifications.getNotification(REMINDER_ID));

        // It fires: the reminder is posted and the alarm moves on a day.
        alarms.fireAlarm(alarm);
        // The reminder is posted after the alarm fires and may take more than one looper turn, so
        // it is awaited.
        waitFor(() -> notifications.getNotification(REMINDER_ID) != null);
        Notification posted = notifications.getNotification(REMINDER_ID);
        // The posted reminder must carry some text.
        assertFalse(String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)).isEmpty());
        assertTapOpensLaunch(posted);
        // Exactly one reminder alarm must remain, one day later: 07:30 today re-arms at next +
        // 86,400,000 ms, which is 07:30 tomorrow.
        ShadowAlarmManager.ScheduledAlarm tomorrow = reminderAlarm(alarms);
        assertNotNull("the reminder was not re-armed", tomorrow);
        assertEquals(next + DAY, tomorrow.triggerAtTime);

        // A new screen shows the kept time; turning reminders off cancels the alarm.
        ActivityController<NotificationSettingActivity> off = Robolectric.buildActivity(
                NotificationSettingActivity.class, new Intent(main, NotificationSettingActivity.class)).setup();
        // A new screen must read the stored time and the switch state back.
        DiaryReminderSettingsBinding offBinding = (DiaryReminderSettingsBinding) off.get().getBinding();
        assertEquals("07:30", offBinding.diaryPushTime.getText().toString());
        assertTrue(offBinding.diaryOpenStatusSwitch.isChecked());
        offBinding.diaryOpenStatusSwitch.performClick();
        idle();
        assertFalse(offBinding.diaryOpenStatusSwitch.isChecked());
        // The cancellation is checked after the screen is paused and stopped, like the scheduling.
        off.pause().stop();
        idle();
        // reminderAlarm returns null when no matching alarm is left.
        assertNull("the reminder alarm is still set", reminderAlarm(alarms));
    }

    @Test
    public void reminderPushPostsTheReminder() throws Exception {
        // Reminders are on and none was shown today.
        push.DiaryPushModel model = push.DiaryPushModel.getInstance();
        // Reminders are enabled, and apply makes the change take effect before the push is
        // delivered.
        model.setEnabled(true);
        model.apply();
        DataStoreCore.getInstance().putString("push_receiver_info", "");
        ShadowNotificationManager notifications = shadowOf(
                RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));

        // A message of another kind posts nothing.
        deliver(new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("action", "other"));
        // size counts every posted notification, so a message of another kind must post none at
        // all.
        assertEquals(0, notifications.size());

        // The action extra action_push_reminder must post the reminder under REMINDER_ID.
        deliver(new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("action", "action_push_reminder"));
        waitFor(() -> notifications.getNotification(REMINDER_ID) != null);
        Notification posted = notifications.getNotification(REMINDER_ID);
        Intent tap = assertTapOpensLaunch(posted);
        // The tap intent marks where it came from: push_from is from_fcm.
        assertEquals("from_fcm", tap.getStringExtra("push_from"));
    }

    private static void deliver(Intent message) {
        // Creates the service and hands it the message through onStartCommand, which is where
        // FirebaseMessagingService takes its ACTION_RECEIVE intent; flags are 0 and the start id
        // is 1.
        Robolectric.buildService(DiaryFirebaseMessagingService.class, message).create().startCommand(0, 1);
        idle();
    }

    /** The notification's tap opens LaunchActivity, which runs on to MainActivity. */
    private static Intent assertTapOpensLaunch(Notification posted) {
        // The content intent must exist, target LaunchActivity, and be an activity PendingIntent;
        // its saved intent is then actually launched.
        assertNotNull(posted.contentIntent);
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(shadowOf(posted.contentIntent).isActivity());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, tap).setup().get();
        // 15 s of simulated time let the launch screen's delays run out so that it starts
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertNotNull("LaunchActivity started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return tap;
    }

    /**
     * Scans all scheduled alarms for the one whose PendingIntent targets AlarmHandReceiver with
     * request_code REMINDER_ID. None gives null; two fail the test, listing the intents seen.
     */
    private static ShadowAlarmManager.ScheduledAlarm reminderAlarm(ShadowAlarmManager alarms) {
        ShadowAlarmManager.ScheduledAlarm found = null;
        List<String> seen = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            // Alarms with no PendingIntent are skipped, since they have no intent to match.
            if (a.operation == null) continue;
            Intent i = shadowOf(a.operation).getSavedIntent();
            seen.add(String.valueOf(i));
            if (i.getComponent() != null && AlarmHandReceiver.class.getName().equals(i.getComponent().getClassName())
                    && i.getIntExtra("request_code", 0) == REMINDER_ID) {
                // found must still be empty when a match turns up; seen lists the intents so far
                // for the failure message.
                assertNull("two reminder alarms: " + seen, found);
                found = a;
            }
        }
        return found;
    }

    /**
     * Works in the default time zone. For example, at 09:00 today's 07:30 has passed, so one DAY
     * is added and tomorrow's 07:30 is returned; at 06:00 today's is returned. A time equal to now
     * counts as ahead, because the loop tests with <.
     */
    private static long nextTimeOfDay(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long t = c.getTimeInMillis();
        while (t < System.currentTimeMillis()) t += DAY;
        return t;
    }

    private static void assertSample(String format, TextView shown) {
        // The row samples the current time in the format (allowing for a minute turning over).
        long now = System.currentTimeMillis();
        String text = shown.getText().toString();
        // The sample is accepted for the current minute or the one before, since the row was
        // formatted before now was read.
        String a = new SimpleDateFormat(format, Locale.getDefault()).format(new Date(now));
        String b = new SimpleDateFormat(format, Locale.getDefault()).format(new Date(now - 60_000));
        assertTrue(text + " vs " + a, text.equals(a) || text.equals(b));
    }

    /**
     * Opens the tab at main_bottom_bar_tab2 and takes the CalendarView from the visible
     * CalendarFragment's binding.
     */
    private static CalendarView calendarTab(MainActivity main) {
        main.findViewById(R.id.main_bottom_bar_tab2).performClick();
        idle();
        return ((CalendarBinding) visibleCalendar(main).getBinding()).calendarView;
    }

    /**
     * Only a visible CalendarFragment counts, so a hidden one is ignored; if several are visible,
     * the last one wins.
     */
    private static CalendarFragment visibleCalendar(MainActivity main) {
        CalendarFragment calendar = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarFragment && f.isVisible()) calendar = (CalendarFragment) f;
        }
        assertNotNull("no calendar", calendar);
        return calendar;
    }

    /**
     * The launch screen comes first, then 15 s of simulated time until it starts the main screen,
     * which is built from that recorded intent.
     */
    private static ActivityController<MainActivity> startMain() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Intent next = shadowOf(launch).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return main;
    }

    /** More tab, then the item: the screen it starts. */
    private static <T extends FragmentActivity> ActivityController<T> open(MainActivity main, int item, Class<T> screen) {
        // More is opened first, since the items are found on that tab.
        main.findViewById(R.id.sv).performClick();
        idle();
        main.findViewById(item).performClick();
        // No idle comes between the click and the lookup, so the start must be recorded during
        // performClick itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("the item opened nothing", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    /**
     * Searches the activity's own fragment manager; the first fragment of the type is returned,
     * and finding none fails the test.
     */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The date of Home's first row, once the list has loaded from the database. */
    private static TextView homeRowDate(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // findViewById returns the first diary_date in the fragment's tree, which is null
            // until a row has been bound.
            if (f instanceof HomeFragment) return f.requireView().findViewById(R.id.diary_date);
        }
        // With no HomeFragment yet the result is also null, so waitFor keeps trying.
        return null;
    }

    private static void idle() {
        // Runs only the tasks due now, without moving the clock forward, so delayed tasks stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of idle plus 20 ms of real sleep, about 6 s; a final idle runs
        // anything posted during the last round before the check.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
