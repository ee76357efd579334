package app.biometric

/**
 * Outcome of a biometric prompt: success, or failure for any error (including the user cancelling
 * or pressing the negative button).
 */
interface AuthCallback {
    fun onSuccess()
    fun onFailure()
}
