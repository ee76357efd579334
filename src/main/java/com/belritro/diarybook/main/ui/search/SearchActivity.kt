/*
 * Search landing screen: a text search list fed by SearchViewModel's result LiveData, ten mood
 * icons in two rows, three media buttons and a tag list, with dark-mode variants of the back and
 * clear icons. Every mood, media and tag shortcut opens SearchResultActivity with a searchType and
 * searchTypeId extra, which that screen reads to choose its query. Typed text goes through
 * SearchTextWatcher, and the full diary load runs on TaskExecutor only after the result observer
 * is registered, so its output reaches the adapter.
 */
package com.belritro.diarybook.main.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import density.DensityUtils
import app.stats.FeatureFlags.isDarkMode
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.SearchBinding
import com.belritro.diarybook.main.ui.diary.DiaryManager
import app.diary.tag.DiaryTagViewModel
import executor.TaskExecutor
import app.display.ScreenUtils2
import app.font.MoodConfig
import app.search.SearchItemDecoration
import app.search.SearchListAdapter
import app.search.SearchTextWatcher
import app.search.SearchViewModel
import app.tag.DiaryWithMedia
import listener.ItemClickListener

class SearchActivity : DiaryBaseActivity<SearchBinding, SearchViewModel>() {

    companion object {
        /** Default type value for search screen helpers. */
        const val DEFAULT_TYPE: Int = 0
    }

    override fun isToolbarVisible(): Boolean {
        return false
    }

    override fun shouldUseStatusBarStyle(): Boolean {
        return true
    }

    /**
     * Assigned in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mDiaryListAdapter: SearchListAdapter

    override fun getLayoutId(): Int {
        return R.layout.aq
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val backResId = if (isDarkMode()) R.drawable.k2 else R.drawable.k3
        getBinding().backBtn.setImageResource(backResId)
        val clearResId = if (isDarkMode()) R.drawable.h9 else R.drawable.h_
        getBinding().searchClearBtn.setImageResource(clearResId)

        getBinding().backBtn.setOnClickListener { v ->
            finish()
        }
        // Set once from the text present at start; empty text hides the clear button.
        getBinding().searchClearBtn.visibility =
            if (getBinding().searchEditView.text.toString().isEmpty()) View.GONE else View.VISIBLE
        getBinding().searchEditView.addTextChangedListener(SearchTextWatcher(this))

        mDiaryListAdapter = SearchListAdapter()
        getBinding().searchDiaryListView.adapter = mDiaryListAdapter
        // Only the decoration at index 0 is removed before adding, so a repeated initViews does
        // not stack a second SearchItemDecoration.
        if (getBinding().searchDiaryListView.itemDecorationCount > 0) {
            getBinding().searchDiaryListView.removeItemDecorationAt(0)
        }
        getBinding().searchDiaryListView.addItemDecoration(SearchItemDecoration())
        // The safe cast yields null for items that are not DiaryWithMedia, and those clicks do
        // nothing; null is passed where SearchResultActivity passes its result launcher.
        mDiaryListAdapter.itemClickListener = ItemClickListener { _, _, itemPosition ->
            val data = mDiaryListAdapter.getItem(itemPosition) as? DiaryWithMedia
            if (data != null) {
                DiaryManager.getDiary(
                    data.diary.id,
                    data.diary.type,
                    this@SearchActivity,
                    null,
                    itemPosition,
                    0
                )
            }
        }
        // Bound to this activity's lifecycle; each emission replaces the whole adapter list.
        getViewModel().getResultLiveData().observe(this) { data ->
            mDiaryListAdapter.setList(data)
        }
        // moods are shown in two rows of five
        getBinding().moodContentLayout.removeAllViews()
        for (i in 0 until 5) {
            getBinding().moodContentLayout.addView(createMoodView(i))
        }
        for (i in 5 until 10) {
            getBinding().moodContent2Layout.addView(createMoodView(i))
        }
        getBinding().mediaImage.setOnClickListener { v ->
            val intent = Intent(this@SearchActivity, SearchResultActivity::class.java)
            // The media buttons share searchType 3 and differ only in searchTypeId: 1L for image,
            // 2L for video, 3L for audio.
            intent.putExtra("searchType", 3)
            intent.putExtra("searchTypeId", 1L)
            startActivity(intent)
        }
        getBinding().mediaVideo.setOnClickListener { v ->
            val intent = Intent(this@SearchActivity, SearchResultActivity::class.java)
            intent.putExtra("searchType", 3)
            intent.putExtra("searchTypeId", 2L)
            startActivity(intent)
        }
        getBinding().mediaAudio.setOnClickListener { v ->
            val intent = Intent(this@SearchActivity, SearchResultActivity::class.java)
            intent.putExtra("searchType", 3)
            intent.putExtra("searchTypeId", 3L)
            startActivity(intent)
        }
        // Scoped to this activity, so it is kept across configuration changes of this screen.
        val viewModel = ViewModelProvider(this).get(
            DiaryTagViewModel::class.java
        )
        getBinding().tagListLayout.removeAllViews()
        // Each tag becomes a plain TextView whose click opens a tag search.
        viewModel.tagList.observe(this) { dataList ->
            for (tagBean in dataList) {
                val itemView = TextView(this@SearchActivity)
                itemView.text = tagBean.tagContent
                itemView.setOnClickListener {
                    val intent = Intent(this@SearchActivity, SearchResultActivity::class.java)
                    intent.putExtra("searchType", 2)
                    // Widened to Long because the result screen reads searchTypeId with
                    // getLongExtra; the title extra gives that screen its toolbar text.
                    intent.putExtra("searchTypeId", tagBean.id.toLong())
                    intent.putExtra("title", tagBean.tagContent)
                    startActivity(intent)
                }
                getBinding().tagListLayout.addView(itemView)
            }
        }

        // Requested after the observer is attached, so the loaded tags are delivered to it.
        viewModel.requestTagListData()
        // loadAllDiary runs off the main thread; its results arrive through the LiveData observed
        // above.
        TaskExecutor.getInstance().execute {
            getViewModel().loadAllDiary()
        }
    }

    /**
     * index must be within getMoods(); this screen passes 0 to 9.
     */
    private fun createMoodView(index: Int): ImageView {
        val imageView: ImageView = ImageView(this@SearchActivity)
        val moodIcon = MoodConfig.getInstance().getMoods()[index]
        imageView.setColorFilter(moodIcon.getImageColor())
        imageView.setImageResource(moodIcon.getImageResId())
        // Five icons share the screen width minus 70dp, e.g. at 1080px wide and density 3: (1080 -
        // 210) / 5 = 174px per icon, with padding 174 * 0.12 = 20.88, truncated to 20px.
        val itemSize = (ScreenUtils2.getScreenWidth() - DensityUtils.dp(70f)) / 5
        val padding = (itemSize * 0.12f).toInt()
        imageView.setPadding(padding, padding, padding, padding)
        val imageParam: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(itemSize, itemSize)
        // Indices 0 and 5 start a row, so they get no left margin and each row has four 10dp gaps.
        if (index != 0 && index != 5) {
            imageParam.leftMargin = DensityUtils.dp(10f)
        }
        imageView.layoutParams = imageParam
        // The click handler reads this tag back with "as Int", so the mood id must be an Int or
        // the click throws.
        imageView.tag = moodIcon.getId()
        imageView.setOnClickListener { v ->
            val intent = Intent(this@SearchActivity, SearchResultActivity::class.java)
            intent.putExtra("searchType", 1)
            intent.putExtra("searchTypeId", (v.tag as Int).toLong())
            startActivity(intent)
        }
        return imageView
    }
}
