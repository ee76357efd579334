/*
 * Callback for keyboard height changes and for when tracking stops.
 */
package app.media2

interface KeyboardHeightCallback {
    fun onStopped()

    fun onStateChanged(kbHeight: Int)
}
