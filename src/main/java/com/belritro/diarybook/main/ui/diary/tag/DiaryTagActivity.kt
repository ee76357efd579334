/*
 * Screen that lists diary tags, each shown with the number of diaries using it. initViews reads
 * the "from" extra, sets up the toolbar, builds the list with a spacer footer and dividers, and
 * attaches the click handlers. It observes four view-model streams and then requests the tag list.
 * When "from" is "add", the first tag-list delivery also presses the add button.
 */
package com.belritro.diarybook.main.ui.diary.tag

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.v_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import qj.DiaryCounter
import density.DensityUtils
import app.diary.listeners.DiaryAdapter
import app.diary.tag.DiaryTagViewModel
import app.diary.tag.TagRefreshHandler
import app.diary.tag.TagResultHandler
import app.diary.tag.TagViewRefresher
import app.dispatch2.CallbackAdapter
import app.dispatch2.ItemClickHandler
import app.dispatch2.ItemLongClickHandler
import diary.db.ServiceLocator
import app.tag.DiaryTag
import app.resources.ResourceUtils
import app.stats.FeatureFlags
import app.ui.listeners.MultiActionClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.TagItemBinding
import com.belritro.diarybook.main.databinding.TagListBinding
import divider.DividerDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiaryTagActivity : DiaryBaseActivity<TagListBinding, DiaryTagViewModel>() {

    lateinit var mTagAdapter: TagAdapter
    private lateinit var mFrom: String
    /** The "from" extra: "add" when opened to pick a tag, "view" to browse. */
    val from: String get() = mFrom
    /**
     * Becomes true when the tagList observer performs the automatic add-button click.
     */
    var tagAddClicked: Boolean = false
    /**
     * Guards the automatic click. Later tagList emissions, such as after a tag is saved, will not
     * press the add button again.
     */
    private var autoAddDone: Boolean = false

    companion object {
        const val defaultCode = 0
    }

    override fun isToolbarVisible(): Boolean {
        return true
    }

    override fun shouldUseStatusBarStyle() = false

    override fun getLayoutId() = R.layout.`a9`

    override fun initViews(savedInstanceState: Bundle?) {
        // A missing extra becomes "". This initializes the lateinit field before any observer
        // reads it, and "" never matches "add".
        mFrom = intent.getStringExtra("from") ?: ""
        
        toolbar.setTitle(R.string.r3)
        toolbar.inflateMenu(R.menu.`n`)

        toolbar.setOverflowIcon(ResourceUtils.getDrawable(R.drawable.me))
        toolbar.setOnMenuItemClickListener(
            CallbackAdapter(
                this,
                13
            )
        )

        mTagAdapter = TagAdapter()
        binding.tagListLayout.setAdapter(mTagAdapter)
        // Empty space below the last tag
        val footerView = View(this)
        // A width of -1 means MATCH_PARENT. The height is 66dp converted to pixels, so the last
        // row can scroll clear of the bottom edge.
        footerView.layoutParams = ViewGroup.LayoutParams(-1, DensityUtils.dp2px(66f))
        mTagAdapter.addFooterView(footerView)
        binding.tagListLayout.addItemDecoration(
            DividerDecoration(
                this,
                v_2.getAppColor(if (FeatureFlags.isEnabled()) R.color.`cb` else R.color.`cc`),
                DensityUtils.dp2px(1f)
            )
        )

        viewModel.tagList.observe(this, Observer {
            // Each emission replaces the adapter's whole list.
            mTagAdapter.setList(it)
            
            // When opened for adding, start the add tag flow once
            if ("add" == mFrom && !autoAddDone) {
                // The click is simulated, so the button's listener runs as if tapped.
                binding.addTagBtn.performClick()
                tagAddClicked = true
                autoAddDone = true
            }
        })
        viewModel.savedTag.observe(this, Observer(TagResultHandler(this)))
        viewModel.currentTag.observe(this, Observer(TagViewRefresher(this)))

        viewModel.loading.observe(this, Observer(TagRefreshHandler(this)))
        // This is called only after all four observers are in place.
        viewModel.requestTagListData()



        binding.addTagBtn.setOnClickListener(MultiActionClickListener(this, 5))

        mTagAdapter.onItemClick =
            ItemClickHandler(this, 12)

        mTagAdapter.onItemLongClick =
            ItemLongClickHandler(
                this,
                18
            )


    }

    /**
     * The adapter is declared inner so that convert can call getString on the activity.
     */
    inner class TagAdapter :
        DiaryAdapter(R.layout.`dg`, null) {


        init {
            // Add the children view id that need to listen to item clicks
            addChildClickViewIds(
                R.id.`qf`
            )
        }

        // Binds one tag item
        override fun convert(holder: BaseViewHolder, item: Any) {
            // Get the specific data object for the current item
            val tag = item as DiaryTag
            // Bind data to the view via `data binding`
            val mAdapterBinding = DataBindingUtil.bind<TagItemBinding>(holder.itemView)
            mAdapterBinding?.run {
                itemTagTitle.text = tag.title
                // The view tag records which tag id this row currently shows. The coroutine below
                // checks it when it finishes.
                itemDiaryCount.tag = tag.id
                // Each bind starts its own coroutine on the main scope; a count is dropped if the
                // recycled row now shows another tag.
                MainScope().launch {
                    val diaryNumber: Int = withContext(Dispatchers.IO) {

                        DiaryCounter.getInstance()

                        // The count is the size of the diary list returned for this tag id, and it
                        // is fetched on the IO dispatcher.
                        ServiceLocator.getInstance().getDiariesByTag(tag.id).size
                    }
                    // For example, a row is bound to tag id 3 and then rebound to id 7 before the
                    // query for 3 finishes. The view tag now holds 7, so the count for 3 is
                    // discarded.
                    if (itemDiaryCount.tag != tag.id) return@launch
                    val formatResStr = String.format(
                        this@DiaryTagActivity.getString(R.string.d1),
                        diaryNumber
                    )
                    // The formatted count is wrapped in parentheses. A count of 4 fills the d1
                    // placeholder and is then shown inside "( )".
                    itemDiaryCount.text = "($formatResStr)"
                }
            }
        }
    }


}
