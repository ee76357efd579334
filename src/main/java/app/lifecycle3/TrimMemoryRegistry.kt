/*
 * Declares how listeners are added and removed; each listener is passed an Int on trim-memory
 * events.
 */
package app.lifecycle3

import androidx.core.util.Consumer as ValueConsumer

interface TrimMemoryRegistry {
    fun addOnTrimMemoryListener(listener: ValueConsumer<Int>)
    fun removeOnTrimMemoryListener(listener: ValueConsumer<Int>)
}
