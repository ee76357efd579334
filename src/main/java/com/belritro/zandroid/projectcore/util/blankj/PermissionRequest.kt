/*
 * The constructor expands the names and removes duplicates. request checks them and sends only the
 * missing ones to a RequestFragment added to the top FragmentActivity. The fragment launches the
 * system dialog in onCreate and hands the result back through deliver, which calls callback. Set
 * callback before request, because the nothing-missing and no-activity paths call it
 * synchronously.
 */
package com.belritro.zandroid.projectcore.util.blankj

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.evlezo.AppContext

/**
 * Asks the user for runtime permissions from code that has no Activity at hand: the request is
 * shown over the top activity through a headless fragment, and the callback hears whether every
 * permission was granted. Each argument is a permission name or the group name "STORAGE"
 * (read and write external storage).
 */
class PermissionRequest(vararg permissions: String) {

    /** Told the outcome once the user has answered (at once when nothing needs asking). */
    var callback: Callback? = null

    /**
     * For example, PermissionRequest("STORAGE", READ_EXTERNAL_STORAGE) yields the two storage
     * permissions once each.
     */
    private val permissions: List<String> = permissions.flatMap { expand(it) }.distinct()

    interface Callback {
        fun onGranted()
        fun onDenied()
    }

    interface SimpleCallback : Callback

    /** The same outcome under the names onPermissionGranted / onPermissionDenied. */
    interface PermissionListener : Callback {
        fun onPermissionGranted()
        fun onPermissionDenied()

        override fun onGranted() = onPermissionGranted()

        override fun onDenied() = onPermissionDenied()
    }

    fun start() = request()

    fun request() {
        val missing = permissions.filterNot { isGranted(it) }
        if (missing.isEmpty()) {
            callback?.onGranted()
            return
        }
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
        val manager = activity?.supportFragmentManager
        // A fragment manager that has saved its state or is destroyed is treated the same as
        // having no activity.
        if (manager == null || manager.isStateSaved || manager.isDestroyed) {
            // Without a visible activity nobody can answer, which counts as a refusal.
            callback?.onDenied()
            return
        }
        val fragment = RequestFragment()
        fragment.pending = this
        fragment.missing = missing.toTypedArray()
        // Committing now runs the fragment's onCreate inside this call, and onCreate launches the
        // dialog.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss()
    }

    internal fun deliver(result: Map<String, Boolean>) {
        // Every requested permission is checked, not only the ones asked for. With STORAGE where
        // read was already granted, missing is [write], and a result of write true still passes
        // because read is granted.
        val granted = permissions.all { result[it] == true || isGranted(it) }
        if (granted) callback?.onGranted() else callback?.onDenied()
    }

    /** Headless fragment that launches the system dialog and removes itself after the answer. */
    class RequestFragment : Fragment() {
        internal var pending: PermissionRequest? = null
        internal var missing: Array<String> = emptyArray()

        /**
         * Registered in a property initializer, so the launcher exists before the fragment is
         * created, as the result API requires.
         */
        private val launcher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                val request = pending
                // Clearing pending first means a second result for this fragment delivers nothing.
                pending = null
                // Allowing state loss keeps the removal from throwing if the activity has already
                // saved its state.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                request?.deliver(result)
            }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (pending == null || missing.isEmpty()) {
                // Recreated after a configuration change: the request it served is gone.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            launcher.launch(missing)
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "PermissionRequest"

        @JvmStatic
        fun isGranted(permission: String): Boolean =
            expand(permission).all {
                ContextCompat.checkSelfPermission(AppContext.getApp(), it) == PackageManager.PERMISSION_GRANTED
            }

        /**
         * Any other name, known or not, is passed through unchanged as a permission name.
         */
        private fun expand(name: String): List<String> = when (name) {
            "STORAGE" -> listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
            else -> listOf(name)
        }
    }
}
