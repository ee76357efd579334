/*
 * Binds each font option of the text style dialog to one grid cell. The item's textFont code picks
 * one of three things: a bundled font resource, the default italic style, or a named font loaded
 * in a coroutine. The same code also picks the cell's label. After that, every cell is sized from
 * the screen width, the recycler view's padding and the given spacing, and is marked selected from
 * the item.
 */
package com.belritro.diarybook.main.ui.dialog

import app.diary.listeners.DiaryAdapter
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belritro.diary.journal.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.display.ScreenUtils2

class FontStyleAdapter(val dialog: DiaryEditTextStyleDialog, val spacing: Int) : DiaryAdapter(R.layout.i_, null) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast throws if the list holds anything other than a FontItem.
        item as DiaryEditTextStyleDialog.FontItem
        val tv = holder.getView(R.id.nu) as TextView
        when (item.textFont) {
            1 -> {
                // This getFont overload returns nothing; it delivers the font to the callback
                // built around tv.
                ResourcesCompat.getFont(
                    context, R.font.ag, BoldTypefaceCallback(
                        tv
                    ), null
                )
                tv.text = context.resources.getText(R.string.b4)
            }
            0 -> {
                ResourcesCompat.getFont(
                    context, R.font.af, RegularTypefaceCallback(
                        tv
                    ), null
                )
                tv.text = context.resources.getText(R.string.km)
            }
            2 -> {
                val face = Typeface.defaultFromStyle(Typeface.ITALIC)
                tv.typeface = face
                tv.text = context.resources.getText(R.string.hg)
            }
            3 -> {
                // The label is the file name up to its first dot, so "Serif.Bold.ttf" shows
                // "Serif". A name with no dot is kept whole.
                var name = item.fontName
                val index = name.indexOf(".")
                if (index == -1) {
                    name = name.substring(0, name.length)
                } else {
                    name = name.substring(0, index)
                }
                tv.text = name
                // MainScope runs the load on the main dispatcher, and the label is already set
                // before it starts.
                MainScope().launch { TypefaceLoadContinuation(tv, item).loadAndApply() }
            }
        }
        // Set on every bind because recycled holders keep the state of their previous item.
        holder.itemView.isSelected = item.isSelected
        // Three cells per row, each with a 4:3 width-to-height ratio
        val allWidth = ScreenUtils2.getScreenWidth() - dialog.mDataBinding.textFontRecyclerView.paddingStart
        // With a 1080 px screen, 30 px padding on each side and spacing 15, the width is
        // (1080-30-30-30)/3 = 330 and the height is 247.
        val width = (allWidth - dialog.mDataBinding.textFontRecyclerView.paddingEnd - spacing * 2) / 3
        val height = ((width / 4f) * 3f).toInt()
        // A reused cell already has layout params, so they are changed in place rather than
        // replaced.
        if (holder.itemView.layoutParams == null) {
            holder.itemView.layoutParams = ViewGroup.LayoutParams(width, height)
        } else {
            holder.itemView.layoutParams.width = width
            holder.itemView.layoutParams.height = height
        }
    }


}
