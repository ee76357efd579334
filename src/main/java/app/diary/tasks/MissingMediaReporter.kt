/*
 * Checks a list of added media for the first entry whose file cannot be found, and logs at most
 * one event per run for it.
 */
package app.diary.tasks

import android.os.Bundle
import app.stats.EventTracker
import app.tag.DiaryMedia
import java.io.File

/**
 * Runs off the main thread after picked media were added to the editor: the first media whose
 * path is empty or whose file no longer exists is logged under [eventName], its path under "from".
 */
class MissingMediaReporter(private val mediaList: List<DiaryMedia>, private val eventName: String) : Runnable {
    override fun run() {
        // firstOrNull stops at the first miss, so an empty list or one whose files all exist
        // returns without logging. The empty-path test comes first, so no File is built from an
        // empty path.
        val missing = mediaList.firstOrNull { it.path.isEmpty() || !File(it.path).exists() } ?: return
        val bundle = Bundle()
        bundle.putString("from", missing.path)
        EventTracker.getInstance().logEvent(bundle, eventName)
    }
}
