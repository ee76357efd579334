/*
 * Construction throws IllegalArgumentException when the package name is empty.
 */
package credential

import android.content.pm.SigningInfo

class CallingAppInfo(
    packageName: String,
    signingInfo: SigningInfo) {

    init {
        require(packageName.isNotEmpty(), { "packageName must not be empty" })
    }
}
