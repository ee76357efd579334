/*
 * Asks for a new PIN twice and returns it to the caller under "result", always with RESULT_OK.
 * onPinComplete stores the first entry, compares the second with it and, on a match, calls
 * finishWithResult after a 250 ms delay. When the launch intent sets "has_finger_print",
 * finishWithResult first tries BiometricLogin.enroll and finishes from FinishCallback. A back
 * press returns an empty result through the same path.
 */
package com.belritro.diarybook.main.ui.more.pin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.biometric.AuthCallback as BiometricCallback
import app.biometric.BiometricLogin
import app.stats.EventTracker
import app.ui.listeners.ClickDispatcher
import app.ui.listeners.SettingsClickListener
import com.belritro.diary.journal.R
import executor.TaskExecutor

class PinSettingActivity : BasePinActivity() {

    /**
     * Read from the launch intent in onCreate. It decides whether finishWithResult tries biometric
     * enrollment.
     */
    var hasFingerprint = false
    /**
     * An empty string means that entry has not been made yet.
     */
    var firstInput = ""
    var confirmInput = ""

    override fun shouldUseStatusBarStyle(): Boolean = false

    override fun isToolbarVisible(): Boolean = true

    // The first entry is the new PIN, the second one has to confirm it.
    override fun onPinComplete(input: String) {
        if (firstInput.isEmpty()) {
            firstInput = input
        } else if (confirmInput.isEmpty()) {
            confirmInput = input
        }

        // After only the first entry, the tip text changes and the input is cleared after 250 ms,
        // ready for the confirmation.
        if (firstInput.isNotEmpty() && confirmInput.isEmpty()) {
            binding.inputPwdTipTextView.setText(R.string.dw)
            TaskExecutor.getInstance().postDelayed({ clearInput() }, 250)
        } else if (firstInput.isNotEmpty() && confirmInput.isNotEmpty()) {
            // For example, "1234" then "1234" finishes with "1234". "1234" then "4321" clears only
            // confirmInput, so the next entry is compared with "1234" again.
            if (firstInput == confirmInput) {
                TaskExecutor.getInstance().postDelayed({ finishWithResult(firstInput) }, 250)
            } else {
                confirmInput = ""
                TaskExecutor.getInstance().postDelayed({ clearInput() }, 250)
                TaskExecutor.getInstance().postDelayed({ binding.inputPwdTipTextView.setText(R.string.dv) }, 250)
            }
        }
    }

    /**
     * Both outcomes return the PIN with RESULT_OK, so a failed or dismissed biometric step still
     * hands back the new PIN.
     */
    class FinishCallback(val result: String, val activity: PinSettingActivity) : BiometricCallback {

        override fun onSuccess() {
            val intent = Intent()
            intent.putExtra("result", result)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        override fun onFailure() {
            val intent = Intent()
            intent.putExtra("result", result)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    fun finishWithResult(result: String) {
        if (hasFingerprint) {
            val title: String = getString(R.string.gb)
            val negativeText: String = getString(R.string.bh)

            // When enroll returns false, no prompt will call FinishCallback, so the failure is
            // logged and the activity finishes here with the PIN. When enroll returns true,
            // finishing is left to the callback.
            if (!BiometricLogin.enroll(this, title, negativeText, FinishCallback(result, this))) {
                EventTracker.getInstance().logSimpleEvent("biometric_authenticate_failed")
                val intent = Intent()
                intent.putExtra("result", result)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else {
            val intent = Intent()
            intent.putExtra("result", result)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Returns "" instead of leaving without a result. The caller treats "" as no change.
     */
    override fun onBackPressed() {
        finishWithResult("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hasFingerprint = intent.getBooleanExtra("has_finger_print", false)
        toolbar.setTitle(R.string.jb)

        toolbar.setNavigationOnClickListener(SettingsClickListener(this, 12))
        // This screen offers a switch to pattern lock and hides the forgot-password button, which
        // the base layout also has.
        binding.pinLockChangePatternLock.setOnClickListener(ClickDispatcher(this, 9))

        binding.pinLockChangePatternLock.visibility = View.VISIBLE
        binding.forgetPasswordBtn.visibility = View.GONE
    }
}
