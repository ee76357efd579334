/*
 * Its callbacks carry no arguments, so listeners learn only that an event happened.
 */
package dragevents

/** Hears a row drag: when it starts, each time the row moves to a new place, and when it ends. */
interface DragListener {
    fun onDragStart()
    fun onDragMoving()
    fun onDragEnd()
}
