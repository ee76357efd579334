/*
 * Lets an implementer build the DragSwipeHelper for a given DiaryAdapter.
 */
package ui.adapter

import app.diary.listeners.DiaryAdapter

interface DragSwipeHelperProvider {
    fun createDragSwipeHelper(baseQuickAdapter: DiaryAdapter): DragSwipeHelper
}
