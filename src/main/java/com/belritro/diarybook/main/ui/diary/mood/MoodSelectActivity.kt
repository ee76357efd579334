/*
 * Shows four mood groups, each filled with icons from the lists that FontRepository exposes, and
 * checks the group whose level matches the stored selected index. initViews binds the four item
 * bindings with levels 0 to 3. bindMoodItem tags each row's root with its level, and initViews
 * then reads these tags back to decide which checkbox to check. Check changes go to a
 * MoodCheckListener, and menu clicks go to a MenuClickListener.
 */
package com.belritro.diarybook.main.ui.diary.mood

import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.forEach
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.MoodItemBinding
import com.belritro.diarybook.main.databinding.MoodListBinding
import density.DensityUtils
import font.FontRepository
import menu.MenuClickListener
import diary.model.MoodIcon
import mood.MoodCheckListener
import app.observer.StateViewModel
import app.display.ScreenUtils2 as ScreenUtils

class MoodSelectActivity : DiaryBaseActivity<MoodListBinding,StateViewModel>() {
    override fun getLayoutId()=R.layout.ah

    override fun isToolbarVisible() = true

    override fun shouldUseStatusBarStyle() = false

    override fun initViews(savedInstanceState: Bundle?) {
        toolbar.setTitle(R.string.j5)
        toolbar.inflateMenu(R.menu.k)
        toolbar.setOnMenuItemClickListener(MenuClickListener(this, 9))

        bindMoodItem(binding.itemMood0, 0)
        bindMoodItem(binding.itemMood1, 1)
        bindMoodItem(binding.itemMood2, 2)
        bindMoodItem(binding.itemMood3, 3)

        // This relies on bindMoodItem having already tagged each row root with its level. Children
        // without a mood_checkbox are skipped. A child is checked only if its tag equals the
        // stored index, so a stored 2 checks only the row bound as itemMood2.
        val moodId = FontRepository.get().selectedIndex()
        binding.moodListLayout.run {
            forEach { view ->
                val checkBox = view.findViewById<CheckBox>(R.id.mood_checkbox) ?: return@forEach
                checkBox.isChecked = (view.tag as? Int) == moodId
            }
        }
    }

    fun bindMoodItem(itemBinding: MoodItemBinding, moodLevel: Int) {
        // Level 0 takes its label from a string resource, while levels 1 to 3 show the digit
        // itself. Any other level gets an empty label and no icons, but the row is still wired and
        // tagged.
        val (moodName, moodList) = when (moodLevel) {
            0 -> getString(R.string.cq) to FontRepository.get().moods0
            1 -> "1" to FontRepository.get().moods1
            2 -> "2" to FontRepository.get().moods2
            3 -> "3" to FontRepository.get().moods3
            else -> "" to emptyList()
        }
        itemBinding.moodCheckbox.setOnCheckedChangeListener(MoodCheckListener(this))
        itemBinding.moodName.text = moodName
        // the first five icons go to the first row, the rest to the second
        moodList.forEachIndexed { index, moodBean ->
            if (index < 5) {
                itemBinding.moodContentLayout.addView(createMoodIcon(index, moodBean))
            } else {
                itemBinding.moodContent2Layout.addView(createMoodIcon(index, moodBean))
            }
        }
        // initViews matches this tag against the stored selected index, so the tag must stay the
        // plain Int level.
        itemBinding.root.tag = moodLevel
    }
    /**
     * Builds one 50 dp square icon padded by 5 dp on every side, tinted with the mood's color and
     * tagged with its id. The index only decides the left margin.
     */
    fun createMoodIcon(index: Int, mood: MoodIcon): ImageView {
        return ImageView(this).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setColorFilter(mood.color)
            setImageResource(mood.resId)
            val width = DensityUtils.dp(50f)
            val padding = DensityUtils.dp(5f)
            setPadding(padding, padding, padding, padding)
            val params=LinearLayout.LayoutParams(width,width).apply {
                // spread five icons evenly over the row; row starts get no margin
                if (index != 0 && index != 5) {
                    // Example: if screenWidth() gives 1080, dp(32f) gives 96 and width is 150, the
                    // margin is (1080 - 96 - 750) / 4 = 58 in integer division. That margin
                    // appears between each pair of the five icons.
                    leftMargin = (ScreenUtils.screenWidth() - DensityUtils.dp(32f) - width * 5) / 4
                }
            }
            layoutParams=params
            tag=mood.id
        }
    }
    companion object {
        const val DEFAULT_MOOD_INDEX = 0
    }
}
