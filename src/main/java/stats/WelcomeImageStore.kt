/*
 * Reads the chosen welcome images from DataStoreCore as JSON through JsonUtils. When nothing
 * usable is stored, it falls back to two built-in images, one for day and one for night.
 */
package stats

import app.datastore.DataStoreCore
import json.JsonUtils
import onboarding.WelcomeImageModel

/**
 * The welcome (launch) images the user can choose from, stored as one JSON list under
 * [KEY]. Until a list has been saved, the two bundled images are offered, both selected.
 */
object WelcomeImageStore {
    const val KEY = "custom_welcome_image_models"

    /**
     * A new mutable copy of the stored list, so callers can change it and save it back with
     * JsonUtils.toJson. Unreadable JSON counts as nothing saved.
     */
    @JvmStatic
    fun getImages(): MutableList<WelcomeImageModel> {
        // An unset key reads as the empty string; the defaults below apply only when fromJson
        // gives null for it.
        val json = DataStoreCore.getInstance().getString(KEY, "")
        val stored: List<WelcomeImageModel>? =
            JsonUtils.fromJson(json, JsonUtils.listType(WelcomeImageModel::class.java))
        // toMutableList makes a copy of the stored list. The fallback list is built fresh on each
        // call and is not saved until the caller writes it back.
        return stored?.toMutableList() ?: mutableListOf(
            WelcomeImageModel("wel_day_2.webp", null, isDay = true, isSelected = true),
            WelcomeImageModel("wel_night_2.webp", null, isDay = false, isSelected = true)
        )
    }
}
