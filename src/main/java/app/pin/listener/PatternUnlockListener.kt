/*
 * Checks a finished drawing against the pattern stored as JSON under the key pattern_pwd. On a
 * match it calls PatternLockActivity.unlockAndProceed; otherwise it plays error feedback. Only the
 * completion callback a has any code.
 */
package app.pin.listener

import app.datastore.DataStoreCore
import com.github.ihsg.patternlocker.PatternLockerView
import com.belritro.diarybook.main.databinding.PatternLockBinding
import com.belritro.diarybook.main.ui.more.pin.PatternLockActivity
import feedback.ErrorFeedback
import h8.n_2
import json.JsonUtils

class PatternUnlockListener(val activity: PatternLockActivity) : n_2 {
    override fun b(view: PatternLockerView) {
    }

    override fun c(view: PatternLockerView, hitIndexList: List<Int>) {
    }

    override fun a(view: PatternLockerView, hitIndexList: List<Int>) {
        val stored = JsonUtils.fromJson<List<Int>>(
            DataStoreCore.getInstance().getString("pattern_pwd", ""),
            JsonUtils.listTypeOf(Int::class.javaObjectType)
        )
        // A missing or empty stored pattern never matches, so nothing unlocks until a pattern is
        // saved; otherwise the lists must agree element by element, so [0,4,8,5] fails against
        // [0,4,8].
        val match = !stored.isNullOrEmpty() && stored.size == hitIndexList.size && stored == hitIndexList
        val patternLockView = (activity.binding as PatternLockBinding).patternLockView
        // A gets the inverse of the match result before either follow-up, and invalidate requests
        // a redraw.
        patternLockView.A = !match
        patternLockView.invalidate()
        if (match) PatternLockActivity.unlockAndProceed(activity)
        else ErrorFeedback.play(activity)
    }

    override fun d(view: PatternLockerView) {
    }
}
