package app.observer

import com.belritro.zandroid.mvvmframe.MVVMFragment
import androidx.databinding.ViewDataBinding

class FragmentContentObserver(private val fragment: MVVMFragment<out ViewDataBinding, out StateViewModel>) :
    Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        // A false value is ignored; true shows the fragment's main content alone.
        if (isShow) fragment.showMainContentOnly()
    }
}
