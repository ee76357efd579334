/*
 * Acts as a Boolean observer for a fragment's loading state: true shows the loading view and hides
 * the empty, error and content layouts, while false restores the main content alone.
 */
package app.observer

import android.view.View
import android.view.ViewStub
import com.belritro.diary.journal.R
import com.belritro.zandroid.mvvmframe.MVVMFragment
import androidx.databinding.ViewDataBinding

internal class FragmentLoadingObserver(
    private val fragment: MVVMFragment<out ViewDataBinding, out StateViewModel>
) : Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        if (isShow) {
            if (fragment.loadingView == null) {
                // Requires rootLayout and contentLayout to be set, since both are force-unwrapped;
                // the stub is inflated on first show and cached on the fragment.
                val loadingViewStub = fragment.rootLayout!!.findViewById<ViewStub>(R.id.loading_layout)
                fragment.loadingView = loadingViewStub!!.inflate()
            }
            fragment.loadingView = fragment.loadingView
            fragment.loadingView?.visibility = View.VISIBLE
            fragment.emptyView?.visibility = View.GONE
            fragment.errorView?.visibility = View.GONE
            fragment.contentLayout!!.visibility = View.GONE
        } else {
            //loading过程是绝对正常的，因此我们在hide后，显示content
            //并且隐藏掉其他所有的
            fragment.showMainContentOnly()
        }
    }
}
