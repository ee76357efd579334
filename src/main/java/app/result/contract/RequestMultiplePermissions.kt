/*
 * Describes a request for several Android runtime permissions as an Intent with a fixed action and
 * the permission names in an extra, and turns the returned Intent back into a name-to-granted map.
 * getSynchronousResult runs before any launch and skips it when the array is empty or every
 * permission is already granted.
 */
package app.result.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat as ContextServices

class RequestMultiplePermissions : ActivityResultContract<Array<out String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    override fun createIntent(context: ComponentActivity,input: Array<out String>): Intent =
        Intent(ACTION_REQUEST_PERMISSIONS)
            .putExtra(EXTRA_PERMISSIONS, input)

    override fun getSynchronousResult(context: ComponentActivity,input: Array<out  String>): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return SynchronousResult(mapOf())
        }
        // all stops at the first permission not yet granted, and any such miss returns null so the
        // caller goes on to launch the request.
        val allGranted = input.all {
            ContextServices.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        return if (allGranted) {
            val grantStates = mutableMapOf<String, Boolean>()
            input.forEach {
                grantStates[it] = true
            }
            SynchronousResult(grantStates)
        } else null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A result other than RESULT_OK and a missing extra both give an empty map, not entries
        // set to false.
        if (resultCode != Activity.RESULT_OK) return mapOf()
        val statuses = intent?.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent?.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        return if (grantResults == null || statuses == null) {
            mapOf()
        } else {
            val result = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
            // zip pairs names with grant codes by index and stops at the shorter array, so names
            // A, B with codes GRANTED, DENIED give A=true, B=false; a repeated name keeps its last
            // result.
            statuses.toList().zip(result).toMap()
        }
    }

    companion object {
        const val ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        const val EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
