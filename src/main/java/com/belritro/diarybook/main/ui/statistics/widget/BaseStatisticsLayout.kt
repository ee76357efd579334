/*
 * Base for the cards of the statistics screen. Each subclass names a data-binding layout, and the
 * constructor inflates it straight into this FrameLayout. The subclass can then use viewBinding
 * from its own init blocks onward. getContentLayoutId must return a constant, because it is read
 * during base construction.
 */
package com.belritro.diarybook.main.ui.statistics.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Card of the statistics screen: inflates the data-binding layout named by getContentLayoutId into
 * itself when constructed and keeps its binding in viewBinding.
 */
abstract class BaseStatisticsLayout<B : ViewDataBinding> @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    /**
     * Binding of the inflated content; its root is this layout's only child.
     */
    val viewBinding: B

    init {
        // getContentLayoutId must not depend on subclass state, since the subclass is not yet
        // initialised while this constructor runs.
        viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getContentLayoutId(), this, true)
    }

    /**
     * Must name a layout wrapped for data binding. It is read once, from the base constructor, so
     * later changes to its result have no effect.
     */
    abstract fun getContentLayoutId(): Int
}
