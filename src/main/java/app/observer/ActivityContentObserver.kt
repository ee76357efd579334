package app.observer

import com.belritro.zandroid.mvvmframe.MVVMActivity
import androidx.databinding.ViewDataBinding

class ActivityContentObserver(private val activity: MVVMActivity<out ViewDataBinding, out StateViewModel>) :
    Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        // A false value is ignored; true shows the main content alone.
        if (isShow) activity.showMainContentOnly()
    }
}
