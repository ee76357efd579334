/*
 * Font callback for a TextView that applies the retrieved typeface, or the platform's default bold
 * typeface when retrieval fails.
 */
package com.belritro.diarybook.main.ui.dialog

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

class BoldTypefaceCallback(val textView: TextView) : ResourcesCompat.FontCallback() {
    override fun onFontRetrievalFailed(reason: Int) {
        val boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD)
        textView.setTypeface(boldTypeface)
    }

    override fun onFontRetrieved(typeface: Typeface) {
        textView.setTypeface(typeface)
    }
}
