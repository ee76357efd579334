/*
 * Dispatches a dialog button click by the kind given at construction, and casts target only inside
 * the kind 2 branch. A listener of any other kind throws IllegalArgumentException on its first
 * click.
 */
package dialogs

import android.view.View
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog

/**
 * Dialog button listeners picked by kind. Kind 2 is an information dialog (target the
 * CommonTitleMessageDialog itself): its button just closes it.
 */
class ConfirmListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> (target as CommonTitleMessageDialog).dismiss()
            else -> throw IllegalArgumentException("No dialog action for kind $kind")
        }
    }
}
