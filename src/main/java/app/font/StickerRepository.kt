package app.font

/**
 * Shared holder for a sticker list; callers set the flags, and items stays null until assigned.
 */
class StickerRepository {
    var loaded: Boolean = false
    var pending: Boolean = false
    var items: ArrayList<String>? = null

    /**
     * Fills [items] with the bundled stickers: every picture under assets image/sticker/, named by
     * its path below that folder (e.g. "basic/1.webp"), folders and files in name order.
     */
    fun load(assets: android.content.res.AssetManager) {
        if (loaded) return
        pending = true
        val found = ArrayList<String>()
        fun collect(dir: String) {
            val names = try {
                assets.list("image/sticker" + if (dir.isEmpty()) "" else "/$dir")?.sorted() ?: emptyList()
            } catch (e: java.io.IOException) {
                emptyList()
            }
            for (name in names) {
                val path = if (dir.isEmpty()) name else "$dir/$name"
                if (name.contains('.')) found.add(path) else collect(path)
            }
        }
        collect("")
        items = found
        loaded = true
        pending = false
    }

    companion object {
        private val instance: Lazy<StickerRepository> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { StickerRepository() }

        @Synchronized
        fun getInstance(): StickerRepository = instance.value
    }
}
