package com.belritro.diarybook.main.ui.backupAndRestore

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Rows of a backup file's overflow menu (restore, delete, share): one line of 14sp text each,
 * cut with an ellipsis when too long.
 */
class BackupMenuAdapter(context: Context) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_1) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // simple_list_item_1 is a single TextView.
        (view as TextView).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }
        return view
    }
}
