package app.observer

import com.belritro.zandroid.mvvmframe.MVVMActivity
import androidx.databinding.ViewDataBinding

class ActivityDialogObserver(private val activity: MVVMActivity<out ViewDataBinding, out StateViewModel>) :
    Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        // A false value is ignored; only showing the dialog resets the page to its main content.
        if (isShow) activity.showMainContentOnly()
    }
}
