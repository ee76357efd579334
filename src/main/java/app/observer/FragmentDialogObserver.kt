package app.observer

import com.belritro.zandroid.mvvmframe.MVVMFragment
import e6.ViewBinding

class FragmentDialogObserver(private val fragment: MVVMFragment<ViewBinding, StateViewModel>) :
    Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        // A false value is ignored; only showing the dialog resets the fragment to its main
        // content.
        if (isShow) fragment.showMainContentOnly()
    }
}
