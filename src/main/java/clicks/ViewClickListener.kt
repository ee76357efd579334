/*
 * Dispatches a click by an int kind fixed at construction. Kind 7 casts the target to the template
 * editor, so a target of another type throws ClassCastException on click. It then writes the typed
 * template into the stored JSON list. Kind 9 hands the click to a new ClickDispatcher built with
 * the same target, and any other kind throws.
 */
package clicks

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.datastore.DataStoreCore
import com.belritro.diarybook.main.ui.diary.template.DiaryTemplateEditActivity
import diary.model.DiaryTemplate
import org.json.JSONArray
import org.json.JSONObject
import settings.AppSettings

/**
 * Click listeners picked by kind:
 * - 7, save button of the template editor (target a DiaryTemplateEditActivity): stores the
 *   template and hands it back under "result";
 * - 9, "use a number lock" on the pattern setup screen: same as ui.adapter.ClickDispatcher kind 9.
 */
class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            7 -> saveTemplate(target as DiaryTemplateEditActivity)
            9 -> ui.adapter.ClickDispatcher(target, 9).onClick(view)
            else -> throw IllegalArgumentException("No click action for kind $kind")
        }
    }

    /**
     * The template is the title plus every content field, blank lines left out. It replaces the
     * template being edited (matched by equality), or is added at the end of the stored list.
     */
    private fun saveTemplate(activity: DiaryTemplateEditActivity) {
        val binding = activity.binding
        // A null title becomes empty. Only the title is trimmed, while content lines keep their
        // spaces.
        val title = binding.templateTitleEditView.text?.toString()?.trim() ?: ""
        val contentsLayout = binding.templateContentsLayout
        // Fields are read in layout order, and children that are not EditText are skipped.
        val contents = (0 until contentsLayout.childCount)
            .mapNotNull { (contentsLayout.getChildAt(it) as? EditText)?.text?.toString() }
            .filter { it.isNotBlank() }
        val template = DiaryTemplate(title, contents)

        // The list is stored per language, so "zh-TW" reads and writes
        // diary_template_data_zh_hant.
        val key = "diary_template_data_" + storageLanguage()
        val store = DataStoreCore.getInstance()
        val stored = try {
            // A missing value becomes an empty list. Unparsable data is also treated as empty, and
            // the write below replaces it.
            JSONArray(store.getString(key, "").ifEmpty { "[]" })
        } catch (e: Exception) {
            JSONArray()
        }
        val editing = activity.editingTemplate
        val updated = JSONArray()
        var replaced = false
        for (i in 0 until stored.length()) {
            // Entries that are not objects are not copied into the rewritten list.
            val item = stored.optJSONObject(i) ?: continue
            // Only the first entry whose title and content list equal the edited template is
            // replaced. When no template is being edited, the new one is always appended.
            if (!replaced && editing != null && item.optString("title") == editing.title
                && contentsOf(item) == editing.contents
            ) {
                updated.put(toJson(template))
                replaced = true
            } else {
                updated.put(item)
            }
        }
        if (!replaced) updated.put(toJson(template))
        store.putString(key, updated.toString())

        // The result is set before finish, so the calling screen receives it.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("result", template))
        activity.finish()
    }

    private fun contentsOf(item: JSONObject): List<String> {
        val array = item.optJSONArray("contents") ?: return emptyList()
        return (0 until array.length()).map { array.optString(it) }
    }

    private fun toJson(template: DiaryTemplate): JSONObject = JSONObject()
        .put("title", template.title)
        .put("contents", JSONArray(template.contents))

    /** The storage language of the template list, as the template screen reads it. */
    private fun storageLanguage(): String = when (val lang = AppSettings.getLanguage()) {
        "zh-CN" -> "zh_hans"
        "zh-HK", "zh-TW" -> "zh_hant"
        else -> lang
    }
}
