/*
 * Passes the video controller's visibility changes on to the host activity, so the viewer's bars
 * come and go with the controller. The host activity is looked up again on every change.
 */
package media

import android.view.View
import androidx.media3.ui.PlayerView
import com.belritro.module.imagewatch.PhotoViewActivity
import com.belritro.module.imagewatch.PhotoViewFragment

/**
 * Keeps the photo viewer's bars in step with the video controller of [fragment]: shown while the
 * controller shows, hidden when it hides. Does nothing when the page is not in the photo viewer.
 */
class PhotoControlsListener(private val fragment: PhotoViewFragment) :
    PlayerView.ControllerVisibilityListener {
    override fun onVisibilityChanged(visibility: Int) {
        // A detached page has a null activity, and another host fails the as? cast; either way the
        // method returns before any bar call.
        val activity = fragment.activity as? PhotoViewActivity ?: return
        if (visibility == View.VISIBLE) {
            activity.showBars()
        } else {
            activity.hideBars()
        }
    }
}
