/*
 * Routes a Play services task's success to a handler chosen by kind; the task result itself is
 * ignored.
 */
package b0

import com.google.android.gms.tasks.OnSuccessListener
import login.GoogleLoginManager

/**
 * Success listeners picked by kind. Kind 9: the sign-in credential was accepted, so the login
 * manager (the target) loads the signed-in account and its Drive service.
 */
class ToolbarMenuClickListener(private val target: Any, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        // The kind is checked only here, so an unknown kind fails when the task succeeds, not when
        // the listener is built.
        when (kind) {
            9 -> (target as GoogleLoginManager).login(false)
            else -> throw IllegalArgumentException("No success handler for kind $kind")
        }
    }
}
