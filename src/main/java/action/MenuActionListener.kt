/*
 * Maps toolbar menu clicks to an action chosen by an integer kind, with the target cast to the
 * type that kind expects; kinds other than 13 report the click as unhandled.
 */
package action

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.belritro.diarybook.main.ui.diary.paint.PaintActivity
import diary.paint.confirmImage
import kotlinx.coroutines.launch

/**
 * Toolbar menu clicks picked by kind. Kind 13 is the paint screen (target a PaintActivity): any
 * menu action saves the drawing as shown on the paint view and returns it to the caller.
 */
class MenuActionListener(private val target: Any, private val kind: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            13 -> {
                val activity = target as PaintActivity
                val paintView = activity.binding.paintView
                // A view that has not been laid out has zero size and cannot back a bitmap, so the
                // click is left unhandled.
                if (paintView.width <= 0 || paintView.height <= 0) return false
                val bitmap = Bitmap.createBitmap(paintView.width, paintView.height, Bitmap.Config.ARGB_8888)
                // The view draws its current content into the bitmap at its own size.
                paintView.draw(Canvas(bitmap))
                // The confirm step runs in the activity's lifecycle scope, so it is cancelled if
                // the activity is destroyed.
                activity.lifecycleScope.launch { activity.confirmImage(bitmap) }
                return true
            }
            else -> return false
        }
    }
}
