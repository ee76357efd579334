/*
 * Handles a click by an integer action type fixed at construction, casting target to the type that
 * action implies, so a mismatched pair fails with a ClassCastException only when clicked. Each
 * branch works directly on its target: it dismisses dialogs, toggles an italic span over an
 * EditText selection, removes a tag row, opens an activity, flips the video player's orientation,
 * or redraws rating stars. Any action type outside 0 to 6 falls through to the rating branch,
 * which needs a RateDialog target.
 */
package app.ui.handlers

import android.app.Activity
import android.content.pm.ActivityInfo
import android.text.Spanned
import android.view.View
import android.widget.EditText
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.dialog.DiaryTagAddDialog
import com.belritro.diarybook.main.ui.dialog.SelectDateRangeDialog
import com.belritro.diarybook.main.ui.dialog.SelectWeekStartDialog
import com.belritro.diarybook.main.ui.diary.DiaryActivity
import com.belritro.diarybook.main.ui.more.pin.PatternLockActivity
import com.belritro.diarybook.main.ui.more.pin.SafeQuestionActivity
import com.belritro.module.imagewatch.videoview.MyPlayerView
import com.belritro.zandroid.ratemodule.RateDialog
import richtext.spans.ItalicSpan
import hm.ActivityStateChecker
import kotlin.math.max
import kotlin.math.min

class ClickDispatcher(val target: Any, val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                val dialog = target as DiaryTagAddDialog
                ActivityStateChecker.hideKeyboard(dialog.binding.editText)
                dialog.dismiss()
                // The listener hears of the add with an empty tag only after the keyboard is
                // hidden and the dialog dismissed; if listener is null, the callback is skipped.
                dialog.listener?.onTagAdded("")
            }
            1 -> (target as SelectDateRangeDialog).dismiss()
            2 -> (target as SelectWeekStartDialog).dismiss()
            3 -> {
                // Toggles the span over the current selection.
                val editText = target as EditText
                // selectionStart can be larger than selectionEnd after a backward drag, so min and
                // max order them; for example, start 9 and end 4 give the range 4 to 9.
                val start = min(editText.selectionStart, editText.selectionEnd)
                val end = max(editText.selectionStart, editText.selectionEnd)
                // A bare cursor, or no selection at all where both ends are -1, gives start equal
                // to end and changes nothing.
                if (start != end) {
                    val spans = editText.text.getSpans(start, end, ItalicSpan::class.java)
                    // Only a span covering exactly this range counts as existing; an italic span
                    // from 2 to 12 over a selection from 4 to 9 is left in place, and a new span
                    // is added inside it.
                    val existing = spans.firstOrNull {
                        editText.text.getSpanStart(it) == start && editText.text.getSpanEnd(it) == end
                    }
                    if (existing != null) {
                        editText.text.removeSpan(existing)
                    } else {
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the range
                        // outside the new span.
                        editText.text.setSpan(ItalicSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            4 -> {
                val activity = target as DiaryActivity
                // The clicked view's parent is removed from tagListLayout, so the whole row
                // holding the view goes; this branch needs a non-null view whose parent is a View.
                activity.binding.tagListLayout.removeView(view!!.parent as View)
            }
            5 -> (target as PatternLockActivity).openActivity(SafeQuestionActivity::class.java)
            6 -> {
                val playerView = target as MyPlayerView
                // Portrait requests landscape and anything else requests portrait; the player's
                // context must be an Activity.
                if (playerView.isPortrait) {
                    (playerView.context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    (playerView.context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            else -> {
                val dialog = target as RateDialog
                // All five stars are reset to one image first and then filled up to the clicked
                // one, so choosing a lower rating also clears the higher stars.
                dialog.mDataBinding.star1.setImageResource(R.drawable.j7)
                dialog.mDataBinding.star2.setImageResource(R.drawable.j7)
                dialog.mDataBinding.star3.setImageResource(R.drawable.j7)
                dialog.mDataBinding.star4.setImageResource(R.drawable.j7)
                dialog.mDataBinding.star5.setImageResource(R.drawable.j7)
                // Fill the stars up to the clicked one and store the rating.
                when (view!!.id) {
                    // An id outside these five leaves every star reset and the rating unchanged.
                    R.id.a3c -> {
                        dialog.mDataBinding.star1.setImageResource(R.drawable.j6)
                        dialog.rating = 1
                    }
                    R.id.a3d -> {
                        dialog.mDataBinding.star1.setImageResource(R.drawable.j6)
                        dialog.mDataBinding.star2.setImageResource(R.drawable.j6)
                        dialog.rating = 2
                    }
                    R.id.a3e -> {
                        dialog.mDataBinding.star1.setImageResource(R.drawable.j6)
                        dialog.mDataBinding.star2.setImageResource(R.drawable.j6)
                        dialog.mDataBinding.star3.setImageResource(R.drawable.j6)
                        dialog.rating = 3
                    }
                    R.id.a3f -> {
                        dialog.mDataBinding.star1.setImageResource(R.drawable.j6)
                        dialog.mDataBinding.star2.setImageResource(R.drawable.j6)
                        dialog.mDataBinding.star3.setImageResource(R.drawable.j6)
                        dialog.mDataBinding.star4.setImageResource(R.drawable.j6)
                        dialog.rating = 4
                    }
                    R.id.a3g -> {
                        dialog.mDataBinding.star1.setImageResource(R.drawable.j6)
                        dialog.mDataBinding.star2.setImageResource(R.drawable.j6)
                        dialog.mDataBinding.star3.setImageResource(R.drawable.j6)
                        dialog.mDataBinding.star4.setImageResource(R.drawable.j6)
                        dialog.mDataBinding.star5.setImageResource(R.drawable.j6)
                        dialog.rating = 5
                    }
                }
            }
        }
    }
}
