/*
 * Base for data-bound fragments that fixes most lifecycle callbacks and reports a screen view each
 * time a fragment resumes. The callbacks marked final only forward to MVVMFragment, so subclasses
 * cannot change attach, create, start, pause, stop or teardown. onViewCreated and onResume stay
 * open. The reported screen name comes from the concrete subclass's runtime class, so each
 * subclass is logged under its own simple name without extra code.
 */
package com.belritro.diarybook.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.belritro.zandroid.mvvmframe.MVVMFragment
import app.stats.EventTracker
import app.observer.StateViewModel

@Suppress("UNUSED")
abstract class BaseMainFragmentDB<DB : ViewDataBinding, VM : StateViewModel> : MVVMFragment<DB, VM>() {

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        "BaseMainFragmentDB ${javaClass.canonicalName} onAttach"
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        "BaseMainFragmentDB ${javaClass.canonicalName} onCreate"
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        "BaseMainFragmentDB ${javaClass.canonicalName} onCreateView"
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Unlike the final callbacks around it, this one is left open so subclasses can add view setup
     * after calling super.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        "BaseMainFragmentDB ${javaClass.canonicalName} onViewCreated"
    }

    final override fun onStart() {
        super.onStart()
        "BaseMainFragmentDB ${javaClass.canonicalName} onStart"
    }

    /**
     * Open to subclasses, but an override that skips super also drops the screen_view event sent
     * here.
     */
    override fun onResume() {
        super.onResume()
        val tracker = EventTracker.getInstance()
        // Both parameters get the concrete subclass's simple name, so a subclass named
        // SettingsFragment is logged with screen_name and screen_class both set to
        // SettingsFragment.
        val screenName = this.javaClass.simpleName
        val screenClass = this.javaClass.simpleName
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        bundle.putString("screen_class", screenClass)
        tracker.analytics.logEvent("screen_view", bundle)
    }

    final override fun onPause() {
        super.onPause()
        "BaseMainFragmentDB ${javaClass.canonicalName} onPause"
    }

    final override fun onStop() {
        super.onStop()
        "BaseMainFragmentDB ${javaClass.canonicalName} onStop"
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        "BaseMainFragmentDB ${javaClass.canonicalName} onDestroyView"
    }

    final override fun onDestroy() {
        super.onDestroy()
        "BaseMainFragmentDB ${javaClass.canonicalName} onDestroy"
    }

    final override fun onDetach() {
        super.onDetach()
        "BaseMainFragmentDB ${javaClass.canonicalName} onDetach"
    }
}
