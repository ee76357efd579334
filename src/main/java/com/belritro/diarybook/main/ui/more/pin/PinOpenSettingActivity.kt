/*
 * Lets the user switch the app lock on or off, choose a PIN or pattern, set a safe question and
 * link a fingerprint token. Setting screens are launched through activityLauncher; each result
 * goes through onLockResult, which writes "pin_code" or "pattern_pwd" in DataStoreCore, and then
 * refreshLockState redraws both switches from what is stored. refreshLockState also runs on every
 * resume and from AuthCallback after a biometric attempt, so storage is the only source of the
 * switch states. mCryptographyManager has to be set in initViews before any refresh reads it.
 */
package com.belritro.diarybook.main.ui.more.pin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import app.biometric.AndroidSecureStore
import app.biometric.AuthCallback as BiometricCallback
import app.datastore.DataStoreCore
import app.observer.StateViewModel
import app.pin.listener.PinOpenSwitchListener
import app.pin.listener.PinSwitchListener
import com.belritro.diary.journal.R
import ui.adapter.ClickDispatcher
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.PinLockSettingsBinding

class PinOpenSettingActivity : DiaryBaseActivity<PinLockSettingsBinding, StateViewModel>() {

    /**
     * Registered when the activity is constructed. The callback refreshes even after a cancelled
     * result, so the switches always match storage once a setting screen closes.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onLockResult(it)
            refreshLockState()
        }

    /**
     * Assigned in initViews. Both refreshLockState and AuthCallback.onFailure read it, so neither
     * may run before initViews.
     */
    lateinit var mCryptographyManager: AndroidSecureStore

    companion object {
        /** Request code value the switch listeners read; no request codes are in use yet. */
        const val defaultCode = 0
    }

    override fun getLayoutId(): Int = R.layout.an

    override fun shouldUseStatusBarStyle(): Boolean = false

    override fun isToolbarVisible(): Boolean = true

    override fun initViews(savedInstanceState: Bundle?) {
        mCryptographyManager = AndroidSecureStore()
        toolbar.setTitle(R.string.jb)
    }

    /**
     * PinSettingActivity reads the flag under "has_finger_print" in onCreate. Whatever the
     * launched screen returns comes back through activityLauncher into onLockResult.
     */
    fun startActivityWithFingerprint(clazz: Class<out Activity>, hasFingerprint: Boolean) {
        val intent = Intent(this, clazz)
            .putExtra("has_finger_print", hasFingerprint)
        activityLauncher.launch(intent)
    }

    /**
     * What a setting screen hands back under "result": "pattern" or "pin" asks for the other kind
     * of lock; a pattern (JSON list) or the PIN's digits becomes the lock in place of the old one,
     * and a first lock asks for the safe question; "" (back or cancel) sets nothing.
     */
    fun onLockResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val value = data.getStringExtra("result") ?: ""
        // If the extra is absent the flag is false, so the next setting screen is opened without
        // fingerprint enrollment.
        val fingerprint = data.getBooleanExtra("hasFingerPrint", false)
        val store = DataStoreCore.getInstance()
        when {
            value.isEmpty() -> return
            value == "pattern" -> startActivityWithFingerprint(PatternLockSettingActivity::class.java, fingerprint)
            value == "pin" -> startActivityWithFingerprint(PinSettingActivity::class.java, fingerprint)
            else -> {
                // A value that starts with "[" counts as a pattern and anything else as a PIN. For
                // example, "[0,1,2]" goes into pattern_pwd and clears pin_code, while "1234" goes
                // into pin_code and clears pattern_pwd, so only one kind of lock is stored at a
                // time.
                val isPattern = value.startsWith("[")
                store.putString("pin_code", if (isPattern) "" else value)
                store.putString("pattern_pwd", if (isPattern) value else "")
                if (store.getString("safe_answer", "").isEmpty()) {
                    // This runs the same click handler that refreshLockState attaches to the
                    // safe-question row, but only while no safe answer is stored.
                    ClickDispatcher(this, 10).onClick(binding.setSafeQuestionLayout)
                }
            }
        }
    }

    fun refreshLockState() {
        // The listener is detached so that setting isChecked in code below does not fire
        // PinSwitchListener. It is attached again once the state is set.
        binding.numLockSwitch.setOnCheckedChangeListener(null)

        val existingCode = DataStoreCore.getInstance().getString("pin_code", "")
        val existingPattern = DataStoreCore.getInstance().getString("pattern_pwd", "")

        // The lock counts as on when either the PIN or the pattern string is non-empty.
        if (existingCode.isEmpty() && existingPattern.isEmpty()) {
            binding.pinOpenStateImage.setImageResource(R.drawable.qx)
            binding.pinOpenStateText.setText(R.string.ln)
            binding.numLockSwitch.isChecked = false
        } else {
            binding.pinOpenStateImage.setImageResource(R.drawable.qw)
            binding.pinOpenStateText.setText(R.string.lm)
            binding.numLockSwitch.isChecked = true
        }

        binding.numLockSwitch.setOnCheckedChangeListener(PinSwitchListener(this))

        // The safe-question row is shown and clickable only while the lock switch is on.
        if (binding.numLockSwitch.isChecked) {
            binding.setSafeQuestionLayout.visibility = View.VISIBLE
            binding.setSafeQuestionLayout.setOnClickListener(ClickDispatcher(this, 10))
        } else {
            binding.setSafeQuestionLayout.visibility = View.GONE
        }

        // The fingerprint row appears only when the device reports that weak biometric
        // authentication is available right now.
        if (BiometricManager.from(this).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS) {
            binding.fingerprintLockLayout.visibility = View.VISIBLE
            binding.fingerprintLockSwitch.setOnCheckedChangeListener(null)

            val fingerToken = mCryptographyManager.loadToken(this)
            // With no lock, the fingerprint switch stays off even if a token is still stored. With
            // a lock, the switch is on exactly when loadToken returns a non-empty token.
            if (existingCode.isEmpty() && existingPattern.isEmpty()) {
                binding.fingerprintLockSwitch.isChecked = false
            } else {
                binding.fingerprintLockSwitch.isChecked = fingerToken.isNotEmpty()
            }
            binding.fingerprintLockSwitch.setOnCheckedChangeListener(PinOpenSwitchListener(this))
        } else {
            binding.fingerprintLockLayout.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        refreshLockState()
    }

    /**
     * Passed to biometric prompts from this screen. Success only redraws. Failure first clears the
     * stored token, so the fingerprint switch reads off after the refresh.
     */
    class AuthCallback(val activity: PinOpenSettingActivity) : BiometricCallback {

        override fun onSuccess() {
            activity.refreshLockState()
        }

        override fun onFailure() {
            activity.mCryptographyManager.clearToken(activity)
            activity.refreshLockState()
        }
    }
}
