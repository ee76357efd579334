/*
 * Rebuilds the manager screen's tag list from a loaded list of tags. The layout is cleared first,
 * then one inflated row per tag is added, showing its name and a visible delete icon. Each row
 * stores its tag as the view tag and gets one click listener for the row and another for the
 * delete icon.
 */
package app.diary.tag

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.TagListBinding2
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagManagerActivity
import app.ui.handlers.ViewActionClickListener
import app.diary.tasks.DiaryClickListener
import density.DensityUtils
import app.tag.DiaryTag

class TagManagerListLoaded(private val activity: DiaryTagManagerActivity) : Function1<List<DiaryTag>, Unit> {
    override fun invoke(tags: List<DiaryTag>) {
        (activity.binding as TagListBinding2).tagListLayout.removeAllViews()
        for (tag in tags) {
            val view: View = LayoutInflater.from(activity).inflate(R.layout.i9, null, false)
            val tv = view.findViewById<TextView>(R.id.jb)!!
            val iv_delete =
                view.findViewById<ImageView>(R.id.i3)!!
            iv_delete.visibility = View.VISIBLE
            tv.text = tag.name
            (activity.binding as TagListBinding2).tagListLayout.addView(view)
            view.tag = tag
            // The height is set after addView because a view inflated with a null parent has no
            // layout params until it is added.
            view.layoutParams.height = DensityUtils.dpToPx(40.0f)
            view.setOnClickListener(ViewActionClickListener(activity, 4))
            iv_delete.setOnClickListener(
                DiaryClickListener(
                    2,
                    activity,
                    view
                )
            )
        }
    }
}
