/*
 * Acts as a Boolean observer that puts an activity into its error state: true shows the error view
 * and hides the loading, empty and main content views, while false restores the main content
 * alone.
 */
package app.observer

import android.view.View
import android.view.ViewStub
import com.belritro.diary.journal.R
import com.belritro.zandroid.mvvmframe.MVVMActivity
import androidx.databinding.ViewDataBinding

class ActivityErrorObserver(private val activity: MVVMActivity<out ViewDataBinding, out StateViewModel>) :
    Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        if (isShow) {
            // The stub is inflated only on the first true value, and the result is kept on the
            // activity for reuse.
            if (activity.errorView == null) {
                val errorViewStub = activity.findViewById<ViewStub>(R.id.error_layout)
                activity.errorView = errorViewStub!!.inflate()
            }
            activity.errorView?.visibility = View.VISIBLE
            activity.loadingView?.visibility = View.GONE
            activity.emptyView?.visibility = View.GONE
            activity.mMainContentView.visibility = View.GONE
        } else {
            //在hide后，显示content
            //并且隐藏掉其他所有的
            activity.showMainContentOnly()
        }
    }
}
