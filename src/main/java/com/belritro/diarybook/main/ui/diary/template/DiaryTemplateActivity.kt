/*
 * Shows the diary templates as a list whose rows can be reordered by dragging. TemplateAdapter
 * renders each DiaryTemplate title as a fixed-height row. A DragModule attached through
 * ItemTouchHelper moves rows, and its drag-end listener writes the whole list as JSON to
 * DataStoreCore under a per-language key. Templates reach the adapter from viewModel.templates
 * through ObserverWrapper and TemplateListUpdater after RequestTemplateDataCoroutine is launched.
 * Everything that reads mTemplateAdapter relies on initViews having assigned it first.
 */
package com.belritro.diarybook.main.ui.diary.template

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.i_2
import app.diary.listeners.DiaryAdapter
import app.ui.handlers.ClickActionListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.TemplateListBinding
import coroutines.CoroutineLauncher as CoroutineBuilders
import app.datastore.DataStoreCore
import app.diary.template.DiaryTemplateViewModel
import app.diary.template.RequestTemplateDataCoroutine
import dispatch.ItemChildClickDispatcher
import dispatch.ItemClickDispatcher
import density.DensityUtils
import dragcallback.DragItemTouchCallback
import dragevents.DragListener
import draggable.DragModule
import draggable.DragSupport
import draggable.DragToggleListener
import diary.model.DiaryTemplate
import resultcallbacks.ResultCallback
import resultcontracts.StartForResultContract
import settings.AppSettings
import json.JsonUtils

class DiaryTemplateActivity :
    DiaryBaseActivity<TemplateListBinding, DiaryTemplateViewModel>() {
     override fun isToolbarVisible() = true
    override fun shouldUseStatusBarStyle() = false
    override fun getLayoutId() = R.layout.ab
    /**
     * Set at the start of initViews; TemplateListUpdater and the drag listener read it, so any
     * access before initViews runs throws UninitializedPropertyAccessException.
     */
    lateinit var mTemplateAdapter: TemplateAdapter
    /**
     * Registered in a field initializer, while the activity is being constructed. The Activity
     * Result API requires registration before the activity reaches STARTED, so moving this call
     * into a click handler would throw.
     */
    val editLauncher = registerForActivityResult(StartForResultContract(), ResultCallback(this, 13))
    override fun initViews(savedInstanceState: Bundle?) {
        toolbar.setTitle(R.string.dm)
        mTemplateAdapter = TemplateAdapter()
        binding.diaryTemplateRecyclerView.addItemDecoration(ItemSpacingDecoration())
        binding.diaryTemplateRecyclerView.setAdapter(mTemplateAdapter)
        val editItemAnimator=DragModule(mTemplateAdapter)
        // Drag is on and swipe is off, so rows can be reordered but not swiped away.
        editItemAnimator.dragEnabled=true
        editItemAnimator.swipeEnabled=false
        DragToggleListener(editItemAnimator)
        editItemAnimator.dragListener = object : DragListener {
            override fun onDragStart() {}
            override fun onDragMoving() {}
            override fun onDragEnd() {
                // Save the reordered templates under the key of the current language
                val templates = mTemplateAdapter.data
                // Maps the language code to the key suffix: "zh-CN" gives "zh_hans", and "zh-HK"
                // and "zh-TW" both give "zh_hant". Any other code is used as is, so "en" saves to
                // "diary_template_data_en".
                val language = when (val lang = AppSettings.getLanguage()) {
                    "zh-CN" -> "zh_hans"
                    "zh-HK", "zh-TW" -> "zh_hant"
                    else -> lang
                }
                // Each drag end overwrites the stored JSON with the whole list in the adapter's
                // current order.
                DataStoreCore.getInstance().putString("diary_template_data_$language", JsonUtils.toJson(templates))
            }
        }
        val touchCallback=DragItemTouchCallback(editItemAnimator)
        ItemTouchHelper(touchCallback).attachToRecyclerView(binding.diaryTemplateRecyclerView)
        touchCallback.dragMoveFlags=3
        mTemplateAdapter.addDragModule(mTemplateAdapter)
        // Each emission passes through ObserverWrapper and TemplateListUpdater into setList;
        // LiveData drops this observer when the activity is destroyed.
        viewModel.templates.observe(this, ObserverWrapper(TemplateListUpdater(this)))
        CoroutineBuilders.launch(i_2.w(viewModel), null, 0, RequestTemplateDataCoroutine(viewModel, null), 3)
        mTemplateAdapter.onItemChildClickListener = ItemChildClickDispatcher(this, 13)
        mTemplateAdapter.onItemClickListener = ItemClickDispatcher(this, 19)
        binding.addTemplateBtn.setOnClickListener(ClickActionListener(this, 4))
    }

class TemplateAdapter : DiaryAdapter(R.layout.di, null), DragSupport {
        init {
            // Taps on R.id.qh inside a row go to the onItemChildClickListener set in initViews,
            // not to the row click listener.
            this.childClickViewIds.add(R.id.qh)
        }
        override fun addDragModule(baseQuickAdapter: DiaryAdapter) = DragModule(baseQuickAdapter)
        override fun convert(holder: BaseViewHolder, item: Any) {
        val diaryTemplate = item as DiaryTemplate
            var lp = holder.itemView.layoutParams

        if (lp == null) {
            lp = RecyclerView.LayoutParams(0, 0)
        }
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so every row spans the list width at a 56 dp
        // height, whether its params were new or reused.
        lp.width = -1
        lp.height = DensityUtils.dp2px(56f)
        holder.itemView.setLayoutParams(lp)
        holder.getView<TextView>(R.id.qi).text = diaryTemplate.title

    }

    }
}
