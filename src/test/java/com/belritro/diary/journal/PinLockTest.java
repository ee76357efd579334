/*
 * Drives the lock screens the way a user would, by clicking real views and sending touch events,
 * and checks what reaches DataStoreCore and which screen opens next. start() takes the app from
 * LaunchActivity to MainActivity by running the looper's delayed tasks. type() and draw() tap the
 * number keyboard or trace the pattern pad. Every screen is built on its own from the intent
 * another screen started, and nextStarted() checks that intent's target. Results are handed back
 * with receiveResult. The queue of started activities is emptied before each restart, so what
 * comes next can only come from that start.
 */
package com.belritro.diary.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.datastore.DataStoreCore;

import com.belritro.diary.launch.LaunchActivity;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.more.pin.PatternLockActivity;
import com.belritro.diarybook.main.ui.more.pin.PatternLockSettingActivity;
import com.belritro.diarybook.main.ui.more.pin.PinLockActivity;
import com.belritro.diarybook.main.ui.more.pin.PinOpenSettingActivity;
import com.belritro.diarybook.main.ui.more.pin.PinSettingActivity;
import com.belritro.diarybook.main.ui.more.pin.SafeQuestionActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The pin lock as a new user meets it: from the More tab a 4-digit pin is set (entered twice)
 * with a safe question; the next start opens the pin screen, which refuses a wrong pin and
 * lets the right one through; at a later start the safe question's answer removes the lock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PinLockTest {

    /**
     * Moves the main looper's clock on by millis and runs every task posted within that span, so
     * postDelayed steps happen without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** LaunchActivity → MainActivity, as the program starts. */
    private static MainActivity start() {
        // Builds LaunchActivity through create, start and resume, then lets 15 s of looper time
        // run so it starts its next screen. MainActivity is built from that same intent, so any
        // extras carry over.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle(15_000);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertNotNull("LaunchActivity started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets MainActivity's posted work run before the caller reads its views.
        idle(500);
        return main;
    }

    /**
     * Depth-first search for a key. A ViewGroup matches only when its TextView a83 is a direct
     * child, is visible and reads digit. findViewById also finds deeper descendants, so without
     * the parent check the whole keyboard could match when its first a83 label happened to read
     * digit. The container is returned, not the TextView, and type clicks that container.
     */
    private static View findKey(View view, String digit) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            TextView number = group.findViewById(R.id.a83);
            if (number != null && number.getParent() == group && number.getVisibility() == View.VISIBLE
                    && digit.contentEquals(number.getText())) {
                return group;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findKey(group.getChildAt(i), digit);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null for a leaf, or when nothing under this view shows the digit; type turns that into a
        // failed assertion.
        return null;
    }

    /** Taps the digits on the screen's number keyboard, then lets the delayed steps run. */
    private static void type(Activity activity, String digits) {
        View keyboard = activity.findViewById(R.id.keyboard_view);
        // Each character is looked up on its own, so a missing key fails with its own message, and
        // performClick must report a handled click. The single 1 s idle comes after the last
        // digit, so work the screen posts for the whole entry runs before the caller's asserts.
        for (char c : digits.toCharArray()) {
            View key = findKey(keyboard, String.valueOf(c));
            assertNotNull("no key " + c, key);
            assertTrue(key.performClick());
        }
        idle(1_000);
    }

    /** Drags a finger over the pattern pad's cells (0-8, row by row), then lets delayed steps run. */
    private static void draw(Activity activity, int... cells) {
        View pad = activity.findViewById(R.id.pattern_lock_view);
        // The area inside the padding is cut down to a centred square of 3 by 3 cells. Example: a
        // 600 by 700 px inner area gives cell = 200, left = paddingLeft + 0 and top = paddingTop +
        // 50.
        int width = pad.getWidth() - pad.getPaddingLeft() - pad.getPaddingRight();
        int height = pad.getHeight() - pad.getPaddingTop() - pad.getPaddingBottom();
        // setup() must have laid out the pad; a zero size would put every touch at the padding
        // corner.
        assertTrue("pattern pad not laid out", width > 0 && height > 0);
        float cell = Math.min(width, height) / 3f;
        float left = pad.getPaddingLeft() + (width - cell * 3) / 2f;
        float top = pad.getPaddingTop() + (height - cell * 3) / 2f;
        // All events share one down time, as one gesture needs, and each later event is 50 ms
        // further on.
        long down = SystemClock.uptimeMillis();
        // Runs cells.length + 1 times: DOWN first, MOVE in the middle, and an extra UP that reuses
        // the last cell because the index is clamped. For 0, 1, 2, 5 that is DOWN at 0, MOVE to 1,
        // 2 and 5, then UP at 5. Cell 5 is column 5 % 3 = 2, row 5 / 3 = 1, so its centre is at
        // left + 2.5 cell, top + 1.5 cell.
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 50L, action,
                    left + cell * (c % 3) + cell / 2f, top + cell * (c / 3) + cell / 2f, 0);
            pad.dispatchTouchEvent(event);
            event.recycle();
        }
        // 1.5 s covers what the screen posts once a drawing ends, before the next drawing or
        // assert.
        idle(1_500);
    }

    /**
     * Pops the next intent started from this activity and fails unless it exists and targets
     * expected. The intent is returned so the caller can build that screen from it.
     */
    private static Intent nextStarted(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Fills the answer field, clicks view gg and runs 500 ms of posted work. The caller checks
     * whether the screen finished.
     */
    private static void answer(SafeQuestionActivity question, String text) {
        ((EditText) question.findViewById(R.id.et_safe_question_answer)).setText(text);
        question.findViewById(R.id.gg).performClick();
        idle(500);
    }

    @Test
    public void setPinThenUnlockAtNextStartAndResetBySafeQuestion() {
        // The store is read directly to confirm what each screen saved; "" is the default passed
        // when the key holds nothing.
        DataStoreCore store = DataStoreCore.getInstance();
        Application app = RuntimeEnvironment.getApplication();

        // More tab → the lock settings screen; the lock is off.
        MainActivity main = start();
        // Clicking views sv and then v7, each followed by an idle, must start
        // PinOpenSettingActivity, or nextStarted fails.
        main.findViewById(R.id.sv).performClick();
        idle(500);
        main.findViewById(R.id.v7).performClick();
        idle(500);
        PinOpenSettingActivity settings = Robolectric.buildActivity(PinOpenSettingActivity.class,
                nextStarted(main, PinOpenSettingActivity.class)).setup().get();
        CompoundButton numLock = settings.findViewById(R.id.num_lock_switch);
        assertFalse(numLock.isChecked());
        assertEquals(View.GONE, settings.findViewById(R.id.set_safe_question_layout).getVisibility());

        // Turning the switch on asks for the pin, typed twice.
        numLock.performClick();
        idle(500);
        // The switch starts PinSettingActivity for a result, so its intent comes from the settings
        // screen's for-result queue.
        ShadowActivity.IntentForResult forPin = shadowOf(settings).getNextStartedActivityForResult();
        assertNotNull(forPin);
        assertEquals(PinSettingActivity.class.getName(), forPin.intent.getComponent().getClassName());
        PinSettingActivity pinSetting = Robolectric.buildActivity(PinSettingActivity.class, forPin.intent)
                .setup().get();
        // The same pin is typed twice: the screen stays open after the first entry and finishes
        // after the matching second one.
        type(pinSetting, "1234");
        assertFalse("one entry is not enough", pinSetting.isFinishing());
        type(pinSetting, "1234");
        assertTrue(pinSetting.isFinishing());
        // Activities built one by one by Robolectric are not linked, so the pin screen's result
        // code and data are delivered by hand. After that the store holds 1234 and the switch is
        // on.
        shadowOf(settings).receiveResult(forPin.intent, shadowOf(pinSetting).getResultCode(),
                shadowOf(pinSetting).getResultIntent());
        idle(500);
        assertEquals("1234", store.getString("pin_code", ""));
        assertTrue(numLock.isChecked());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.set_safe_question_layout).getVisibility());

        // A first lock asks for the safe question's answer.
        Intent questionIntent = nextStarted(settings, SafeQuestionActivity.class);
        assertTrue(questionIntent.getBooleanExtra("is_set", false));
        SafeQuestionActivity setQuestion = Robolectric.buildActivity(SafeQuestionActivity.class, questionIntent)
                .setup().get();
        answer(setQuestion, "Rex");
        assertTrue(setQuestion.isFinishing());
        assertEquals("Rex", store.getString("safe_answer", ""));

        // Next start: the pin screen comes up over the diary list.
        shadowOf(app).clearNextStartedActivities();
        start();
        Intent lockIntent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no lock screen at start", lockIntent);
        assertEquals(PinLockActivity.class.getName(), lockIntent.getComponent().getClassName());
        PinLockActivity lock = Robolectric.buildActivity(PinLockActivity.class, lockIntent).setup().get();
        // The wrong pin 4321 leaves the screen open and resets getPinInput to length 0 for a fresh
        // entry; then 1234 finishes it.
        type(lock, "4321");
        assertFalse("a wrong pin unlocked", lock.isFinishing());
        assertEquals(0, lock.getPinInput().length());
        type(lock, "1234");
        assertTrue("the right pin did not unlock", lock.isFinishing());

        // Another start: the pin is forgotten; the safe question's answer removes the lock.
        shadowOf(app).clearNextStartedActivities();
        // The earlier lock screen finished, but pin_code still holds 1234, so this start shows the
        // lock again.
        start();
        lockIntent = shadowOf(app).getNextStartedActivity();
        assertNotNull(lockIntent);
        lock = Robolectric.buildActivity(PinLockActivity.class, lockIntent).setup().get();
        // The forget button starts a SafeQuestionActivity, built here from that intent without
        // is_set, to check an answer.
        lock.findViewById(R.id.forget_password_btn).performClick();
        idle(500);
        SafeQuestionActivity check = Robolectric.buildActivity(SafeQuestionActivity.class,
                nextStarted(lock, SafeQuestionActivity.class)).setup().get();
        // A wrong answer keeps the screen open and leaves the stored pin as it was.
        answer(check, "Cat");
        assertFalse("a wrong answer reset the lock", check.isFinishing());
        assertEquals("1234", store.getString("pin_code", ""));
        answer(check, "Rex");
        // After the right answer a dialog fragment appears. The loop keeps the last DialogFragment
        // among the activity's fragments. Clicking view gf in its dialog finishes the screen and
        // empties pin_code.
        DialogFragment done = null;
        for (Fragment f : ((FragmentActivity) check).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                done = (DialogFragment) f;
            }
        }
        assertNotNull("no confirmation after the right answer", done);
        done.getDialog().findViewById(R.id.gf).performClick();
        idle(500);
        assertTrue(check.isFinishing());
        assertEquals("", store.getString("pin_code", ""));

        // With the lock gone the app starts straight into the list.
        shadowOf(app).clearNextStartedActivities();
        start();
        // With pin_code empty, nothing is started after MainActivity, so the shared queue stays
        // empty.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void patternLockSetTheSameWayUnlocksAndTurningOffStartsStraightIn() {
        DataStoreCore store = DataStoreCore.getInstance();
        Application app = RuntimeEnvironment.getApplication();

        // Same route to PinOpenSettingActivity as in the pin test, starting with the lock off
        // again.
        MainActivity main = start();
        main.findViewById(R.id.sv).performClick();
        idle(500);
        main.findViewById(R.id.v7).performClick();
        idle(500);
        PinOpenSettingActivity settings = Robolectric.buildActivity(PinOpenSettingActivity.class,
                nextStarted(main, PinOpenSettingActivity.class)).setup().get();
        CompoundButton numLock = settings.findViewById(R.id.num_lock_switch);
        assertFalse(numLock.isChecked());

        // The pin screen offers the pattern instead.
        numLock.performClick();
        idle(500);
        ShadowActivity.IntentForResult forPin = shadowOf(settings).getNextStartedActivityForResult();
        PinSettingActivity pinSetting = Robolectric.buildActivity(PinSettingActivity.class, forPin.intent)
                .setup().get();
        // The view pin_lock_change_pattern_lock finishes the pin screen without any digits. Once
        // its result is delivered, the settings screen starts PatternLockSettingActivity for a
        // result instead.
        pinSetting.findViewById(R.id.pin_lock_change_pattern_lock).performClick();
        assertTrue(pinSetting.isFinishing());
        shadowOf(settings).receiveResult(forPin.intent, shadowOf(pinSetting).getResultCode(),
                shadowOf(pinSetting).getResultIntent());
        idle(500);
        ShadowActivity.IntentForResult forPattern = shadowOf(settings).getNextStartedActivityForResult();
        assertNotNull(forPattern);
        assertEquals(PatternLockSettingActivity.class.getName(), forPattern.intent.getComponent().getClassName());

        // Drawn twice: a different second drawing is refused, the same one sets the lock.
        PatternLockSettingActivity patternSetting = Robolectric.buildActivity(PatternLockSettingActivity.class,
                forPattern.intent).setup().get();
        // The first two drawings differ (0,1,2,5 then 0,3,6,7), so the screen stays open; the next
        // two match and it finishes. Each draw idles 1.5 s, so one drawing is handled before the
        // next begins.
        draw(patternSetting, 0, 1, 2, 5);
        draw(patternSetting, 0, 3, 6, 7);
        assertFalse(patternSetting.isFinishing());
        draw(patternSetting, 0, 1, 2, 5);
        draw(patternSetting, 0, 1, 2, 5);
        assertTrue(patternSetting.isFinishing());
        shadowOf(settings).receiveResult(forPattern.intent, shadowOf(patternSetting).getResultCode(),
                shadowOf(patternSetting).getResultIntent());
        idle(500);
        // A pattern lock leaves pin_code empty and stores the cells under pattern_pwd. Spaces are
        // stripped before comparing, so a stored "[0, 1, 2, 5]" also matches.
        assertEquals("", store.getString("pin_code", ""));
        assertEquals("[0,1,2,5]", store.getString("pattern_pwd", "").replace(" ", ""));
        assertTrue(numLock.isChecked());

        // Next start: the pattern screen; a wrong drawing keeps it, the right one opens the app.
        shadowOf(app).clearNextStartedActivities();
        start();
        Intent lockIntent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no lock screen at start", lockIntent);
        assertEquals(PatternLockActivity.class.getName(), lockIntent.getComponent().getClassName());
        PatternLockActivity lock = Robolectric.buildActivity(PatternLockActivity.class, lockIntent).setup().get();
        // The wrong drawing 0,3,6,7 keeps the lock screen open; 0,1,2,5 finishes it.
        draw(lock, 0, 3, 6, 7);
        assertFalse("a wrong pattern unlocked", lock.isFinishing());
        draw(lock, 0, 1, 2, 5);
        assertTrue("the right pattern did not unlock", lock.isFinishing());

        // Turning the lock off: the next start goes straight into the list.
        numLock.performClick();
        idle(500);
        assertFalse(numLock.isChecked());
        assertEquals("", store.getString("pattern_pwd", ""));
        shadowOf(app).clearNextStartedActivities();
        start();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
