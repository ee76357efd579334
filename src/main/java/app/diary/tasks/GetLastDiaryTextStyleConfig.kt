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
        val textStyleConfig = EditTextStyleConfig.fromJson(configJson)
        // Whatever style the stored JSON holds is replaced by the first style option. The other
        // stored settings are kept.
        textStyleConfig.setStyle(
            EditTextStyleConfig
                .styleOptions()[0]
                .value
        )
        return textStyleConfig
    }
}
