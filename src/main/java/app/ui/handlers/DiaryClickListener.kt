/*
 * Routes one click to an action chosen by an integer code, and the target must be the type that
 * code casts it to, otherwise the first click throws ClassCastException. Depending on the code it
 * closes or confirms a dialog and notifies the dialog's listener, toggles bold on a text
 * selection, opens a tag search, or runs a photo editor's back handling.
 */
package app.ui.handlers

import android.content.Intent
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import app.datastore.DataStoreCore
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.dialog.DiaryBgDialog
import com.belritro.diarybook.main.ui.dialog.DiaryTagAddDialog
import com.belritro.diarybook.main.ui.dialog.SelectDateRangeDialog
import com.belritro.diarybook.main.ui.dialog.SelectWeekStartDialog
import com.belritro.diarybook.main.ui.search.SearchActivity
import com.belritro.diarybook.main.ui.search.SearchResultActivity
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import com.belritro.zandroid.image.edit.PhotoEditorActivity
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils
import app.tag.DiaryTag
import richtext.spans.BoldSpan
import hm.ActivityStateChecker as CommonViewUtils

class DiaryClickListener(private val target: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Codes 0 to 6 are handled explicitly, and every other value treats the target as a
        // PhotoEditorActivity and invokes its back callback.
        when (action) {
            0 -> (target as DiaryBgDialog).dismiss()

            1 -> {
                val dialog = target as DiaryTagAddDialog
                CommonViewUtils.hideKeyboard(dialog.binding.editText)
                val tagName = dialog.binding.editText.text.toString()
                // Only a zero-length name is rejected, with a toast, and the dialog stays open;
                // whitespace-only text passes and is reported as a tag.
                if (tagName.isEmpty()) {
                    ToastUtils.b(R.string.dl)
                } else {
                    dialog.dismiss()
                    if (dialog.listener != null) {
                        dialog.listener!!.onTagAdded(tagName)
                    }
                }
            }

            2 -> {
                val dialog = target as SelectDateRangeDialog
                // The listener gets the range type and bounds before dismissal, and the dialog is
                // closed even when no listener is set.
                if (dialog.listener != null) {
                    dialog.listener!!.onDateRangeSelected(
                        dialog.rangeType,
                        dialog.startTime,
                        dialog.endTime
                    )
                }
                dialog.dismiss()
            }

            3 -> {
                val dialog = target as SelectWeekStartDialog
                // Stays 0 when no radio button is checked; each button's tag must hold an Int.
                var checkedValue = 0
                val radioGroup = dialog.mDataBinding.radioGroup
                // The loop never stops early, so if several buttons report checked, the last one
                // in child order wins.
                for (i in 0 until radioGroup.childCount) {
                    val childView = radioGroup.getChildAt(i)
                    if (childView is RadioButton && childView.isChecked) {
                        checkedValue = (childView.tag as Int)
                    }
                }
                dialog.dismiss()
                // The value is persisted under diary_week_start before the listener is called, so
                // a listener that reads the store sees the new value.
                DataStoreCore.getInstance().putInt(checkedValue, "diary_week_start")
                if (dialog.listener != null) {
                    dialog.listener!!.onWeekStartSelected(checkedValue)
                }
            }

            4 -> {
                val editText = target as EditText
                // Ordering the two ends makes a backward selection act like a forward one; an
                // empty selection does nothing.
                val selectionStart = Math.min(editText.selectionStart, editText.selectionEnd)
                val selectionEnd = Math.max(editText.selectionStart, editText.selectionEnd)
                if (selectionStart != selectionEnd) {
                    var findStyleSpan: BoldSpan? = null
                    val boldSpans =
                        editText.text.getSpans(selectionStart, selectionEnd, BoldSpan::class.java)
                    val length: Int = boldSpans.size
                    var i = 0
                    while (i < length) {
                        val spannedValue: BoldSpan = boldSpans[i]
                        // Only a bold span covering exactly the selection matches; a span that
                        // merely overlaps it, such as chars 2 to 8 when 4 to 6 are selected, is
                        // left in place.
                        if (editText.text.getSpanStart(spannedValue) == selectionStart && editText.text.getSpanEnd(
                                spannedValue
                            ) == selectionEnd
                        ) {
                            findStyleSpan = spannedValue
                            break
                        }
                        i++
                    }
                    // An exact match is removed and nothing is added; otherwise a new bold span
                    // covers the selection, exclusive at both ends so text typed at its edges is
                    // not bolded.
                    val alignmentSpan: BoldSpan? = findStyleSpan?.also {
                        editText.text.removeSpan(it)
                    }
                    if (alignmentSpan == null) {
                        editText.text.setSpan(
                            BoldSpan(),
                            selectionStart,
                            selectionEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            5 -> (target as CommonTitleMessageDialog).dismiss()

            6 -> {
                val activity = target as SearchActivity
                val searchResultIntent = Intent(activity, SearchResultActivity::class.java)
                searchResultIntent.putExtra("searchType", 2)
                // The clicked view's tag must be a DiaryTag; search type 2 is sent with the tag's
                // id, and the tag's name becomes the result title.
                searchResultIntent.putExtra("searchTypeId", (v.tag as DiaryTag).id)
                searchResultIntent.putExtra("title", (v.tag as DiaryTag).name)
                activity.startActivity(searchResultIntent)
            }

            else -> {
                (target as PhotoEditorActivity).backCallback.onBackPressed()
            }
        }
    }
}
