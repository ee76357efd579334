@file:JvmName("ShareDialogs")

package wd

import je.Logger

/** Notes in the crash log that a share dialog was opened, so a later report shows the step. */
fun addShareDialog() {
    Logger.getInstance().log("share dialog shown")
}
