/*
 * Caches diary backgrounds in memory, filled on first request from custom models saved as JSON in
 * the data store, then bundled asset pictures, and returns them whole or by category.
 */
package app.font

import app.datastore.DataStoreCore
import json.JsonUtils
import diary.model.DiaryBgModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DiaryBgManager {
    /**
     * Shared cache; nothing here ever clears it once it is filled.
     */
    private val diaryBgModels: ArrayList<DiaryBgModel> = ArrayList()

    private val customDiaryBgModels: ArrayList<DiaryBgModel>
        get() {
            // Parses the stored JSON list; a null parse result falls back to an empty list.
            val diaryBgModels: ArrayList<DiaryBgModel>? = JsonUtils.fromJson(
                DataStoreCore.getInstance().getString("custom_diary_bg_models", ""),
                JsonUtils.getListType(DiaryBgModel::class.java)
            ) as java.util.ArrayList<DiaryBgModel>?
            return diaryBgModels ?: ArrayList()
        }

    // Loads the saved backgrounds once, then filters by category when a positive id is given.
    suspend fun getDiaryBgModelList(i: Int): ArrayList<DiaryBgModel> {
        // Loads only while the cache is empty, so if both sources yield nothing, every call
        // retries.
        if (diaryBgModels.isEmpty()) {
            val loadedModels = withContext(Dispatchers.IO) {
                customDiaryBgModels
            }
            if (loadedModels.isNotEmpty()) {
                diaryBgModels.addAll(loadedModels)
            }
            diaryBgModels.addAll(withContext(Dispatchers.IO) { builtInDiaryBgModels() })
        }
        // A positive id returns a new filtered list; otherwise the cache itself is returned, so
        // caller changes affect it.
        return if (i > 0) {
            val diaryBgModelList = ArrayList<DiaryBgModel>()
            for (diaryBgModel in diaryBgModels) {
                if (diaryBgModel.categoryId == i) {
                    diaryBgModelList.add(diaryBgModel)
                }
            }
            diaryBgModelList
        } else diaryBgModels
    }

    /**
     * The bundled backgrounds: pictures under assets image/bg/<category>/ (categories 1 to 3), in
     * file name order; the n-th picture of category c gets id c * 100 + n.
     */
    private fun builtInDiaryBgModels(): List<DiaryBgModel> {
        // Without an application context, no built-in backgrounds are produced.
        val assets = app.evlezo.AppContext.context?.assets ?: return emptyList()
        val models = ArrayList<DiaryBgModel>()
        for (category in 1..3) {
            val names = try {
                // Sorting keeps ids stable between runs; a null listing or an IOException adds
                // nothing for that category.
                assets.list("image/bg/$category")?.sorted() ?: emptyList()
            } catch (e: java.io.IOException) {
                emptyList()
            }
            names.forEachIndexed { index, name ->
                models.add(DiaryBgModel(category * 100 + index + 1, null, 0, category).apply {
                    assetPath = "image/bg/$category/$name"
                })
            }
        }
        return models
    }
}
