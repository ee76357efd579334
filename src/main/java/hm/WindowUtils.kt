/*
 * Window settings for dialogs shown at the bottom: full width, content height, bottom gravity, and
 * a replaceable background.
 */
package hm

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

/** Window set-up of bottom dialogs. */
object WindowUtils {
    /** The dialog spans the screen width, sits at the bottom and is as tall as its content. */
    @JvmStatic
    fun setupWindow(window: Window) {
        // Width fills the screen and height wraps the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
    }

    /** The colour behind the dialog's content; 0 (transparent) lets rounded corners show. */
    @JvmStatic
    fun setWindowColor(window: Window, color: Int) {
        // Replaces the theme's window background with a plain colour drawable.
        window.setBackgroundDrawable(ColorDrawable(color))
    }
}
