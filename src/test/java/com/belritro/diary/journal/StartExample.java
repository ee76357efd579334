/*
 * Drives the app from its launcher activity into MainActivity and then taps each bottom-bar tab in
 * turn. The launch step runs the main looper fifteen seconds forward so the launcher's timed work
 * can start the next activity. MainActivity is built from that recorded intent. Each pass of the
 * loop reads the three arrays at the same index and checks that the tab's click leaves the
 * matching fragment visible with a view.
 */
package com.belritro.diary.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belritro.diary.launch.LaunchActivity;
import com.belritro.diarybook.main.ui.calendar.CalendarFragment;
import com.belritro.diarybook.main.ui.home.HomeFragment;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.more.MoreFragment;
import com.belritro.diarybook.main.ui.statistics.StatisticsFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The program's start, in its host: the launcher activity of the manifest runs on to MainActivity,
 * and each of the four tabs is opened and shows its own fragment (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartExample {

    @Test
    public void launchRunsOnToMainAndShowsEachTab() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // idleFor moves the paused looper's clock forward, so delayed posts run as well. A plain
        // idle() would run only work that is already due, and a delayed start would leave next
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertNotNull("LaunchActivity started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the launcher's own intent, so MainActivity receives whatever extras the
        // launcher put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // tabs, fragments and names are parallel arrays, and index i in each describes the same
        // tab. A tab added to one array must be added to all three at the same position.
        int[] tabs = {R.id.main_bottom_bar_tab1, R.id.main_bottom_bar_tab2, R.id.main_bottom_bar_tab4, R.id.sv};
        Class<?>[] fragments = {HomeFragment.class, CalendarFragment.class, StatisticsFragment.class, MoreFragment.class};
        String[] names = {"home", "calendar", "statistics", "more"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The fragment in the content container is the fallback. Any visible fragment replaces
            // it, and the last visible one in the list wins. This covers tabs that are switched by
            // show and hide while several fragments stay added.
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_content_layout);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    shown = f;
                }
            }
            // isInstance is false for null, so a tab that shows nothing fails here with the tab's
            // name in the message instead of failing on the next line.
            assertTrue(names[i] + " tab shows " + shown, fragments[i].isInstance(shown));
            assertNotNull(shown.getView());
        }
    }
}
