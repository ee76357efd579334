package app.observer

import com.belritro.zandroid.mvvmframe.MVVMActivity
import e6.ViewBinding

class ActivityContentObserver(
    private val activity: MVVMActivity<ViewBinding, StateViewModel>,
) : Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        // True applies the status bar style and false restores the default state; neither toggles
        // the loading, empty or error views.
        if (isShow) {
            activity.applyStatusBarStyle()
        } else {
            activity.defaultState()
        }
    }
}
