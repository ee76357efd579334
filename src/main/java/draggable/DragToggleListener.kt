/*
 * Attaches itself to its module in init, so creating one is enough to register it. Its answer
 * follows the module's dragEnabled at the moment of each press.
 */
package draggable

import android.view.View

/**
 * Long-press handling for draggable rows: it registers itself on the module when made, and consumes
 * the long press while dragging is on so the row's own long-press action does not also run.
 */
class DragToggleListener(val module: DragModule) : View.OnLongClickListener {
    init {
        module.toggleListener = this
    }

    override fun onLongClick(v: View): Boolean = module.dragEnabled
}
