/*
 * Declares how listeners are added and removed; each listener receives a Configuration value when
 * a configuration change is reported.
 */
package app.lifecycle3

import android.content.res.Configuration
import androidx.core.util.Consumer as ValueConsumer

interface ConfigurationChangeRegistry {
    fun addOnConfigurationChangedListener(listener: ValueConsumer<Configuration>)
    fun removeOnConfigurationChangedListener(listener: ValueConsumer<Configuration>)
}
