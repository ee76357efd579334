/*
 * Wraps a key-value map and reads its entries as strings.
 */
package config

/** Configuration values handed out by a state provider, by key. */
data class ConfigModel(val values: Map<String, Any?> = emptyMap()) {
    /**
     * A missing or null value gives default; any other value uses toString, e.g. 3 gives "3".
     */
    fun getString(key: String, default: String = ""): String = values[key]?.toString() ?: default
}
