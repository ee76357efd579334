/*
 * Adapts a Boolean value stream to an MVVM activity's loading dialog. Each invocation shows or
 * hides the dialog, so a loading flag observed through this object keeps the dialog in step.
 */
package app.observer

import com.belritro.zandroid.mvvmframe.MVVMActivity
import androidx.databinding.ViewDataBinding

class ActivityLoadingDialogObserver(
    private val activity: MVVMActivity<out ViewDataBinding, out StateViewModel>,
) : Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        // True shows the loading dialog and false hides it; neither toggles the loading, empty or
        // error views.
        if (isShow) {
            activity.showLoadingDialog()
        } else {
            activity.hideLoadingDialog()
        }
    }
}
