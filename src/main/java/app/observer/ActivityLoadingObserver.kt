/*
 * Acts as a Boolean observer for an activity's loading state: true shows the loading view and
 * hides the empty, error and main content views, while false restores the main content alone.
 */
package app.observer

import android.view.View
import android.view.ViewStub
import com.belritro.diary.journal.R
import com.belritro.zandroid.mvvmframe.MVVMActivity
import androidx.databinding.ViewDataBinding

class ActivityLoadingObserver(
    private val activity: MVVMActivity<out ViewDataBinding, out StateViewModel>
) : Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        if (isShow) {
            // Inflating removes the stub from the layout, so the view is inflated once and kept on
            // the activity for later calls.
            if (activity.loadingView == null) {
                val loadingViewStub = activity.findViewById<ViewStub>(R.id.loading_layout)
                activity.loadingView = loadingViewStub!!.inflate()
            }
            activity.loadingView = activity.loadingView
            activity.loadingView?.visibility = View.VISIBLE
            activity.emptyView?.visibility = View.GONE
            activity.errorView?.visibility = View.GONE
            activity.mMainContentView.visibility = View.GONE
        } else {
            //loading过程是绝对正常的，因此我们在hide后，显示content
            //并且隐藏掉其他所有的
            activity.showMainContentOnly()
        }
    }
}
