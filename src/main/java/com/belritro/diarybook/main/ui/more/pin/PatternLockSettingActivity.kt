/*
 * Screen for setting a new lock pattern. The pattern view reports drawings to
 * PatternSetupListener, and the title switches between the draw and confirm prompts.
 * finishWithPattern hands the result back in the "result" extra as a JSON string, always with
 * RESULT_OK, and an empty string means no pattern was set. When the caller passed
 * has_finger_print, a biometric enrollment runs before the screen closes. Its outcome does not
 * change the returned pattern.
 */
package com.belritro.diarybook.main.ui.more.pin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.listeners.ViewActionClickListener
import app.biometric.AuthCallback
import app.biometric.BiometricLogin
import clicks.ViewClickListener
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.PatternLockBinding2
import json.toJson
import app.pin.listener.PatternSetupListener
import app.observer.StateViewModel
import app.stats.EventTracker

//修改密码
class PatternLockSettingActivity :
    DiaryBaseActivity<PatternLockBinding2, StateViewModel>() {

    /**
     * Read from the has_finger_print extra. It decides whether finishWithPattern asks for
     * biometric enrollment before returning.
     */
    var hasFingerprint = false
    /** The first drawing, kept while the user draws it again to confirm. */
    val pattern = ArrayList<Int>()

    override fun isToolbarVisible(): Boolean = true
    override fun shouldUseStatusBarStyle() = false
    override fun getLayoutId(): Int {
        return R.layout.al
    }

    override fun initViews(savedInstanceState: Bundle?) {
        hasFingerprint = intent.getBooleanExtra("has_finger_print", false)
        toolbar.setTitle(R.string.lg)
        toolbar.setNavigationOnClickListener(ViewActionClickListener(this, 6))
        binding.patternLockChangeNumberLock.setOnClickListener(ViewClickListener(this, 9))

        binding.patternLockView.setOnPatternChangedListener(PatternSetupListener(this))
        binding.patternLockSettingTitle.setText(R.string.pattern_draw_new)
    }

    /** Clears the drawing and the error state from the lock view and the indicator. */
    fun resetPatternView() {
        binding.patternLockView.b()
        binding.patternIndicatorView.a(null, false)
    }

    /** The first pattern is stored: asks the user to draw it once more on a clean view. */
    fun showConfirmStep() {
        resetPatternView()
        binding.patternLockSettingTitle.setText(R.string.pattern_confirm)
    }

    /** After a mismatch the stored first pattern is dropped and setup starts over. */
    fun restartSetup() {
        // Clearing the list first means the next drawing is treated as a new first pattern, not as
        // a confirmation.
        pattern.clear()
        resetPatternView()
        binding.patternLockSettingTitle.setText(R.string.pattern_draw_new)
    }

    /**
     * Back passes an empty list, which finishWithPattern turns into an empty result. So leaving
     * also reports RESULT_OK, just with "".
     */
    override fun onBackPressed() {
        finishWithPattern(emptyList())
    }

    fun finishWithPattern(pattern: List<Int?>) {
        val patternStr: String? = pattern.toJson()
        // A pattern shorter than four cells is treated as if nothing was drawn. For example, a
        // three-cell drawing returns "" just like Back does, and no enrollment is attempted.
        if (patternStr.isNullOrEmpty() || pattern.size < 4) {
            val intent = Intent()
            intent.putExtra("result", "")
            setResult(RESULT_OK, intent)
            finish()
            return
        }
        if (hasFingerprint) {
            val title = getString(R.string.gb)
            val subTitle = getString(R.string.bh)

            // When enroll returns true, PatternResultCallback later delivers the result and closes
            // the screen. When it returns false, the pattern is returned and the screen closes
            // right here.
            val result = BiometricLogin.enroll(this, title, subTitle, PatternResultCallback(patternStr, this))
            if (!result) {
                EventTracker.getInstance().logSimpleEvent("biometric_authenticate_failed")
                val intent = Intent()
                intent.putExtra("result", patternStr)
                setResult(RESULT_OK, intent)
                finish()
            }
        } else {
            val intent = Intent()
            intent.putExtra("result", patternStr)
            setResult(RESULT_OK, intent)
            finish()
        }
    }


    companion object {
        private const val DEFAULT_FLAG = 0
    }

    /**
     * Both outcomes return the same pattern string and finish. A failed enrollment still hands the
     * drawing back to the caller.
     */
    class PatternResultCallback(val result: String, val activity: PatternLockSettingActivity) :
    AuthCallback {
    override fun onFailure() {
        val intent = Intent()
        intent.putExtra("result", result)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

        override fun onSuccess() {
        val intent = Intent()
        intent.putExtra("result", result)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }


    }
}
