package com.belritro.zandroid.mvvmframe.content

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.belritro.diary.journal.R
import com.belritro.zandroid.basemodule.BaseActivity
import com.belritro.zandroid.mvvmframe.MVVMActivity
import com.belritro.zandroid.projectcore.util.ProgressHelper

/**
 * Base activity that places the subclass content view in a shared layout with a toolbar and mask
 * view.
 */
abstract class ContentActivity : BaseActivity() {

    // Theme resource applied in onCreate; 0 keeps the current theme
    override fun getThemeResId(): Int = 0

    // Called to create the main content view
    abstract fun createContentView(): View

    // Called to check if the toolbar should be visible
    abstract fun isToolbarVisible(): Boolean

    companion object {
        const val defaultState = 0
        fun showLoadingDialog(activity: MVVMActivity<*, *>) {
            ProgressHelper.showLoading(activity, true)
        }
    }

    /** Shows the loading dialog over this activity; [hideLoadingDialog] hides it. */
    fun showLoadingDialog() = ProgressHelper.showLoading(this, true)

    fun hideLoadingDialog() = ProgressHelper.hideLoading()

    open fun shouldUseStatusBarStyle(): Boolean {
        // Every screen except the about page (matched by name, so this base class does not
        // depend on that screen).
        return javaClass.name != "com.belritro.diarybook.main.ui.aboutus.AboutUsActivity"
    }
    open fun isLightStatusBar(): Boolean {
        return true
    }
    lateinit var maskView: View
    lateinit var mToolbar: Toolbar
    lateinit var mBaseContentLayout: FrameLayout
    lateinit var mMainContentView: View
    var loadingView: View? = null
    var errorView: View? = null
    var emptyView: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are set before super.onCreate, so they are in place before any content view
        // is attached.
        if (shouldUseStatusBarStyle()) {
            // Lay the content out behind a transparent status bar
            window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // Assignment replaces all earlier system UI flags; the light status bar flag is
                // OR-ed in afterwards.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                if (isLightStatusBar()) {
                    decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
            }
        }
        super.onCreate(savedInstanceState)

        // Applied after super.onCreate but before setContentView, so the layout inflates with this
        // theme.
        getThemeResId().takeIf { it != defaultState }?.let {
            setTheme(it)
        }
        setContentView(R.layout.az)

        maskView = findViewById<View>(R.id.sy)!!
        mToolbar = findViewById<Toolbar>(R.id.e1)!!
        mToolbar.visibility = if (isToolbarVisible()) View.VISIBLE else View.GONE
        // Copies the title set before the toolbar existed; later changes go through the setTitle
        // overrides.
        mToolbar.title = title
        mToolbar.setNavigationOnClickListener { finish() }

        mBaseContentLayout = findViewById<FrameLayout>(R.id.e0)!!
        // Subclass content is created only after mToolbar is assigned, so its code can use the
        // toolbar.
        mMainContentView = createContentView()
        mBaseContentLayout.addView(mMainContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


    }

    /**
     * Final, so titles always reach the toolbar; calling it before onCreate throws because
     * mToolbar is not yet set.
     */
    final override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        mToolbar.setTitle(titleId)
    }

    final override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        mToolbar.title = title
    }
    fun getToolbar(): Toolbar = mToolbar

    /** The toolbar as a property, for Kotlin callers; named differently on the JVM than getToolbar(). */
    @get:JvmName("toolbarProperty")
    val toolbar: Toolbar get() = mToolbar
}
