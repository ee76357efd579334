/*
 * Credential option with a caller-chosen type; an empty type throws IllegalArgumentException.
 */
package credential

import android.os.Bundle
import androidx.work.j

class TypedCredentialOption(type: String, bundle: Bundle) :
    j(type, bundle) {
    init {
        require(type.isNotEmpty()) { "type should not be empty" }
    }
}
