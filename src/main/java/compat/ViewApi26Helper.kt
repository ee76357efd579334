/*
 * Applies two API 26 View settings in one call; callers must check the API level first, as
 * @RequiresApi marks.
 */
package compat

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi

/** View settings that exist from API 26 (Android O). */
object ViewApi26Helper {
    /**
     * A focusable container should not draw the system's default focus highlight, and holds no
     * autofill data of its own.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun configure(view: View) {
        // Only the default highlight is turned off; a focused-state drawable the view sets itself
        // still shows.
        view.defaultFocusHighlightEnabled = false
        // Unlike the NO_EXCLUDE_DESCENDANTS value, this leaves the child views' own autofill
        // setting alone.
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
    }
}
