/*
 * Provides a string list adapter that draws each row as a single-line, 14sp, end-ellipsized
 * TextView. getView styles the row and then asks ResourcesCompat for a font resource, passing a
 * private FontCallback that applies the typeface once the font is available. If the font fails to
 * load, the row keeps its default typeface.
 */
package com.belritro.diarybook.main.ui.backupAndRestore

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.belritro.diary.journal.R

class FontArrayAdapter(context: Context) : ArrayAdapter<String>(
    context,
    android.R.layout.simple_list_item_1
) {
    // 使用自定义字体应用器来设置 TextView 的字体
    private class TypefaceApplier(private val view: View) :
        ResourcesCompat.FontCallback() {

        override fun onFontRetrieved(typeface: Typeface) {
            // 当字体加载成功时，设置 TextView 的字体
            (view as TextView).setTypeface(typeface)
        }

        override fun onFontRetrievalFailed(reason: Int) {
            // 当字体加载失败时的处理逻辑（当前为空）
        }
    }

    /**
     * The size, single-line and ellipsis settings apply at once, but the typeface may arrive
     * through the callback after this view has already been returned.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // 调用父类方法获取视图
        val view = super.getView(position, convertView, parent)
        // The cast holds because the root view of simple_list_item_1 is a TextView.
        val textView = view as TextView
        // 设置文本大小为 14sp
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        // 获取自定义字体资源  异步
        ResourcesCompat.getFont(
            context, R.font.af, TypefaceApplier(view), null
        )
        // 设置单行显示
        textView.setSingleLine()
        // 设置文本超出部分显示省略号
        textView.ellipsize = TextUtils.TruncateAt.END
        return view
    }
}
