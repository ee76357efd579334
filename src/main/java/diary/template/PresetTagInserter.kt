package diary.template

import settings.AppSettings

import model.DiaryTag

import data.DiaryCounter

class PresetTagInserter {

    /**
     * 插入预设标签
     */
    suspend fun insert() {
        // Both Chinese variants share zhTags; English gets allTags, and any other language falls
        // back to enTags unless it is Portuguese or Spanish.
        val tags = when {
            AppSettings.isZhHans() || AppSettings.isZhHant() -> DiaryDbModel.zhTags
            else ->
                when {
                    !AppSettings.isEnglish() -> when {
                                AppSettings.isPortuguese() -> DiaryDbModel.ptTags
                                AppSettings.isSpanish() -> DiaryDbModel.esTags
                                else -> DiaryDbModel.enTags
                            }
                    else -> DiaryDbModel.allTags
                }
            }

        tags.forEach { tagName ->
            DiaryCounter.reset()
            DiaryCounter.saveTag(DiaryTag.create(tagName))
        }
    }

}
