/*
 * Receives changes in the soft keyboard's height, plus a request to bring the cursor back into
 * view.
 */
package app.keyboard

/**
 * Follows the soft keyboard of an editing screen: its height whenever it changes (0 when hidden),
 * and a call to put the cursor back in view once the keyboard has settled.
 */
interface KeyboardHeightCallback {
    fun onKeyboardHeightChanged(height: Int)

    fun refreshCursor()
}
