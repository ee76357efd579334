package app.window

import androidx.core.util.Consumer as ValueConsumer
import androidx.core.app.MultiWindowModeChangedInfo as SessionConfigTask

/**
 * Holders of short-lived listeners must remove them, because a listener otherwise stays active as
 * long as the provider.
 */
interface MultiWindowModeProvider {
    /**
     * Adds the provided listener for Multi-window mode change events.
     *
     * This listener will be invoked while the [MultiWindowModeProvider] exists, until it is
     * killed or [removeOnMultiWindowModeChangedListener] is called.
     *
     * @param listener listener to accept [SessionConfigTask] events from the provider.
     */
    fun addOnMultiWindowModeChangedListener(listener: ValueConsumer<SessionConfigTask>)

    /**
     * Removes the provided listener for Multi-window mode change events.
     *
     * @param listener listener to accept SessionConfigTask events from the provider.
     */
    fun removeOnMultiWindowModeChangedListener(listener: ValueConsumer<SessionConfigTask>)
}
