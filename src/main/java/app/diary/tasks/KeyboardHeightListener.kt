/*
 * Keeps the diary screen's keyboard placeholder area in step with the soft keyboard.
 * onKeyboardHeightChanged keeps the last positive height on the activity, sizes the area to it and
 * shows the area only while the height is positive. refreshCursor saves that height to the data
 * store and nudges the focused text field.
 */
package app.diary.tasks

import android.view.View
import android.widget.EditText
import app.datastore.DataStoreCore
import app.keyboard.KeyboardHeightCallback
import com.belritro.diarybook.main.ui.diary.DiaryActivity
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport

class KeyboardHeightListener(private val activity: DiaryActivity) : KeyboardHeightCallback {

    override fun onKeyboardHeightChanged(height: Int) {
        // A zero height means the keyboard is closed; the last known height is kept, so the area
        // keeps that size when shown again.
        if (height > 0) {
            activity.keyboardHeight = height
        }
        // Layout params are reassigned only when the stored height differs, so an unchanged height
        // requests no new layout.
        if (activity.keyboardHeight > 0 && activity.keyboardHeight != activity.binding.diaryKeyboardArea.layoutParams.height) {
            val now = System.currentTimeMillis()
            val layoutParam = activity.binding.diaryKeyboardArea.layoutParams
            layoutParam.height = activity.keyboardHeight
            activity.binding.diaryKeyboardArea.layoutParams = layoutParam
            System.currentTimeMillis()
        }
        activity.binding.diaryKeyboardArea.visibility = if (height > 0) View.VISIBLE else View.GONE
    }

    override fun refreshCursor() {
        if (activity.keyboardHeight > 0) {
            DataStoreCore.getInstance().putInt(activity.keyboardHeight, "key_board_height")
        }
        val focusedView = activity.binding.diaryEditContentLayout.editFocusedView
        // 判断 focusedView 是否是 EditText
        if (focusedView is EditText) {
            val editText = focusedView as? EditText
            // Inserting and then deleting a zero-width space at the selection end leaves the text
            // unchanged. A selection end of -1 makes insert throw, and the catch reports and
            // prints it.
            val selectionEnd = editText?.selectionEnd ?: -1

            try {
                editText!!.editableText.insert(selectionEnd, "\u200B")
                editText.editableText.delete(selectionEnd, selectionEnd + 1)
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                e.printStackTrace()
            }
        }
    }
}
