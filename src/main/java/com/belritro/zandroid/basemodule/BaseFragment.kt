package com.belritro.zandroid.basemodule

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belritro.zandroid.projectcore.util.ProgressHelper

open class BaseFragment : Fragment() {
    fun navigateTo(clazz: Class<*>) {
        // Uses the fragment's context, which is null when the fragment is not attached.
        startActivity(Intent(context, clazz))
    }

    /** Same as [navigateTo]. */
    fun openActivity(clazz: Class<*>) = navigateTo(clazz)

    /**
     * Shows the blocking loading dialog over the fragment's activity; callers close it with
     * ProgressHelper.hideLoading() when their work is done.
     */
    fun showLoading() = ProgressHelper.showLoading(activity, false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
