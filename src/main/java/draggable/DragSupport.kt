package draggable

import app.diary.listeners.DiaryAdapter

/** An adapter whose rows can be reordered by dragging. */
interface DragSupport {
    /** The drag module for the adapter; it counts positions without the adapter's header row. */
    fun addDragModule(baseQuickAdapter: DiaryAdapter): DragModule
}
