package diary.template

import qj.DiaryCounter

/**
 * 预设数据校验
 * @return true 表示有数据存在，false 表示无数据存在
 */
class PresetDiaryCheck {
    /**
     * Resets the counter before loading, so the result reflects a fresh query of all stored
     * entries.
     */
    suspend fun check(): Boolean {
        DiaryCounter.reset()
        return DiaryCounter.loadAll().isNotEmpty()
    }
}
