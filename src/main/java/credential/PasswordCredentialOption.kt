/*
 * Password credential option built on j with a fixed password type string and the given bundle.
 */
package credential

import android.os.Bundle
import androidx.work.j
import parsing.ParsingException

class PasswordCredentialOption(bundle: Bundle) :
    j(
        "android.credentials.TYPE_PASSWORD_CREDENTIAL",
        bundle) {

    object PasswordOptionFactory {
        @JvmStatic
        @Throws(ParsingException::class)
        fun create(bundle: Bundle): PasswordCredentialOption {
            // Any exception from construction is rethrown as a new ParsingException, which carries
            // no original cause.
            return try {
                PasswordCredentialOption(bundle)
            } catch (e: Exception) {
                throw ParsingException()
            }
        }
    }
}
