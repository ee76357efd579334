/*
 * Screen for typing a new tag. Setup puts a title and menu on the toolbar, with menu clicks going
 * to ToolbarMenuClickListener. It then attaches TagInputWatcher to the text field and observes
 * tagList and savedTag. The tag-list request is made last, after both observers are attached.
 */
package com.belritro.diarybook.main.ui.diary.tag

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import app.diary.tag.DiaryTagViewModel
import app.diary.tag.TagInputWatcher
import app.diary.tag.TagSelectedHandler
import app.diary.tag.TagSuggestionsLoaded
import app.menu.ToolbarMenuClickListener
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.TagEditBinding

class DiaryAddTagActivity : DiaryBaseActivity<TagEditBinding, DiaryTagViewModel>() {
    /**
     * initViews never assigns this, so it stays null unless other code sets it.
     */
    var tagAdapter: ArrayAdapter<String>? = null

    companion object {
        const val defaultCode = 0
    }

    override fun isToolbarVisible(): Boolean {
        return true
    }

    override fun shouldUseStatusBarStyle() = false

    override fun getLayoutId(): Int {
        return R.layout.`a3`
    }

    override fun initViews(savedInstanceState: Bundle?) {

        toolbar.setTitle(R.string.r3)
        toolbar.inflateMenu(R.menu.`d`)
        toolbar.setOnMenuItemClickListener(
            ToolbarMenuClickListener(
                this,
                12
            )
        )

        // The counter starts at "0/25" to match the empty field.
        binding.wordMaxNum.setText("0/25")
        binding.editText.addTextChangedListener(TagInputWatcher(this@DiaryAddTagActivity))

        viewModel.tagList.observe(this, Observer(TagSuggestionsLoaded(this)))
        viewModel.savedTag.observe(this, Observer(TagSelectedHandler(this)))
        // Results of this request reach TagSuggestionsLoaded through the tagList observer.
        viewModel.requestTagListData()
    }
}
