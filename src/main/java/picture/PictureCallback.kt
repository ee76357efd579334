/*
 * The callback is generic over the picked item type, and onStart has an empty default, so
 * implementers may leave it out.
 */
package picture

/**
 * Told how picking media went: [onStart] when the picker opens, then either [onResult] with the
 * picked items (null or empty when nothing came back) or [onCancel].
 */
interface PictureCallback<T> {
    fun onResult(result: ArrayList<T>?)

    fun onCancel()

    fun onStart() {}
}
