/*
 * Base type for credential options, whose factory turns a type string, id and bundle into a
 * password, public-key or custom option.
 */
package credential

import android.os.Bundle
import parsing.ParsingException

abstract class CredentialOption(
    id: String,
    type: String,
    bundle: Bundle,
) {

    /**
     * Any type other than the two known ones becomes a CustomCredentialOption outside the try, so
     * an empty id or type there throws IllegalArgumentException rather than ParsingException.
     */
    object CredentialOptionFactory {
        @JvmStatic
        @Throws(ParsingException::class)
        fun create(
            bundle: Bundle,
            id: String,
            type: String,
        ): CredentialOption {
            // Allowed user IDs come from the bundle's string list; a missing list becomes an empty
            // set.
            return if (type == "android.credentials.TYPE_PASSWORD_CREDENTIAL") {
                PasswordOption(
                    bundle.getStringArrayList("androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS")?.toSet()
                        ?: emptySet(),
                    bundle,
                    id,
                )
            } else if (type == "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL") {
                // A missing request JSON fails the !! with NullPointerException and invalid JSON
                // fails PublicKeyOption's require; both surface as ParsingException.
                try {
                    val requestJson = bundle.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON")
                    bundle.getByteArray("androidx.credentials.BUNDLE_KEY_CLIENT_DATA_HASH")
                    PublicKeyOption(
                        bundle,
                        id,
                        requestJson!!,
                    )
                } catch (e: Exception) {
                    throw ParsingException()
                }
            } else CustomCredentialOption(id, type, bundle)
        }
    }
}
