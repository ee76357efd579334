/*
 * Acts as a Boolean observer that puts an activity into its empty state: true shows the empty view
 * and hides the loading, error and main content views, while false restores the main content
 * alone.
 */
package app.observer

import android.view.View
import android.view.ViewStub
import com.belritro.diary.journal.R
import com.belritro.zandroid.mvvmframe.MVVMActivity
import androidx.databinding.ViewDataBinding

class ActivityEmptyObserver(private val activity: MVVMActivity<out ViewDataBinding, out StateViewModel>) :
    Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        if (isShow) {
            // The stub is inflated only on the first true value, and the view is cached on the
            // activity so later calls just toggle visibility.
            if (activity.emptyView == null) {
                val emptyViewStub = activity.findViewById<ViewStub>(R.id.empty_layout)
                activity.emptyView = emptyViewStub!!.inflate()
            }
            activity.emptyView?.visibility = View.VISIBLE
            activity.loadingView?.visibility = View.GONE
            activity.errorView?.visibility = View.GONE
            activity.mMainContentView.visibility = View.GONE
        } else {
            //在hide后，显示content
            //并且隐藏掉其他所有的
            activity.showMainContentOnly()
        }
    }
}
