/*
 * Checks that the app's resources resolve under Robolectric by reading app_name through the
 * generated R class and expecting "Diary".
 */
package com.belritro.diary.journal;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource apk that aapt builds is the one Robolectric loads, through the generated R. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appResourcesLoadThroughR() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Diary", context.getString(R.string.app_name));
    }
}
