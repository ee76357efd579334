/*
 * Acts as a Boolean observer that puts a fragment into its error state: true shows the error view
 * and hides the loading, empty and content layouts, while false restores the main content alone.
 */
package app.observer

import android.view.View
import android.view.ViewStub
import com.belritro.diary.journal.R
import com.belritro.zandroid.mvvmframe.MVVMFragment
import androidx.databinding.ViewDataBinding

class FragmentErrorObserver(private val fragment: MVVMFragment<out ViewDataBinding, out StateViewModel>) :
    Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        if (isShow) {
            // Requires rootLayout and contentLayout to be set, since both are force-unwrapped; the
            // stub is inflated once and cached on the fragment.
            if (fragment.errorView == null) {
                val errorViewStub = fragment.rootLayout!!.findViewById<ViewStub>(R.id.error_layout)
                fragment.errorView = errorViewStub!!.inflate()
            }
            fragment.errorView!!.visibility = View.VISIBLE
            fragment.loadingView?.visibility = View.GONE
            fragment.emptyView?.visibility = View.GONE
            fragment.contentLayout!!.visibility = View.GONE
        } else {
            //在hide后，显示content
            //并且隐藏掉其他所有的
            fragment.showMainContentOnly()
        }
    }
}
