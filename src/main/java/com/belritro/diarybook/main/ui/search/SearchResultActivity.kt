/*
 * Shows diaries matching one filter chosen on SearchActivity: initViews reads searchType and
 * searchTypeId from the intent, links the adapter and empty view to SearchViewModel's result
 * LiveData, then starts the matching query. Diaries are opened through activityResultLauncher, and
 * its callback counts diaries on return and then either may show an interstitial or runs an
 * automatic backup. showInterstitialAd tries three ad sources in order and reports whether any of
 * them showed.
 */
package com.belritro.diarybook.main.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.getAdShowData
import androidx.window.layout.getLastAdShowTime
import app.stats.EventTracker
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.SearchDiaryBinding
import com.belritro.diarybook.main.service.BackupServiceHelper
import com.belritro.diarybook.main.ui.diary.DiaryManager
import app.home.DiaryListAdapter
import kotlinx.coroutines.launch
import qj.DiaryCounter
import app.search.SearchResultItemDecoration
import app.search.SearchViewModel
import app.tag.DiaryWithMedia
import listener.ItemClickListener
import android.view.ViewStub
import ad.AdManager
import ad.InterstitialAdManager
import ad.showAd

class SearchResultActivity : DiaryBaseActivity<SearchDiaryBinding, SearchViewModel>() {
	override fun isToolbarVisible(): Boolean {
		return true
	}

	override fun shouldUseStatusBarStyle(): Boolean {
		return false
	}

	/**
	 * Defaults apply when extras are missing; searchType 0 matches no branch in initViews, so no
	 * query is started.
	 */
	private var searchType = 0
	private var searchTypeId: Long = 0
	private var title = ""
	lateinit var mDiaryListAdapter: DiaryListAdapter
	private val diaryDetailResultCallback = ActivityResultCallback<ActivityResult> { result ->
		val data = result.data
		// A result with no data intent gives diaryId 0 and isDelete false, which selects the first
		// branch below.
		val diaryId = data?.getLongExtra("diaryId", 0L) ?: 0L
		val isDelete = data?.getBooleanExtra("isDelete", false) ?: false
		val hasDeleteFlag = result.resultCode == RESULT_OK
		lifecycleScope.launch {
			// prepare() is called before fetchCount(), and both run in lifecycleScope, so they are
			// cancelled if the activity is destroyed.
			DiaryCounter.prepare()
			val count = DiaryCounter.fetchCount()
			val duration = System.currentTimeMillis() - getLastAdShowTime()
			val showNum = getAdShowData().showCount

			// Three cases: no diary id shows an ad only if none has been shown yet and at least 2
			// diaries exist; a delete needs at least 2 diaries and RESULT_OK; any other return (a
			// valid id, not deleted) runs autoBackup and shows no ad.
			if (diaryId <= 0) {
				if (showNum == 0 && count >= 2) {
					if (showInterstitialAd(this@SearchResultActivity)) {
						EventTracker.getInstance().logSimpleEvent("app_open_show_ad_open_diary")
					}
				}
			} else if (isDelete) {
				if (count >= 2 && hasDeleteFlag) {
					// The ad is tried only when a minute or more has passed since the last one or
					// none was shown; e.g. last ad 30s ago with showNum 1 makes no attempt,
					// because && stops before showInterstitialAd.
					if ((duration >= 60 * 1000 || showNum == 0) && showInterstitialAd(this@SearchResultActivity)) {
						EventTracker.getInstance().logSimpleEvent("save_diary_show_ad_delete")
					}
				}
			} else {
				BackupServiceHelper.autoBackup()
			}
		}
	}
	/**
	 * Must be assigned in initViews before any item click, since getDiary receives it;
	 * registerForActivityResult must run before the activity reaches STARTED.
	 */
	lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

	/** Handles a result of the diary detail screen the same way as the launcher's callback. */
	fun handleDiaryResult(result: ActivityResult) {
		diaryDetailResultCallback.onActivityResult(result)
	}

	override fun getLayoutId(): Int {
		return R.layout.ar
	}

	override fun initViews(savedInstanceState: Bundle?) {
		searchType = intent.getIntExtra("searchType", 0)
		searchTypeId = intent.getLongExtra("searchTypeId", 0)
		title = intent.getStringExtra("title") ?: ""
		activityResultLauncher = registerForActivityResult(
			ActivityResultContracts.StartActivityForResult(),
			diaryDetailResultCallback
		)

		// Mood and media searches send no title, so the toolbar title is an empty string for them.
		getToolbar().setTitle(title)
		mDiaryListAdapter = DiaryListAdapter("search")
		getBinding().searchDiaryListView.adapter = mDiaryListAdapter
		if (getBinding().searchDiaryListView.itemDecorationCount > 0) {
			getBinding().searchDiaryListView.removeItemDecorationAt(0)
		}
		getBinding().searchDiaryListView.addItemDecoration(SearchResultItemDecoration(this))
		mDiaryListAdapter.itemClickListener = ItemClickListener { _, _, itemPosition ->
			val data = mDiaryListAdapter.getItem(itemPosition) as? DiaryWithMedia
			if (data != null) {
				DiaryManager.getDiary(
					data.diary.id,
					data.diary.type,
					this@SearchResultActivity,
					activityResultLauncher,
					itemPosition,
					0
				)
			}
		}
		// The list is set even when it is empty, so earlier rows are cleared while the empty view
		// shows.
		getViewModel().getResultLiveData().observe(this) { data ->
			if (data.isEmpty()) {
				showEmptyResult(true)
			} else {
				showEmptyResult(false)
			}
			mDiaryListAdapter.setList(data)
		}
		// 1: mood, 2: tag, 3: media type
		if (1 == searchType) {
			// The Long extra is narrowed back to Int for mood and media ids; tag ids stay Long.
			getViewModel().searchByMood(searchTypeId.toInt())
		} else if (2 == searchType) {
			getViewModel().searchByTag(searchTypeId)
		} else if (3 == searchType) {
			getViewModel().searchByMediaType(searchTypeId.toInt())
		}
		InterstitialAdManager.loadNext()
	}

	/** Shows the shared empty-state view (inflated from ContentActivity's stub on first use) over the list. */
	private fun showEmptyResult(empty: Boolean) {
		// The ViewStub is inflated only the first time results are empty; inflating replaces the
		// stub, so the inflated view is kept in emptyView, and hiding before any inflation does
		// nothing.
		if (empty && emptyView == null) {
			emptyView = findViewById<ViewStub>(R.id.empty_layout)?.inflate()
		}
		emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
	}

	companion object {
		@JvmStatic
		fun showInterstitialAd(activity: SearchResultActivity): Boolean {
			EventTracker.getInstance().logSimpleEvent("save_diary_interstitial_ad_prepare_show")
			var result = false
			if(!showAd(activity, null)) {
				if(!InterstitialAdManager.showInterstitial(activity, null)) {
					if(!AdManager.getInstance().showAd(activity, null)){
						result = false
					}else{
						EventTracker.getInstance().logSimpleEvent("save_diary_app_open_interstitial_show")
						result = true
					}

				}else{
					result = true
				}
			}else{
				result = true
			}
			if(result){
				EventTracker.getInstance().logSimpleEvent("save_diary_interstitial_ad_show")
			}
			return result
		}
	}
}
