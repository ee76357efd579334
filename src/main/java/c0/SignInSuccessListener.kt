/*
 * Adapts a Play services success callback to the login manager; the task result is ignored.
 */
package c0

import com.google.android.gms.tasks.OnSuccessListener
import login.GoogleLoginManager

/**
 * Success listeners of a Google sign-in picked by kind. Kind 10: the account was signed in, so the
 * login manager (the target) loads it and its Drive service.
 */
class SignInSuccessListener(private val target: Any, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        // The kind is checked only here, so a wrong kind fails when the task succeeds.
        when (kind) {
            10 -> (target as GoogleLoginManager).login(false)
            else -> throw IllegalArgumentException("No success handler for kind $kind")
        }
    }
}
