package com.belritro.diarybook.main.ui.diary.template

import diary.model.DiaryTemplate

/**
 * Clears and refills the adapter data in place instead of replacing the list object.
 */
class TemplateListUpdater(private val activity: DiaryTemplateActivity) :  (List<DiaryTemplate>) -> Unit {
    override fun invoke(list: List<DiaryTemplate>) {
        // setList refills the same data list and tells the list view every row changed.
        activity.mTemplateAdapter.setList(list)
    }
}
