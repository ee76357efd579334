package util

import android.view.Window
import androidx.core.view.WindowCompat

/** Window decoration of dialogs and screens. */
object WindowUtils {
    /** Lets the window's content draw behind the status and navigation bars. */
    @JvmStatic
    fun enableEdgeToEdge(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun setNavigationBarColor(window: Window, color: Int) {
        window.navigationBarColor = color
    }
}
