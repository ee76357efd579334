package diary.model

/**
 * A bulletin shown in a dialog. A non-empty [url] is opened when the dialog is confirmed, in the
 * app [packageName] names when that is set.
 */
data class BulletinModel(
    val url: String? = null,
    val packageName: String? = null
)
