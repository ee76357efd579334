package com.belritro.zandroid.mvvmframe.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belritro.diary.journal.R
import com.belritro.zandroid.basemodule.BaseFragment
import com.belritro.zandroid.projectcore.util.ProgressHelper

/**
 * Base fragment that keeps one root layout across view recreation and places the subclass content
 * in it.
 */
abstract class ContentFragment : BaseFragment() {

    abstract fun createContentView(): View
    var rootLayout: FrameLayout? = null
    var contentLayout: FrameLayout? = null
    var loadingView: View? = null
    var errorView: View? = null
    var emptyView: View? = null

    fun showLoadingDialog(){
        ProgressHelper.showLoading(activity, true)
    }

    /** Hides the loading dialog shown by [showLoadingDialog]. */
    fun hideLoadingDialog() = ProgressHelper.hideLoading()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the root layout if it doesn't exist
        if (rootLayout == null) {
            // Built once; createContentView is not called again when the view is recreated.
            rootLayout = inflater.inflate(R.layout.ay, container, false) as FrameLayout?
            contentLayout = rootLayout!!.findViewById(R.id.e0)
            // Add the main content to the content layout
            contentLayout!!.addView(createContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        } else {
            // Remove the root layout from its parent if it already exists
            if (rootLayout!!.parent != null) {
                (rootLayout!!.parent as ViewGroup).removeView(rootLayout)
            }
        }

        return rootLayout
    }

    // Called when the view has been created
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


}
