package app.font

import diary.model.EmojiGroupModel

/**
 * The loaded and pending flags are set by callers; this class only reads loaded.
 */
class EmojiCache {
    var emojis: ArrayList<EmojiGroupModel>? = null
    var loaded: Boolean = false
    var pending: Boolean = false

    // Returns an empty list until the emoji groups have been loaded
    fun getLoadedEmojis(): ArrayList<EmojiGroupModel> {
        // Callers never get null: a null or empty list becomes a new empty list, while a non-empty
        // one is the cached list itself.
        if (!loaded) return ArrayList()
        val result = emojis
        return if (result.isNullOrEmpty()) ArrayList() else result
    }

    companion object {
        val EMOJI_CATEGORIES: Array<String> = arrayOf(
            "Smileys & Emotion",
            "Food & Drink",
            "Animals & Nature",
            "Travel & Places",
            "Activities",
            "Objects",
            "Symbols",
            "Flags",
            "People & Body",
            "Component"
        )

        private val instance: Lazy<EmojiCache> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { EmojiCache() }

        @Synchronized
        fun getInstance(): EmojiCache = instance.value
    }
}
