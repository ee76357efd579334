/*
 * Public-key credential option that rejects empty or non-object request JSON with
 * IllegalArgumentException; unlike PublicKeyCredentialOption, it does not itself write the JSON
 * into the bundle.
 */
package credential

import android.os.Bundle
import org.json.JSONObject

class PublicKeyOption(
    bundle: Bundle,
    id: String,
    requestJson: String
) : CredentialOption(
    id,
     "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL",
    bundle) {

    init {
        require(
            ! (requestJson.isEmpty() || !(try { JSONObject(requestJson); true } catch (e: Exception) { false })),
            {"requestJson must not be empty, and must be a valid JSON"})
    }
}
