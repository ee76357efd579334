/*
 * Contract for a state source; fetchState suspends, and isActive and getRatio may return null.
 */
package state

import config.ConfigModel

/**
 * 状态提供者
 */
interface StateProvider {
    fun isActive(): Boolean?
    fun getConfig(): ConfigModel
    fun getRatio(): Double?
    suspend fun fetchState()
}
