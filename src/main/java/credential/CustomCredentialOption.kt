/*
 * Credential option of any type; construction throws IllegalArgumentException when the id or the
 * type is empty.
 */
package credential

import android.os.Bundle

class CustomCredentialOption(
        id: String,
        type: String,
        bundle: Bundle
) : CredentialOption(id, type, bundle) {
    init {
        require(!id.isEmpty(), { "id should not be empty" })
        require(!type.isEmpty(), { "type should not be empty" })
    }
}
