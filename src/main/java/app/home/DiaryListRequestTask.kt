package app.home

import androidx.activity.v_2
import app.ads.AdInitializer
import app.datastore.DataStoreCore
import qj.DiaryCounter

suspend fun diaryListRequestTask(
    needReloadDatabase: Boolean,
    viewModel: HomeViewModel
){
    DiaryCounter.counter.refresh()
    // Passes 1 to force a database reload, otherwise 0.
    val diaryList = DiaryCounter.loadDiaries(if (needReloadDatabase) 1 else 0)
    if (!AdInitializer.instance.isAdOpenEnabled()) {
        // Sets the open-ad flag only when the ad is not already on, v_2.daysBetween of the install time and
        // now is positive, and at least two diaries exist.
        if (v_2.daysBetween(
                DataStoreCore.getInstance()
                    .getLong("user_install_time", 0), System.currentTimeMillis()
            ) > 0 && diaryList.size >= 2
        ) {
            DataStoreCore.getInstance().putBoolean("app_open_ad_enable", true)
        }
    }

    viewModel.diaryListLiveData.postValue(diaryList)

}
