/*
 * Holds a Settings.Impl, exposed to Java as a field typed as Settings.
 */
package threading

import app.net.body.Settings

class Config(config: Settings.Impl) {
    @JvmField
    val config: Settings = config
}
