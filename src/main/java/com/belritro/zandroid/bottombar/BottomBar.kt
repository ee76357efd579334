/*
 * Builds a checkable bottom-bar tab from a layout that holds a background view, an icon view and a
 * title view. The constructor reads styled attributes by index, inflates the layout and applies
 * the colors, icon tint, padding and typeface. A click on an unchecked tab checks it. Checking
 * updates both child views and, through the group listener, unchecks the group's previous tab and
 * notifies the group with this view's id. A repeat click within 400 ms calls the double-click
 * callback.
 */
package com.belritro.zandroid.bottombar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.belritro.diary.journal.R
import font.FontLoader
import styleable.BottomBarStyleable

open class BottomBar : LinearLayout, BottomBarItem {
    private var barBackground: android.view.View? = null
    private var iconView: RadioImageView? = null
    private var titleView: RadioTextView? = null
    /**
     * When false, a click never checks the tab; it goes to the double-click path and
     * super.performClick instead.
     */
    private var checkEnable = true
    private var checked = false
    private var checkedChangeListener: BottomBarItem.OnCheckedChangeWidgetListener? = null
    private var tabTypeface: Typeface? = null
    private var textColorStates: ColorStateList? = null
    private var title: CharSequence? = null
    private var textSize = 0f
    private var normalColor = 0
    private var selectedColor = 0
    private var iconDrawable: Drawable? = null
    private var imagePadding = 0
    /**
     * Time of the last click handled by the branch for checked or disabled tabs in performClick.
     * It starts at 0, so the first such click never counts as a double click.
     */
    private var lastClickTime: Long = 0
    private var doubleClickListener: BottomBarItem.Callback? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Attributes by index: 0 text size, 1 text colors, 2 title, 3 icon, 4 font, 5 selected
        // color, 6 normal color, 7 image padding. Dimensions come back in pixels, and text size is
        // 12 px when the attribute is absent.
        val a = context.obtainStyledAttributes(attrs, BottomBarStyleable.attrs)
        textColorStates = a!!.getColorStateList(1)
        title = a.getText(2)
        textSize = a.getDimension(
            0, 12.0f
        )
        try {
            val typefaceId: Int = a.getResourceId(4, 0)
            if (typefaceId != 0) {
                // The font arrives through a callback. If it arrives before the views are found,
                // titleView is still null and the typeface is stored in tabTypeface, which is
                // applied later in this constructor.
                FontLoader.loadFont(context, typefaceId, object : FontLoader.FontCallback() {
                    override fun onFontLoadFailed(reason: Int) {}
                    override fun onFontLoaded(typeface: Typeface) {
                        tabTypeface = typeface
                        titleView?.setTypeface(typeface)
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        a.getDimension(8, 0f).toInt()
        iconDrawable = a!!.getDrawable(3)
        imagePadding = a.getDimension(
            7, 0f
        ).toInt()
        normalColor = a.getColor(
            6,
            Color.parseColor("#333333")
        )
        selectedColor = a.getColor(
            5,
            Color.parseColor("#0099ff")
        )
        a.recycle()
        super.setOrientation(LinearLayout.VERTICAL)
        gravity = Gravity.CENTER_VERTICAL
        // Any layout returned by getLayoutRes must contain bar_background, bar_icon and bar_title,
        // because the code below dereferences them with !!.
        inflate(context, getLayoutRes(), this)
        barBackground = findViewById(R.id.bar_background)
        iconView = findViewById(R.id.bar_icon)
        titleView = findViewById(R.id.bar_title)
        titleView!!.text = title
        titleView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // An explicit color state list from the attributes takes priority; otherwise one is built
        // from the normal and selected colors.
        if (textColorStates == null) applyTextTint(
            normalColor,
            selectedColor
        ) else titleView!!.setTextColor(textColorStates)
        // A StateListDrawable is used as is, any other icon is tinted through applyIconTint, and a
        // null icon is left unset.
        if (iconDrawable is StateListDrawable) iconView!!.setImageDrawable(iconDrawable) else if (iconDrawable != null) applyIconTint(
            normalColor, selectedColor
        )
        if (imagePadding > 0) {
            iconView!!.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
        }
        if (tabTypeface != null) {
            titleView!!.setTypeface(tabTypeface)
        }
        // The child views are not clickable, so taps reach this view's performClick.
        iconView!!.setClickable(false)
        titleView!!.setClickable(false)
        setClickable(true)
    }

    open fun getLayoutRes(): Int {
        return R.layout.bottom_bar
    }

    override fun getId(): Int {
        return super.getId()
    }

    open fun setImagePadding(padding: Int) {
        imagePadding = padding
        iconView!!.setPadding(padding, padding, padding, padding)
    }

    open fun setTabTitleSize(spSize: Float) {
        val scale: Float = context.getResources().getDisplayMetrics().scaledDensity
        // Converts sp to px. For example, 12 sp with scaledDensity 2.0 gives 24.5 px.
        textSize = spSize * scale + 0.5f
        titleView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    @SuppressLint("InflateParams")
    open fun setBarBackgroundColor(color: Int) {
        // The argument is a color resource id, not a color value, because it is resolved through
        // getResources().getColor.
        barBackground!!.setBackgroundColor(getResources().getColor(color))
    }

    /**
     * 设置BottomBar的背景资源
     */
    @SuppressLint("InflateParams")
    open fun setBarBackgroundDrawable(drawId: Int) {
        barBackground!!.setBackgroundResource(drawId)
    }

    /**
     * 设置文字的普通与选中颜色
     *
     * @param unselectedColor 普通状态颜色
     * @param selectedColor   选中状态颜色
     */
    fun applyTextTint(unselectedColor: Int, selectedColor: Int) {
        normalColor = unselectedColor
        this.selectedColor = selectedColor
        // A ColorStateList takes the first row that matches, so pressed, checked or selected give
        // the selected color. The empty row comes last as the fallback for all other states.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )
        val colors = intArrayOf(
            selectedColor, selectedColor,
            selectedColor, unselectedColor
        )
        textColorStates = ColorStateList(states, colors)
        titleView!!.setTextColor(textColorStates)
        invalidate()
    }

    /**
     * 设置图标颜色，文字颜色不设置
     */
    fun applyIconTint(unselectedColor: Int, selectedColor: Int) {
        normalColor = unselectedColor
        this.selectedColor = selectedColor
        val iconDrawable = StateListDrawable()
        // The mutated copy from the constant state lets the selected filter leave the original
        // drawable alone; the original gets the unselected filter and is added last as the
        // fallback.
        val selectedDrawable: Drawable = this.iconDrawable!!.getConstantState()!!.newDrawable().mutate()
        selectedDrawable.setColorFilter(PorterDuffColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP))
        iconDrawable.addState(intArrayOf(android.R.attr.state_pressed), selectedDrawable)
        iconDrawable.addState(intArrayOf(android.R.attr.state_checked), selectedDrawable)
        iconDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        this.iconDrawable!!.setColorFilter(PorterDuffColorFilter(unselectedColor, PorterDuff.Mode.SRC_ATOP))
        iconDrawable.addState(intArrayOf(), this.iconDrawable)
        iconView!!.setImageDrawable(iconDrawable)
        invalidate()
    }

    final override fun isChecked(): Boolean {
        return checked
    }

    /**
     * 该控件不处理Toggle事件
     */
    final override fun toggle() {}
    final override fun performClick(): Boolean {
        // The first click on an unchecked, enabled tab only checks it and returns true, skipping
        // super.performClick, so click listeners do not run for that click.
        if (!checked && checkEnable) {
            setChecked(true)
            return true
        } else {
            if (System.currentTimeMillis() - lastClickTime <= 400) {
                if (doubleClickListener != null) doubleClickListener!!.invoke()
            }
            lastClickTime = System.currentTimeMillis()
            return super.performClick()
        }
    }

    override fun setChecked(checked: Boolean) {
        // Children and the group are updated only on a real change, so repeating the same value
        // triggers no callbacks.
        if (this.checked != checked) {
            this.checked = checked
            iconView!!.setChecked(this.checked)
            titleView!!.setChecked(this.checked)
            runOnCheckedChangeListener()
        }
    }

    open fun setEnableChecked(enableChecked: Boolean) {
        checkEnable = enableChecked
    }

    private fun runOnCheckedChangeListener() {
        // Returns when no listener is set. While isUpdating is true, any nested call made during
        // updateChecked skips the group work, and the group is notified once with this view's id.
        val listener: BottomBarGroup.GroupCheckListener =
            (checkedChangeListener ?: return) as BottomBarGroup.GroupCheckListener
        val group: BottomBarGroup = listener.group
        if (!group.isUpdating) {
            //标记正在更新，阻止回调送到OnCheckedChangeListener
            group.isUpdating = true
            val lastChecked: Int = group.checkedIndex
            if (lastChecked != -1) {
                //手动设置上次选中按钮未选中
                group.updateChecked(lastChecked, false)
            }
            group.isUpdating = false
            BottomBarGroup.notifyChecked(group, getId())
        }
    }

    /**
     * 设置选中改变监听
     */
    override fun setOnCheckedChangeWidgetListener(
        checkedChangeListener: BottomBarItem.OnCheckedChangeWidgetListener
    ) {
        this.checkedChangeListener = checkedChangeListener
    }

    /**
     * 设置是否显示小红点
     *
     * @param visible 是否显示红点
     */
    open fun setRedPointVisible(visible: Boolean) {
        iconView!!.setRedPointVisible(visible)
    }

    open fun getCheckEnable(): Boolean {
        return checkEnable
    }

    open fun setOnDoubleClickListener(listener: BottomBarItem.Callback?) {
        doubleClickListener = listener
    }
}
