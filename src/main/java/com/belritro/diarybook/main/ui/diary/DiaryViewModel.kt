package com.belritro.diarybook.main.ui.diary

import android.app.Application
import androidx.lifecycle.MutableLiveData

/**
 * ViewModel of the diary screens ([DiaryActivity] and its subclasses). Media conversion
 * ([convertLocalMedias], [createMediaFromFile]) and the loaded diary come from the shared
 * [app.diary.tasks.DiaryViewModel]; the callers that name the diary screens' ViewModel
 * MediaViewModel mean this class too.
 */
class DiaryViewModel(application: Application) : app.diary.tasks.DiaryViewModel(application) {

    /**
     * Where an exported PDF was saved, or "" when the export failed. It is the same LiveData as
     * [pathLiveData], which the detail screen observes.
     */
    val exportPdfPath: MutableLiveData<String>
        get() = pathLiveData
}
