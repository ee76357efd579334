package app.font

/**
 * Shared holder for a sticker list; callers set the flags, and items stays null until assigned.
 */
class StickerRepository {
    var loaded: Boolean = false
    var pending: Boolean = false
    var items: ArrayList<String>? = null

    companion object {
        private val instance: Lazy<StickerRepository> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { StickerRepository() }

        @Synchronized
        fun getInstance(): StickerRepository = instance.value
    }
}
