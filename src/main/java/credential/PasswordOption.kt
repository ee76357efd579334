/*
 * Password-type credential option built from allowed user IDs, a bundle and an id.
 */
package credential

import android.os.Bundle

class PasswordOption(
    allowedUserIds: Set<String>,
    bundle: Bundle,
    id: String,
) : CredentialOption(id,
    "android.credentials.TYPE_PASSWORD_CREDENTIAL", bundle)
