package pool

/**
 * Synchronized pool of objects.
 *
 * @param T The pooled type.
 */
class SynchronizedPool<T: Any>
/**
 * Creates a new instance.
 *
 * @param maxPoolSize The max pool size.
 *
 * @throws IllegalArgumentException If the max pool size is not greater than zero.
 */
(maxPoolSize: Int) : SimplePool<T>(maxPoolSize)
{

  // Synchronization lock.

  val lock = Any()

  /**
   * Both release and acquire lock the same object, so the size check and the slot write happen as
   * one step.
   */
  override fun release(instance: T): Boolean {
    synchronized(lock) { return super.release(instance) }
  }

  override fun acquire(): T? {
    synchronized(lock) { return super.acquire() }
  }
}
