/*
 * Builds a data-bound fragment whose ViewModel class is found by reflection from the subclass's
 * generic arguments. On the first call, ContentFragment's onCreateView calls createContentView,
 * which inflates the subclass layout into binding. This class's onCreateView then resolves the
 * ViewModel class and gets the instance from a fragment-scoped ViewModelProvider. It subscribes
 * one observer to each of the five visibility LiveData fields and only then stores the instance in
 * viewModel.
 */
package com.belritro.zandroid.mvvmframe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.observer.FragmentLoadingDialogObserver
import app.observer.FragmentContentObserver
import app.observer.FragmentEmptyObserver
import app.observer.FragmentErrorObserver
import app.observer.FragmentEventObserver1
import app.observer.FragmentEventObserver2
import app.observer.FragmentEventObserver3
import app.observer.FragmentEventObserver4
import app.observer.FragmentEventObserver5
import app.observer.FragmentLoadingObserver
import app.observer.StateViewModel
import com.belritro.zandroid.mvvmframe.content.ContentFragment
import java.lang.reflect.ParameterizedType

abstract class MVVMFragment<DB : ViewDataBinding, VM : StateViewModel> : ContentFragment() {

    companion object {
        const val defaultState = 0
        // Hides the state views and shows the content layout
        fun showMainContentOnly(fragment: MVVMFragment<*, *>) {
            fragment.run {
                loadingView?.visibility = View.GONE
                errorView?.visibility = View.GONE
                emptyView?.visibility = View.GONE
                contentLayout!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stays null until onCreateView has attached the observers, so read it only after the view
     * exists.
     */
    var viewModel: VM? = null
    /** Set by createContentView; a public field for Java callers. */
    lateinit var binding: DB

    // Method to create the main content view
    final override fun createContentView(): View {
        // Inflated with no parent; ContentFragment adds this root to contentLayout with
        // MATCH_PARENT in both directions.
        binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), null, false)
        return binding!!.root
    }

    /** Hides the loading, error and empty views and shows the content. */
    fun showMainContentOnly() = Companion.showMainContentOnly(this)

    // Returns the layout ID for the fragment
    abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Call the superclass method
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Initialize the ViewModel
        var entityClass: Class<VM>? = null
        // Walks up from the runtime class. For example, with class A : MVVMFragment<ABinding,
        // AViewModel>, the arguments are checked in order: ABinding fails isAssignableFrom and
        // AViewModel matches.
        var clazz: Class<*>? = javaClass
        while (entityClass == null) {
            if (clazz == null) break
            val genericSuperclass = clazz.genericSuperclass
            if (genericSuperclass is ParameterizedType) {
                val actualTypeArguments = genericSuperclass.actualTypeArguments
                for (type in actualTypeArguments) {
                    // A type variable left open by an intermediate generic base maps to null and
                    // is skipped, so the search moves on to the next superclass.
                    val tmpClazz: Class<*>? = when (type) {
                        is Class<*> -> type
                        is ParameterizedType -> type.rawType as? Class<*>
                        else -> null
                    }
                    if (tmpClazz != null && StateViewModel::class.java.isAssignableFrom(tmpClazz)) {
                        entityClass = tmpClazz as Class<VM>
                        // This exits only the for loop; the non-null entityClass then ends the
                        // while loop.
                        break
                    }
                }
            }
            clazz = clazz.superclass
        }
        // If no superclass up to Object supplies a StateViewModel subtype, plain StateViewModel is
        // used instead. The provider is scoped to the fragment, so the same instance comes back
        // when the view is recreated.
        val viewModel: VM = ViewModelProvider(this)[entityClass as? Class<VM> ?: StateViewModel::class.java as Class<VM>]
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // re-subscribing on each onCreateView does not stack them.
        viewModel?.contentVisible?.observe(viewLifecycleOwner,FragmentEventObserver1(FragmentContentObserver(this)))
        viewModel?.loadingVisible?.observe(viewLifecycleOwner,FragmentEventObserver2(FragmentLoadingDialogObserver(this)))
        viewModel?.emptyVisible?.observe(viewLifecycleOwner,FragmentEventObserver3(FragmentLoadingObserver(this)))
        viewModel?.errorVisible?.observe(viewLifecycleOwner,FragmentEventObserver4(FragmentEmptyObserver(this)))
        viewModel?.dialogVisible?.observe(viewLifecycleOwner,FragmentEventObserver5(FragmentErrorObserver(this)))
        this.viewModel = viewModel
        // Return the created view
        return view
    }


}
