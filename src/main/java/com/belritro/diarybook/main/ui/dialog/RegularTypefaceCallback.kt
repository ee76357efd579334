/*
 * Font callback for a TextView that applies the retrieved typeface, or the platform's default
 * normal-style typeface when retrieval fails, so the text gets a typeface either way.
 */
package com.belritro.diarybook.main.ui.dialog

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

class RegularTypefaceCallback(val textView: TextView) : ResourcesCompat.FontCallback() {
    override fun onFontRetrievalFailed(reason: Int) {
        val normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        textView.setTypeface(normalTypeface)
    }

    override fun onFontRetrieved(typeface: Typeface) {
        textView.setTypeface(typeface)
    }
}
