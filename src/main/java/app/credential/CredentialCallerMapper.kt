/*
 * Maps a credential-clear request to a CallbackHolder by copying the caller's package name and
 * signing info into a CallingAppInfo. toCallerInfo is static so Java code can call it directly.
 */
package app.credential

import android.service.credentials.ClearCredentialStateRequest
import credential.CallbackHolder
import credential.CallingAppInfo

object CredentialCallerMapper {
    @JvmStatic
    fun toCallerInfo(request:ClearCredentialStateRequest):CallbackHolder{
        val packageName: String = request.callingAppInfo.packageName
        val signingInfo = request.callingAppInfo.signingInfo
        // the origin is read but not passed on
        request.callingAppInfo.origin
        return CallbackHolder(
            CallingAppInfo(
                packageName,
                signingInfo
            )
        )
    }
}
