/*
 * Keeps the user's own diary backgrounds as one JSON string in DataStoreCore. Every read parses
 * the whole stored list again, and every change is saved by writing the changed list back as JSON
 * under the same key. Category backgrounds are copied out of DiaryBgManager into a new list.
 * Deleting a custom background also deletes its picture when that picture is a local file.
 */
package app.font

import app.datastore.DataStoreCore
import json.JsonUtils
import diary.model.DiaryBgModel
import java.io.File

/**
 * Diary backgrounds: the user's own pictures are kept as a JSON list under
 * "custom_diary_bg_models"; the category pages come from DiaryBgManager.
 */
object DiaryBgRepository {

    private const val CUSTOM_KEY = "custom_diary_bg_models"

    /** A fresh, mutable copy of the stored custom backgrounds; empty when none are stored. */
    @JvmStatic
    fun getCustomDiaryBgList(): ArrayList<DiaryBgModel> {
        // A null result from the parse, for example when nothing is stored, becomes a new empty
        // list, so callers never get null.
        @Suppress("UNCHECKED_CAST")
        val list = JsonUtils.fromJson(
            DataStoreCore.getInstance().getString(CUSTOM_KEY, ""),
            JsonUtils.getListType(DiaryBgModel::class.java)
        ) as ArrayList<DiaryBgModel>?
        return list ?: ArrayList()
    }

    /**
     * The backgrounds of the custom page. Callers may change the returned list and write it back
     * under the same key.
     */
    @JvmStatic
    fun getAllDiaryBgModels(): MutableList<DiaryBgModel> = getCustomDiaryBgList()

    /** Backgrounds of one category (1-based); 0 or less gives all of them. */
    @JvmStatic
    suspend fun getAllDiaryBgModelsByCategory(category: Int): List<DiaryBgModel> =
        ArrayList(DiaryBgManager.getDiaryBgModelList(category))

    /**
     * Removes the custom background with the same picture as [model], deletes its picture when it
     * is a local file, and saves the list (also when nothing matched).
     */
    @JvmStatic
    fun deleteCustomDiaryBg(model: DiaryBgModel) {
        // A null picture becomes "", so a model without a picture only matches a stored entry
        // whose picture is exactly "".
        val pictureUrl = model.pictureUrl ?: ""
        val list = getCustomDiaryBgList()
        // Only the first entry with an equal picture string is removed; any duplicates stay in the
        // list.
        val match = list.firstOrNull { it.pictureUrl == pictureUrl }
        if (match != null) {
            list.remove(match)
            val filePath = when {
                pictureUrl.startsWith("file://") -> pictureUrl.removePrefix("file://")
                pictureUrl.startsWith("/") -> pictureUrl
                else -> ""
            }
            if (filePath.isNotEmpty()) {
                val file = File(filePath)
                if (file.exists()) file.delete()
            }
        }
        // The save runs even when nothing matched, so the stored JSON is rewritten from what was
        // just parsed.
        DataStoreCore.getInstance().putString(CUSTOM_KEY, JsonUtils.toJson(list))
    }
}
