package app.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import java.lang.ref.WeakReference

/**
 * One app-wide "please wait" dialog: a spinner over the current screen. Showing a new one replaces
 * the old; dismiss() closes whichever is showing (and does nothing when none is).
 */
object LoadingDialogHelper {

    private var dialogRef: WeakReference<Dialog>? = null

    /** Shows the spinner over [activity]; [cancelable] lets back close it. Skipped for a finishing activity. */
    @JvmStatic
    fun show(activity: Activity, cancelable: Boolean) {
        dismiss()
        if (activity.isFinishing || activity.isDestroyed) return
        val dialog = Dialog(activity)
        dialog.setContentView(ProgressBar(activity))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialogRef = WeakReference(dialog)
    }

    @JvmStatic
    fun dismiss() {
        val dialog = dialogRef?.get()
        dialogRef = null
        if (dialog != null && dialog.isShowing) {
            try {
                dialog.dismiss()
            } catch (e: IllegalArgumentException) {
                // The window's activity is already gone.
            }
        }
    }
}
