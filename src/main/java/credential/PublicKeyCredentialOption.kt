/*
 * Public-key credential option that validates its request JSON and stores it in the bundle it was
 * given, with a factory that rebuilds one from a bundle holding that JSON.
 */
package credential

import android.os.Bundle
import androidx.work.j
import org.json.JSONObject
import parsing.ParsingException

class PublicKeyCredentialOption(
    requestJson: String,
    bundle: Bundle,
) : j(
        "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL",
        bundle) {

    init {
        // Passes only when requestJson is non-empty and parses as a JSONObject: "{}" passes, while
        // "" or "[1]" throws IllegalArgumentException.
        require(
            ! (requestJson.isEmpty() || !(try { JSONObject(requestJson); true } catch (e: Exception) { false })),
            {"requestJson must not be empty, and must be a valid JSON"})
        // Stores the validated JSON under the same key the factory reads it from.
        bundle.putString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON", requestJson)
    }

    object PublicKeyOptionFactory {
        @JvmStatic
        @Throws(ParsingException::class)
        fun create(bundle: Bundle): PublicKeyCredentialOption {
            // A missing JSON key fails the !! and invalid JSON fails the require; either is
            // rethrown as ParsingException without the original cause.
            return try {
                val requestJson = bundle.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON")
                bundle.getByteArray("androidx.credentials.BUNDLE_KEY_CLIENT_DATA_HASH")
                PublicKeyCredentialOption(
                    requestJson!!,
                    bundle,
                )
            } catch (e: Exception) {
                throw ParsingException()
            }
        }
    }
}
