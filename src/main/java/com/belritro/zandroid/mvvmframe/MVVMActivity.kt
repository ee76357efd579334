package com.belritro.zandroid.mvvmframe

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import dispatch.ObserverDispatch
import app.observer.ActivityLoadingDialogObserver
import app.observer.ActivityContentObserver
import app.observer.ActivityEmptyObserver
import app.observer.ActivityErrorObserver
import app.observer.ActivityEventObserver1
import app.observer.ActivityEventObserver2
import app.observer.ActivityEventObserver3
import app.observer.ActivityEventObserver4
import app.observer.ActivityLoadingObserver
import app.observer.StateViewModel
import com.belritro.zandroid.mvvmframe.content.ContentActivity
import java.lang.reflect.ParameterizedType

/**
 * Base activity that inflates a data-binding layout into ContentActivity's frame and resolves the
 * VM type argument by reflection to build its ViewModel.
 */
abstract class MVVMActivity<DB : ViewDataBinding, VM : StateViewModel> : ContentActivity() {

    companion object {
        const val defaultState2 = 0
        // Hides the state views and shows the main content
        fun showMainContentOnly(activity: MVVMActivity<*, *>) {
            activity.run {
                loadingView?.visibility = View.GONE
                errorView?.visibility = View.GONE
                emptyView?.visibility = View.GONE
                mMainContentView.visibility = View.VISIBLE
            }
        }
    }

    lateinit var mBinding: ViewDataBinding
    lateinit var mViewModel: VM

    // Method to create the main content view
    final override fun createContentView(): View {
        // Inflated with no parent; ContentActivity adds the root to its frame with MATCH_PARENT
        // sizes afterwards.
        mBinding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), null, false)
        return mBinding.root
    }

    /** Hides the loading, error and empty views and shows the main content. */
    fun showMainContentOnly() = Companion.showMainContentOnly(this)

    // Returns the layout ID for the activity
    abstract fun getLayoutId(): Int
    abstract fun initViews(savedInstanceState: Bundle?)
    /**
     * Unchecked cast; it fails at the call site if the inflated binding is not a DB.
     */
    fun getBinding(): DB = mBinding as DB

    /**
     * The same binding as a property, for Kotlin callers; named differently on the JVM so it does
     * not clash with getBinding().
     */
    @get:JvmName("bindingProperty")
    val binding: DB get() = getBinding()

    fun getViewModel(): VM =  mViewModel

    /** The ViewModel as a property, for Kotlin callers; same JVM naming rule as [binding]. */
    @get:JvmName("viewModelProperty")
    val viewModel: VM get() = mViewModel

    /** Shows the loading state through the ViewModel (the loading observer shows the overlay). */
    fun showLoading() = mViewModel.showLoading()

    /** Hides the loading state shown by [showLoading]. */
    fun hideLoading() = mViewModel.hideLoading()

    // Called when the activity is created
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize the ViewModel
        var entityClass: Class<VM>? = null
        var clazz: Class<*>? = javaClass
        // Walks up the superclass chain until a type argument assignable to StateViewModel is
        // found; the loop ends when the chain runs out at a null superclass.
        while (entityClass == null) {
            if (clazz == null) break
            val genericSuperclass = clazz.genericSuperclass
            if (genericSuperclass is ParameterizedType) {
                val actualTypeArguments = genericSuperclass.actualTypeArguments
                for (type in actualTypeArguments) {
                    val tmpClazz: Class<*>? = when (type) {
                        is Class<*> -> type
                        is ParameterizedType -> type.rawType as? Class<*>
                        else -> null
                    }
                    if (tmpClazz != null && StateViewModel::class.java.isAssignableFrom(tmpClazz)) {
                        entityClass = tmpClazz as Class<VM>
                        break
                    }
                }
            }
            clazz = clazz.superclass
        }
        // When no subclass names a concrete ViewModel, a plain StateViewModel is created, and the
        // unchecked cast hides that from VM-typed callers.
        mViewModel = ViewModelProvider(this)[entityClass as? Class<VM> ?: StateViewModel::class.java as Class<VM>]
        // The activity owns these observers, so they stop when it is destroyed.
        mViewModel.contentVisible.observe(this,ActivityEventObserver1(ActivityContentObserver(this)))
        mViewModel.loadingVisible.observe(this,ActivityEventObserver2(ActivityLoadingDialogObserver(this)))
        mViewModel.emptyVisible.observe(this, ObserverDispatch(ActivityLoadingObserver(this), 1))
        mViewModel.errorVisible.observe(this,ActivityEventObserver3(ActivityEmptyObserver(this)))
        mViewModel.dialogVisible.observe(this,ActivityEventObserver4(ActivityErrorObserver(this)))
        // Runs last, so subclasses see mBinding, mViewModel and the observers already set up.
        initViews(savedInstanceState)
    }

}
