/*
 * Tag management screen. It sets the toolbar title, sends add-button clicks to ItemClickListener,
 * and hands the view model's tagList, savedTag and loading streams to three handlers. Each handler
 * receives this activity. The tag list is requested after all three observers are attached.
 */
package com.belritro.diarybook.main.ui.diary.tag

import android.os.Bundle
import androidx.lifecycle.Observer
import app.diary.tag.DiaryTagViewModel
import app.diary.tag.TagManagerDeleteHandler
import app.diary.tag.TagManagerListLoaded
import app.diary.tag.TagManagerRefreshHandler
import app.ui.handlers.ItemClickListener
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.TagListBinding2

class DiaryTagManagerActivity :
    DiaryBaseActivity<TagListBinding2, DiaryTagViewModel>() {
    companion object {
        const val defaultCode = 0
    }

    override fun isToolbarVisible(): Boolean {
        return true
    }

    override fun shouldUseStatusBarStyle() = false

    override fun getLayoutId() = R.layout.`a_`

    override fun initViews(savedInstanceState: Bundle?) {
        toolbar.setTitle(R.string.r3)
        binding.addTagBtn.setOnClickListener(ItemClickListener(this, 6))
        viewModel.tagList.observe(this, Observer(TagManagerListLoaded(this)))
        viewModel.savedTag.observe(
            this,
            Observer(
                TagManagerDeleteHandler(this)
            )
        )
        // Loading changes go to TagManagerRefreshHandler.
        viewModel.loading.observe(this, Observer(TagManagerRefreshHandler(this)))
        viewModel.requestTagListData()
    }


}
