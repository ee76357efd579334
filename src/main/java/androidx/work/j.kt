package androidx.work

import android.os.Bundle

/**
 * A credential request option: the credential type it asks for and the request data in a Bundle.
 */
@Suppress("ClassName")
abstract class j(val type: String, val requestData: Bundle)
