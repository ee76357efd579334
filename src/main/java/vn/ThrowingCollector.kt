package vn

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that has already failed: every emit rethrows [error], so an upstream that is still
 * emitting sees the failure instead of delivering values.
 */
class ThrowingCollector(@JvmField val error: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw error
    }
}
