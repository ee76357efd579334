package util.storage

import app.evlezo.AppContext
import java.io.File
import kotlinx.coroutines.runBlocking

/**
 * The app's data folder for a kind of file, created when missing: 1 pictures, 2 other media
 * (audio and video), 3 files fetched from elsewhere, anything else temporary files. All are under
 * files/diary.
 */
fun getDataDir(type: Int): String {
    val name = when (type) {
        1 -> "image"
        2 -> "media"
        3 -> "remote"
        else -> "temp"
    }
    val dir = File(AppContext.getApp().filesDir, "diary" + File.separator + name)
    if (!dir.exists()) dir.mkdirs()
    return dir.path
}

/** Runs a suspending block to its end from blocking code and returns its result. */
fun <T> runSuspend(block: suspend () -> T): T = runBlocking { block() }
