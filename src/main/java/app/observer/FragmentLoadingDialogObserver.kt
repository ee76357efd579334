/*
 * The fragment counterpart of the activity observer, visible only inside its module. Each Boolean
 * it receives shows or hides the fragment's loading dialog, so an observed loading flag drives the
 * dialog.
 */
package app.observer

import com.belritro.zandroid.mvvmframe.MVVMFragment
import androidx.databinding.ViewDataBinding

internal class FragmentLoadingDialogObserver(
    private val fragment: MVVMFragment<out ViewDataBinding, out StateViewModel>,
) : Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        // True shows the loading dialog and false hides it; the other state views are left as they
        // are.
        if (isShow) {
            fragment.showLoadingDialog()
        } else {
            fragment.hideLoadingDialog()
        }
    }
}
