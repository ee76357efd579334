package app.font

import diary.model.EmojiGroupModel
import diary.model.EmojiModel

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

    /**
     * Reads the bundled emoji list (assets emoji/emoji.json: objects with codes, char, name,
     * category, group and subgroup) into one group per [EMOJI_CATEGORIES] entry that has emoji, in
     * that order; a group is shown by its first emoji.
     */
    fun load(assets: android.content.res.AssetManager) {
        if (loaded) return
        pending = true
        val all: List<EmojiModel> = try {
            val text = assets.open("emoji/emoji.json").bufferedReader().use { it.readText() }
            @Suppress("UNCHECKED_CAST")
            (json.JsonUtils.fromJson<Any>(text, json.JsonUtils.getListType(EmojiModel::class.java)) as List<EmojiModel>?) ?: emptyList()
        } catch (e: Exception) {
            com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport.reportException(e)
            emptyList()
        }
        val groups = ArrayList<EmojiGroupModel>()
        for (category in EMOJI_CATEGORIES) {
            val list = all.filter { it.group == category }
            if (list.isNotEmpty()) groups.add(EmojiGroupModel(category, list[0].getChar(), list))
        }
        emojis = groups
        loaded = true
        pending = false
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
