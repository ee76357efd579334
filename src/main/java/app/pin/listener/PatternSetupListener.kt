/*
 * Runs a two-round pattern setup. A drawing of fewer than 4 points is rejected with a toast, error
 * feedback and a reset 1000 ms later. The first valid drawing is copied into activity.pattern, and
 * the confirm step follows 1000 ms later. A second drawing equal point by point finishes the
 * activity with it, while a different one shows the mismatch title and restarts setup 250 ms
 * later. Every callback that has code passes the hit list to the indicator view's a method, or
 * null on b, with true only for rejected drawings. The only state kept between drawings is
 * activity.pattern, which this listener fills but never clears.
 */
package app.pin.listener

import com.github.ihsg.patternlocker.PatternLockerView
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.PatternLockBinding2
import com.belritro.diarybook.main.ui.more.pin.PatternLockSettingActivity
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils
import executor.TaskExecutor
import feedback.ErrorFeedback
import h8.n_2

class PatternSetupListener(val activity: PatternLockSettingActivity) : n_2 {
    override fun b(view: PatternLockerView) {
        (activity.binding as PatternLockBinding2).patternIndicatorView.a(null, false)
    }

    override fun c(view: PatternLockerView, hitIndexList: List<Int>) {
        (activity.binding as PatternLockBinding2).patternIndicatorView.a(hitIndexList, false)
    }

    override fun a(view: PatternLockerView, hitIndexList: List<Int>) {
        // A drawing needs at least 4 points; for example, a 3-point drawing lands here in either
        // round, so activity.pattern stays unchanged.
        if (hitIndexList.size < 4) {
            ToastUtils.show(R.string.pattern_too_short)
            val patternLockView = (activity.binding as PatternLockBinding2).patternLockView
            patternLockView.A = true
            patternLockView.invalidate()
            (activity.binding as PatternLockBinding2).patternIndicatorView.a(hitIndexList, true)
            ErrorFeedback.play(activity)
            // The reset runs on the main thread 1000 ms later, so the rejected drawing stays in
            // place until then.
            TaskExecutor.mainThread()
                .postDelayed(Runnable { activity.resetPatternView() }, 1000L)
            return
        }
        when {
            // An empty pattern marks the first round: the drawing is kept, and the confirm step is
            // scheduled instead of being shown at once.
            activity.pattern.isEmpty() -> {
                activity.pattern.addAll(hitIndexList)
                TaskExecutor.mainThread()
                    .postDelayed(Runnable { activity.showConfirmStep() }, 1000L)
            }
            // Sizes are compared first so the index loop cannot read past hitIndexList; for
            // example, stored [0,1,2,5] against drawn [0,1,2,4] fails at index 3 and goes to the
            // else branch.
            activity.pattern.size == hitIndexList.size && activity.pattern.indices.all { activity.pattern[it] == hitIndexList[it] } -> {
                val patternLockView = (activity.binding as PatternLockBinding2).patternLockView
                patternLockView.A = false
                patternLockView.invalidate()
                (activity.binding as PatternLockBinding2).patternIndicatorView.a(hitIndexList, false)
                (activity.binding as PatternLockBinding2).patternLockSettingTitle.setText(R.string.pattern_set_success)
                // The success title is set before finishWithPattern, which receives the confirming
                // drawing.
                activity.finishWithPattern(hitIndexList)
            }
            else -> {
                val patternLockView = (activity.binding as PatternLockBinding2).patternLockView
                patternLockView.A = true
                patternLockView.invalidate()
                (activity.binding as PatternLockBinding2).patternIndicatorView.a(hitIndexList, true)
                (activity.binding as PatternLockBinding2).patternLockSettingTitle.setText(R.string.pattern_mismatch)
                // A mismatch restarts after 250 ms, a shorter wait than the 1000 ms used for a
                // drawing that is too short.
                TaskExecutor.mainThread().postDelayed(Runnable { activity.restartSetup() }, 250L)
            }
        }
    }

    override fun d(view: PatternLockerView) {
    }
}
