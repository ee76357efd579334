/*
 * Applies a newly loaded diary list to the home fragment's adapter and views. invoke compares the
 * current font settings with those stored on the fragment, then checks whether the list content
 * changed. Only on a change does it launch a main-scope coroutine that may cache item styles off
 * the main thread before calling updateItems. The fragment's diaryAdapter must be non-null
 * whenever invoke runs.
 */
package app.home

import android.view.View
import app.datastore.DataStoreCore
import app.font.FontSettings
import app.tag.DiaryWithMedia
import util.AppSettings
import app.upload.UploadQueue
import com.belritro.diarybook.main.databinding.DiaryMainBinding
import com.belritro.diarybook.main.ui.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiaryListUpdater(private val fragment: HomeFragment) : (List<DiaryWithMedia>) -> Unit {
    override fun invoke(diaryList: List<DiaryWithMedia>) {
        // 检查字体是否改变
        val currentFont = FontSettings.currentFontName()
        val boldEnabled = FontSettings.isBoldEnabled()
        // The stored font name and bold flag are replaced at once, so the next call sees a change
        // only if the user switches again.
        var fontChanged = currentFont != fragment.previousFontName || boldEnabled != fragment.previousBold
        if (fontChanged) {
            fragment.previousFontName = currentFont
            fragment.previousBold = boldEnabled
        }

        // Comparing the first item's addTime catches a reorder that the multiset test misses:
        // [A,B] and [B,A] hold the same elements but differ at index 0.
        if (fontChanged || !hasSameElements(diaryList, fragment.diaryAdapter!!.items)
            || (diaryList.isNotEmpty() && fragment.diaryAdapter!!.items.isNotEmpty()
                    && diaryList[0].diary.addTime != (fragment.diaryAdapter!!.items[0] as DiaryWithMedia).diary.addTime)
        ) {
            // When invoke runs on the main thread, this coroutine is queued, so the visibility
            // updates at the end of invoke happen before updateItems.
            MainScope().launch {
                // Styles are cached on the Dispatchers.Default context before updateItems, and only when
                // bold is enabled.
                if (FontSettings.isBoldEnabled()) {
                    // Each style is cached under the item's index in the new list, before
                    // updateItems replaces the adapter's items.
                    withContext(Dispatchers.Default) {
                        diaryList.forEachIndexed { index, diaryWithMedia ->
                            fragment.diaryAdapter!!.cacheItemStyle(index, diaryWithMedia)
                        }
                    }
                }
                fragment.diaryAdapter!!.updateItems(diaryList)
                // The native-ad flag is set only when there are two or more diaries; zero or one
                // leaves it untouched.
                if (diaryList.size > 1) {
                    // 读取一次，确保队列已初始化
                    UploadQueue.items
                    DataStoreCore.getInstance().putBoolean("enable_load_native_ad", true)
                }
            }
        }

        (fragment.binding as DiaryMainBinding).emptyTipLayout.visibility = if (diaryList.isNotEmpty()) View.GONE else View.VISIBLE
        (fragment.binding as DiaryMainBinding).loadingProgressBar.visibility = View.GONE
    }

    // 忽略顺序，按元素出现次数比较两个集合
    private fun <T> hasSameElements(first: Collection<T>?, second: Collection<T>?): Boolean {
        // Null input or a size mismatch returns false before any counting.
        if (first == null || second == null || first.size != second.size) {
            return false
        }
        val firstCounts = AppSettings.countElements(first)
        val secondCounts = AppSettings.countElements(second)
        if (firstCounts.size != secondCounts.size) {
            return false
        }
        // Equal map sizes together with equal values for every key of the first map mean that both
        // maps match, so the second map needs no loop of its own.
        for (key in firstCounts.keys) {
            if ((firstCounts[key] ?: 0) != (secondCounts[key] ?: 0)) {
                return false
            }
        }
        return true
    }
}
