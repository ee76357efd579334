/*
 * Minimal pool contract: release reports through its Boolean whether the object was taken, and
 * acquire may return null.
 */
package pool

interface ObjectPool<T : Any> {

  fun release( instance: T): Boolean

  fun acquire(): T?
}
