package utils

import android.content.pm.PackageManager
import app.evlezo.AppContext

/** Other apps on the device. */
object PackageUtils {
    /** True when the app with this package name is installed (and visible to this app). */
    @JvmStatic
    fun checkInstallApkFileWhel(packageName: String): Boolean =
        try {
            AppContext.getApp().packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
