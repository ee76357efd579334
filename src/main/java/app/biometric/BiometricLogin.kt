package app.biometric

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Fingerprint (weak biometric) prompts of the app lock. Both calls return false without showing
 * anything when the device cannot authenticate now (no sensor, nothing enrolled, hardware busy);
 * otherwise the prompt is shown and the callback gets the outcome later.
 */
object BiometricLogin {

    private const val AUTHENTICATORS = BiometricManager.Authenticators.BIOMETRIC_WEAK

    @JvmStatic
    fun isAvailable(activity: FragmentActivity): Boolean =
        BiometricManager.from(activity).canAuthenticate(AUTHENTICATORS) == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Turns fingerprint unlock on: after a successful prompt a new token is stored; the callback
     * fails when the prompt fails or the token cannot be stored.
     */
    @JvmStatic
    fun enroll(activity: FragmentActivity, title: String, negativeText: String, callback: AuthCallback): Boolean {
        if (!isAvailable(activity)) return false
        return prompt(activity, title, negativeText) { success ->
            if (success && AndroidSecureStore().createToken(activity)) callback.onSuccess() else callback.onFailure()
        }
    }

    /**
     * Unlocks with a fingerprint: succeeds when the prompt succeeds and the stored token is still
     * readable (a removed key or token means failure).
     */
    @JvmStatic
    fun authenticate2(activity: FragmentActivity, title: String, negativeText: String, callback: AuthCallback): Boolean {
        if (!isAvailable(activity)) return false
        return prompt(activity, title, negativeText) { success ->
            if (success && AndroidSecureStore().verifyToken(activity)) callback.onSuccess() else callback.onFailure()
        }
    }

    private fun prompt(
        activity: FragmentActivity,
        title: String,
        negativeText: String,
        onResult: (Boolean) -> Unit
    ): Boolean {
        return try {
            val prompt = BiometricPrompt(
                activity,
                ContextCompat.getMainExecutor(activity),
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        onResult(true)
                    }

                    // Covers cancel, the negative button, lockout and hardware errors.
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        onResult(false)
                    }

                    // A finger that did not match: the prompt stays open for another try.
                    override fun onAuthenticationFailed() {}
                }
            )
            val info = BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setNegativeButtonText(negativeText)
                .setAllowedAuthenticators(AUTHENTICATORS)
                .build()
            prompt.authenticate(info)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
