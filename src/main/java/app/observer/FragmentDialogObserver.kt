package app.observer

import com.belritro.zandroid.mvvmframe.MVVMFragment
import androidx.databinding.ViewDataBinding

class FragmentDialogObserver(private val fragment: MVVMFragment<out ViewDataBinding, out StateViewModel>) :
    Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        // A false value is ignored; only showing the dialog resets the fragment to its main
        // content.
        if (isShow) fragment.showMainContentOnly()
    }
}
