/*
 * Loads the user's diary templates from the key-value store, choosing the key by app language, and
 * parses the stored JSON array into title-and-contents templates. templateModelList does the read
 * and parse and returns a plain list, while templateList is the live data that observers watch.
 */
package app.diary.template

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.datastore.DataStoreCore
import app.observer.StateViewModel
import diary.model.DiaryTemplate
import org.json.JSONArray
import settings.AppSettings

/**
 * The user's diary templates, stored per language as JSON under "diary_template_data_<language>"
 * (the template screen writes that list after a reorder).
 */
class DiaryTemplateViewModel(application: Application) : StateViewModel(application) {

    /** The templates of the current language, in stored order. */
    val templateList = MutableLiveData<List<DiaryTemplate>>()

    /** Same live data as templateList. */
    val templates: MutableLiveData<List<DiaryTemplate>>
        get() = templateList

    /**
     * Reads the stored templates of the current language; empty when none are stored or the stored
     * text is not a template list. Reads storage, so it is called off the main thread.
     */
    fun templateModelList(): List<DiaryTemplate> {
        // For example, language zh-TW reads diary_template_data_zh_hant. A missing key gives the
        // default empty string, which returns an empty list at once.
        val json = DataStoreCore.getInstance().getString("diary_template_data_${storageLanguage()}", "")
        if (json.isEmpty()) return emptyList()
        return try {
            // Each entry is expected to be an object with a title string and a contents array.
            // mapNotNull drops entries that are not objects, so the result can be shorter than the
            // array.
            val array = JSONArray(json)
            (0 until array.length()).mapNotNull { index ->
                val item = array.optJSONObject(index) ?: return@mapNotNull null
                val contentsArray = item.optJSONArray("contents")
                // A missing contents array gives a template with no lines. optString turns a
                // non-string item into its text form.
                val contents = if (contentsArray == null) emptyList() else
                    (0 until contentsArray.length()).map { contentsArray.optString(it) }
                DiaryTemplate(item.optString("title"), contents)
            }
        } catch (e: Exception) {
            // Any parse failure throws away the whole list, including the entries already parsed.
            e.printStackTrace()
            emptyList()
        }
    }

    /** zh-CN is stored as zh_hans, zh-HK and zh-TW as zh_hant, other languages as they are. */
    private fun storageLanguage(): String = when (val lang = AppSettings.getLanguage()) {
        "zh-CN" -> "zh_hans"
        "zh-HK", "zh-TW" -> "zh_hant"
        else -> lang
    }
}
