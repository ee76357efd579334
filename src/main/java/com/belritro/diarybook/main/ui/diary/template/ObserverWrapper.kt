/*
 * Adapts a plain function to a LiveData Observer, passing each emitted template list to it
 * unchanged.
 */
package com.belritro.diarybook.main.ui.diary.template

import androidx.lifecycle.Observer
import diary.model.DiaryTemplate

class ObserverWrapper(private val function: (List<DiaryTemplate>) -> Unit) : Observer<List<DiaryTemplate>> {
    override fun onChanged(models:  List<DiaryTemplate>) {
        function(models)
    }
}
