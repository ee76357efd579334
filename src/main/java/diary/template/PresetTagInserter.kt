/*
 * Picks the preset tag-name list for the app language and saves each name as a DiaryTag, resetting
 * DiaryCounter before every save.
 */
package diary.template

import settings.AppSettings

import app.tag.DiaryTag

import qj.DiaryCounter

class PresetTagInserter {

    /**
     * 插入预设标签
     */
    suspend fun insert() {
        // Both Chinese variants share one list, and Portuguese and Spanish have their own lists.
        // Any other language, English included, gets the English names.
        val tags = when {
            AppSettings.isZhHans() || AppSettings.isZhHant() -> DiaryTemplates.diaryNamesZhHans
            else ->
                when {
                    !AppSettings.isEnglish() -> when {
                                AppSettings.isPortuguese() -> DiaryTemplates.diaryNamesPt
                                AppSettings.isSpanish() -> DiaryTemplates.diaryNamesEs
                                else -> DiaryTemplates.diaryNamesEn
                            }
                    else -> DiaryTemplates.diaryNamesEn
                }
            }

        tags.forEach { tagName ->
            DiaryCounter.reset()
            DiaryCounter.saveTag(DiaryTag.create(tagName))
        }
    }

}
