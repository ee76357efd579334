/*
 * A ScrollView that can take focus itself before its children and, in edit mode, requests focus on
 * a single tap. The gesture detector sees every touch while scrolling behaviour stays with
 * ScrollView.
 */
package com.belritro.diarybook.main.widget.diary

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ScrollView
import compat.ViewApi26Helper

class DiaryScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ScrollView(context, attrs, defStyleAttr) {
    private val gestureDetector: GestureDetector
    var editMode = false

    init {
        // The scroll view is offered focus before its descendants, so a tap can focus it without a
        // child taking focus.
        descendantFocusability = FOCUS_BEFORE_DESCENDANTS
        isFocusable = true
        isFocusableInTouchMode = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ViewApi26Helper.configure(this)
        }

        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // With editMode false, the default result is returned and focus is not requested.
                return if (editMode) {
                    requestFocusFromTouch()
                    true
                } else
                    super.onSingleTapUp(e)

            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The detector's result is ignored; the return value always comes from ScrollView, so
        // scrolling is unaffected.
        gestureDetector.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }
}
