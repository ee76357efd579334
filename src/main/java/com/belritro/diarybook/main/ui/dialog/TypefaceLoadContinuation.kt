/*
 * Looks up the typeface for the item's fontName on the IO dispatcher and then applies it to the
 * TextView. A lookup exception is reported and replaced by Typeface.DEFAULT.
 */
package com.belritro.diarybook.main.ui.dialog

import android.graphics.Typeface
import android.widget.TextView
import app.font.FontRegistry
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TypefaceLoadContinuation(
    private val textView: TextView,
    private val styleCallback: DiaryEditTextStyleDialog.FontItem
) {
    suspend fun loadAndApply() {
        val scaleTypeface = withContext(Dispatchers.IO) {
            try {
                FontRegistry.getTypeface(styleCallback.fontName)
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                e.printStackTrace()
                Typeface.DEFAULT
            }
        }
        // This runs back in the caller's context after withContext, so callers must be on the main
        // thread to touch the view.
        textView.setTypeface(scaleTypeface)

    }
}
