/*
 * A process-wide holder of three plain mutable fields. @JvmField exposes them to Java as public
 * static fields with no locking, and ConsentListener is the callback shape for the end of a
 * request.
 */
package app.ads

import consent.ConsentInformation
import md.c_2

/**
 * Shared consent (privacy) state of the ad SDK. The handles stay null until consent has been
 * requested for this run; callers skip consent work while they are null.
 */
object ConsentRegionChecker {

    /** The user's consent state, once requested; reset() clears it (debug screen). */
    @JvmField
    var consentForm: ConsentInformation? = null

    /** The consent service's view of the user, used to ask whether privacy options must be offered. */
    @JvmField
    var consentInformation: c_2? = null

    /** Whether the user was last found to be in a region that needs consent; cleared after a form closes. */
    @JvmField
    var cachedEeaResult: Boolean = false

    /** Told how a consent request ended. */
    interface ConsentListener {
        fun onSuccess()
        fun onFailure()
    }
}
