package app.diary.tasks

import diary.db.ServiceLocator
import diary.model.EditTextStyleConfig
import repository.DiaryEventDispatcher

/**
 * Leaf task: fetch latest diary text style config.
 */
internal class GetLastDiaryTextStyleConfig {
    suspend fun run(): EditTextStyleConfig {
        DiaryEventDispatcher.prepare()
        val configJson =
            ServiceLocator.getInstance()
                .db.diaryDao()
                .getLastTextStyleConfig()
        // A null or empty stored JSON string gives a default config.
        if (configJson.isNullOrEmpty()) {
            return EditTextStyleConfig()
        }
        // The stored settings (alignment, size, colour, font) are reused as they were saved.
        val textStyleConfig = com.google.gson.Gson().fromJson(configJson, EditTextStyleConfig::class.java)
            ?: return EditTextStyleConfig()
        return textStyleConfig
    }
}
