/*
 * Watches the tag text field and does its work only after each edit: it shows the current length
 * out of 25 and filters the suggestion adapter by the typed text. A null Editable counts as 0
 * characters.
 */
package app.diary.tag

import android.text.Editable
import android.text.TextWatcher
import com.belritro.diarybook.main.databinding.TagEditBinding
import com.belritro.diarybook.main.ui.diary.tag.DiaryAddTagActivity

class TagInputWatcher(private val activity: DiaryAddTagActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val tagEditBinding = activity.binding as TagEditBinding
        tagEditBinding.wordMaxNum.text = "${(s?.toString()?.length ?: 0)}/25"
        activity.tagAdapter?.filter?.filter(s)
    }
}
