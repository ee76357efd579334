/*
 * call hands back the id token unchanged. The access token is kept but not read, and an empty id
 * token fails just like a null one.
 */
package fe

import java.util.concurrent.Callable

/**
 * The credential step after a Google sign-in: it needs the account's id token (the access token is
 * optional) and hands the id token on; a missing id token fails the task.
 */
class RestoreFileTask(val idToken: String?, val accessToken: String?) : Callable<String> {
    override fun call(): String {
        return idToken?.takeIf { it.isNotEmpty() }
            ?: throw IllegalStateException("Google sign-in returned no id token")
    }
}
