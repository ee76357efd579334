/*
 * Turns a font's display name into an Android Typeface for the app's bundled fonts. On the first
 * call, getTypeface fills the shared entry list from a built-in JSON literal, and it picks the
 * longer list when AppSettings reports Japanese. It then finds the entry whose fontName equals the
 * request and maps that entry's resource name to a font resource loaded through TypefaceLoader. A
 * name that is not in the list, a resource name with no branch, or a load that returns null each
 * yields Typeface.DEFAULT, so every return gives a non-null Typeface. The one-time fill and every
 * lookup run under the object's lock.
 */
package app.font

import android.graphics.Typeface
import com.belritro.diary.journal.R
import app.evlezo.AppContext as AppUtils
import diary.model.FontEntry
import json.JsonUtils
import k1.TypefaceLoader
import settings.AppSettings

/**
 * Because this is a Kotlin object, there is one shared instance. The parsed entries therefore
 * outlive any single caller, and every lookup sees the language choice made on the first fill.
 */
object FontRegistry {
    @JvmField
    val fonts = ArrayList<FontEntry>()
    @Synchronized
    fun getTypeface(name: String): Typeface {
        // The font list is parsed once; the Japanese list adds three extra fonts in front
        if (fonts.size == 0) {
            // The language setting is read only here, while the list is empty, so changing it
            // later keeps whichever list was loaded first. getListType supplies the element type
            // so that the JSON array is read as FontEntry objects. fontId is parsed but not used
            // by this method. If the parse ends with no entries, size stays 0 and the next call
            // parses again.
            fonts.addAll(JsonUtils.fromJson<Collection<FontEntry>>( if (AppSettings.isJapanese()) "[{\"fontId\":40,\"fontName\":\"m plus rounded\",\"fontResName\":\"m_plus_rounded_1c_medium_ja\"},{\"fontId\":41,\"fontName\":\"stick\",\"fontResName\":\"stick_ja\"},{\"fontId\":42,\"fontName\":\"new tegomin\",\"fontResName\":\"new_tegomin_ja\"},{\"fontId\":1,\"fontName\":\"A Adistro.otf\",\"fontResName\":\"font_1\"},{\"fontId\":2,\"fontName\":\"Aileron Black.ttf\",\"fontResName\":\"font_2\"},{\"fontId\":3,\"fontName\":\"Aileron.ttf\",\"fontResName\":\"font_3\"},{\"fontId\":4,\"fontName\":\"AlloyInk.ttf\",\"fontResName\":\"font_4\"},{\"fontId\":5,\"fontName\":\"Amatic Bold.ttf\",\"fontResName\":\"amatic_sc_bold\"},{\"fontId\":6,\"fontName\":\"Amatic Regular.ttf\",\"fontResName\":\"amatic_sc\"},{\"fontId\":7,\"fontName\":\"Ambarella.otf\",\"fontResName\":\"font_7\"},{\"fontId\":8,\"fontName\":\"Amiri.ttf\",\"fontResName\":\"amiri\"},{\"fontId\":9,\"fontName\":\"Asterix blink.ttf\",\"fontResName\":\"font_9\"},{\"fontId\":10,\"fontName\":\"Baskerville.ttf\",\"fontResName\":\"baskervville\"},{\"fontId\":11,\"fontName\":\"Big John.ttf\",\"fontResName\":\"font_11\"},{\"fontId\":12,\"fontName\":\"Cardo Bold.ttf\",\"fontResName\":\"cardo_bold\"},{\"fontId\":13,\"fontName\":\"Cardo.ttf\",\"fontResName\":\"cardo\"},{\"fontId\":14,\"fontName\":\"Floane.otf\",\"fontResName\":\"font_14\"},{\"fontId\":15,\"fontName\":\"Great Vibes.otf\",\"fontResName\":\"great_vibes\"},{\"fontId\":16,\"fontName\":\"Hamurz Free.otf\",\"fontResName\":\"font_16\"},{\"fontId\":17,\"fontName\":\"Helvetica bold.ttf\",\"fontResName\":\"font_17\"},{\"fontId\":18,\"fontName\":\"High Summit.ttf\",\"fontResName\":\"font_18\"},{\"fontId\":19,\"fontName\":\"Lato-Regular.ttf\",\"fontResName\":\"lato\"},{\"fontId\":20,\"fontName\":\"League Gothic.otf\",\"fontResName\":\"font_20\"},{\"fontId\":21,\"fontName\":\"Leira Lite.ttf\",\"fontResName\":\"font_21\"},{\"fontId\":22,\"fontName\":\"Light.ttf\",\"fontResName\":\"font_22\"},{\"fontId\":23,\"fontName\":\"Lobster.otf\",\"fontResName\":\"lobster\"},{\"fontId\":24,\"fontName\":\"Lora-Regular.ttf\",\"fontResName\":\"lora\"},{\"fontId\":25,\"fontName\":\"Magiera.ttf\",\"fontResName\":\"font_25\"},{\"fontId\":26,\"fontName\":\"MagnoliaScript.otf\",\"fontResName\":\"font_26\"},{\"fontId\":27,\"fontName\":\"Manrope Semibold.otf\",\"fontResName\":\"manrope_semibold\"},{\"fontId\":28,\"fontName\":\"Merriweather.ttf\",\"fontResName\":\"font_28\"},{\"fontId\":29,\"fontName\":\"Montserrat-Light.otf\",\"fontResName\":\"montserrat_light\"},{\"fontId\":30,\"fontName\":\"Montserrat-Regular.otf\",\"fontResName\":\"montserrat\"},{\"fontId\":31,\"fontName\":\"Montserrat-SemiBold.otf\",\"fontResName\":\"montserrat_alternates_semibold\"},{\"fontId\":32,\"fontName\":\"Pacifico.ttf\",\"fontResName\":\"pacifico\"},{\"fontId\":33,\"fontName\":\"Poly Italic.otf\",\"fontResName\":\"font_33\"},{\"fontId\":34,\"fontName\":\"Reem Kufi.ttf\",\"fontResName\":\"reem_kufi\"},{\"fontId\":35,\"fontName\":\"Roboto-Regular.ttf\",\"fontResName\":\"roboto\"},{\"fontId\":36,\"fontName\":\"Timeless-Bold.ttf\",\"fontResName\":\"font_36\"},{\"fontId\":37,\"fontName\":\"Timeless.ttf\",\"fontResName\":\"font_37\"},{\"fontId\":38,\"fontName\":\"Twenty Regular.otf\",\"fontResName\":\"font_38\"},{\"fontId\":39,\"fontName\":\"merriweather_bold.ttf\",\"fontResName\":\"font_39\"}]" else "[{\"fontId\":1,\"fontName\":\"A Adistro.otf\",\"fontResName\":\"font_1\"},{\"fontId\":2,\"fontName\":\"Aileron Black.ttf\",\"fontResName\":\"font_2\"},{\"fontId\":3,\"fontName\":\"Aileron.ttf\",\"fontResName\":\"font_3\"},{\"fontId\":4,\"fontName\":\"AlloyInk.ttf\",\"fontResName\":\"font_4\"},{\"fontId\":5,\"fontName\":\"Amatic Bold.ttf\",\"fontResName\":\"amatic_sc_bold\"},{\"fontId\":6,\"fontName\":\"Amatic Regular.ttf\",\"fontResName\":\"amatic_sc\"},{\"fontId\":7,\"fontName\":\"Ambarella.otf\",\"fontResName\":\"font_7\"},{\"fontId\":8,\"fontName\":\"Amiri.ttf\",\"fontResName\":\"amiri\"},{\"fontId\":9,\"fontName\":\"Asterix blink.ttf\",\"fontResName\":\"font_9\"},{\"fontId\":10,\"fontName\":\"Baskerville.ttf\",\"fontResName\":\"baskervville\"},{\"fontId\":11,\"fontName\":\"Big John.ttf\",\"fontResName\":\"font_11\"},{\"fontId\":12,\"fontName\":\"Cardo Bold.ttf\",\"fontResName\":\"cardo_bold\"},{\"fontId\":13,\"fontName\":\"Cardo.ttf\",\"fontResName\":\"cardo\"},{\"fontId\":14,\"fontName\":\"Floane.otf\",\"fontResName\":\"font_14\"},{\"fontId\":15,\"fontName\":\"Great Vibes.otf\",\"fontResName\":\"great_vibes\"},{\"fontId\":16,\"fontName\":\"Hamurz Free.otf\",\"fontResName\":\"font_16\"},{\"fontId\":17,\"fontName\":\"Helvetica bold.ttf\",\"fontResName\":\"font_17\"},{\"fontId\":18,\"fontName\":\"High Summit.ttf\",\"fontResName\":\"font_18\"},{\"fontId\":19,\"fontName\":\"Lato-Regular.ttf\",\"fontResName\":\"lato\"},{\"fontId\":20,\"fontName\":\"League Gothic.otf\",\"fontResName\":\"font_20\"},{\"fontId\":21,\"fontName\":\"Leira Lite.ttf\",\"fontResName\":\"font_21\"},{\"fontId\":22,\"fontName\":\"Light.ttf\",\"fontResName\":\"font_22\"},{\"fontId\":23,\"fontName\":\"Lobster.otf\",\"fontResName\":\"lobster\"},{\"fontId\":24,\"fontName\":\"Lora-Regular.ttf\",\"fontResName\":\"lora\"},{\"fontId\":25,\"fontName\":\"Magiera.ttf\",\"fontResName\":\"font_25\"},{\"fontId\":26,\"fontName\":\"MagnoliaScript.otf\",\"fontResName\":\"font_26\"},{\"fontId\":27,\"fontName\":\"Manrope Semibold.otf\",\"fontResName\":\"manrope_semibold\"},{\"fontId\":28,\"fontName\":\"Merriweather.ttf\",\"fontResName\":\"font_28\"},{\"fontId\":29,\"fontName\":\"Montserrat-Light.otf\",\"fontResName\":\"montserrat_light\"},{\"fontId\":30,\"fontName\":\"Montserrat-Regular.otf\",\"fontResName\":\"montserrat\"},{\"fontId\":31,\"fontName\":\"Montserrat-SemiBold.otf\",\"fontResName\":\"montserrat_alternates_semibold\"},{\"fontId\":32,\"fontName\":\"Pacifico.ttf\",\"fontResName\":\"pacifico\"},{\"fontId\":33,\"fontName\":\"Poly Italic.otf\",\"fontResName\":\"font_33\"},{\"fontId\":34,\"fontName\":\"Reem Kufi.ttf\",\"fontResName\":\"reem_kufi\"},{\"fontId\":35,\"fontName\":\"Roboto-Regular.ttf\",\"fontResName\":\"roboto\"},{\"fontId\":36,\"fontName\":\"Timeless-Bold.ttf\",\"fontResName\":\"font_36\"},{\"fontId\":37,\"fontName\":\"Timeless.ttf\",\"fontResName\":\"font_37\"},{\"fontId\":38,\"fontName\":\"Twenty Regular.otf\",\"fontResName\":\"font_38\"},{\"fontId\":39,\"fontName\":\"merriweather_bold.ttf\",\"fontResName\":\"font_39\"}]" ,JsonUtils.getListType(FontEntry::class.java)))
        }
        // Matching is exact and case-sensitive on fontName, which holds the file-style name with
        // its extension, and find returns the first match in list order. For example,
        // "Lobster.otf" matches id 23, while "lobster" or "Lobster" matches nothing and ends at
        // the default below.
        val font = fonts.find { it.fontName == name }
        // A missing entry collapses to an empty string, so one emptiness check covers both an
        // unknown name and an entry whose resource name is empty.
        val fontName = font?.fontResName ?: ""
        // Trace: "Lobster.otf" gives "lobster", which selects R.font.a4, and if
        // TypefaceLoader.load returns null the elvis falls back to Typeface.DEFAULT. Likewise
        // "Amatic Bold.ttf" gives "amatic_sc_bold" and R.font.b. The three branches ending in _ja
        // are reached only when the Japanese list was loaded, because the other list has no entry
        // pointing to them. This method caches no Typeface, so each call goes through
        // TypefaceLoader again.
        if (fontName.isNotEmpty()) {

            // Maps the resource name from the font list to the bundled font resource
            return when(fontName) {
              "font_2" ->       {TypefaceLoader.load(AppUtils.getApp(),R.font.m)?:Typeface.DEFAULT}
              "montserrat" -> {TypefaceLoader.load(AppUtils.getApp(),R.font.a8)?:Typeface.DEFAULT}
              "lobster" -> {TypefaceLoader.load(AppUtils.getApp(),R.font.a4)?:Typeface.DEFAULT}
              "pacifico" -> {TypefaceLoader.load(AppUtils.getApp(),R.font.ad)?:Typeface.DEFAULT}
              "manrope_semibold" -> {TypefaceLoader.load(AppUtils.getApp(),R.font.a7)?:Typeface.DEFAULT}
              "montserrat_alternates_semibold" -> {TypefaceLoader.load(AppUtils.getApp(),R.font.a9)?:Typeface.DEFAULT}
              "lato" -> {TypefaceLoader.load(AppUtils.getApp(),R.font.a3)?:Typeface.DEFAULT}
              "reem_kufi" -> {TypefaceLoader.load(AppUtils.getApp(),R.font.ae)?:Typeface.DEFAULT}
              "font_1"                ->{TypefaceLoader.load(AppUtils.getApp(),R.font.g)?:Typeface.DEFAULT}
              "font_3"                 ->{TypefaceLoader.load(AppUtils.getApp(),R.font.t)?:Typeface.DEFAULT}
              "font_4"                  ->{TypefaceLoader.load(AppUtils.getApp(),R.font.z)?:Typeface.DEFAULT}
              "font_7"                  ->{TypefaceLoader.load(AppUtils.getApp(),R.font.a0)?:Typeface.DEFAULT}
              "font_9"                  ->{TypefaceLoader.load(AppUtils.getApp(),R.font.a1)?:Typeface.DEFAULT}
              "font_11"                     ->{TypefaceLoader.load(AppUtils.getApp(),R.font.h)?:Typeface.DEFAULT}
              "font_14"                    ->{TypefaceLoader.load(AppUtils.getApp(),R.font.i)?:Typeface.DEFAULT}
              "font_16"                   ->{TypefaceLoader.load(AppUtils.getApp(),R.font.j)?:Typeface.DEFAULT}
              "font_17"                    ->{TypefaceLoader.load(AppUtils.getApp(),R.font.k)?:Typeface.DEFAULT}
              "font_18"                    ->{TypefaceLoader.load(AppUtils.getApp(),R.font.l)?:Typeface.DEFAULT}
              "font_20"                    ->{TypefaceLoader.load(AppUtils.getApp(),R.font.n)?:Typeface.DEFAULT}
             "font_21"                        ->{TypefaceLoader.load(AppUtils.getApp(),R.font.o)?:Typeface.DEFAULT}
             "font_22"                 ->{TypefaceLoader.load(AppUtils.getApp(),R.font.p)?:Typeface.DEFAULT}
             "font_25"                  ->{TypefaceLoader.load(AppUtils.getApp(),R.font.q)?:Typeface.DEFAULT}
             "font_26"                 ->{TypefaceLoader.load(AppUtils.getApp(),R.font.r)?:Typeface.DEFAULT}
             "font_28"                    ->{TypefaceLoader.load(AppUtils.getApp(),R.font.s)?:Typeface.DEFAULT}
             "font_33"                   ->{TypefaceLoader.load(AppUtils.getApp(),R.font.u)?:Typeface.DEFAULT}
             "font_36"                  ->{TypefaceLoader.load(AppUtils.getApp(),R.font.v)?:Typeface.DEFAULT}
            "font_37"                   ->{TypefaceLoader.load(AppUtils.getApp(),R.font.w)?:Typeface.DEFAULT}
            "font_38"                   ->{TypefaceLoader.load(AppUtils.getApp(),R.font.x)?:Typeface.DEFAULT}
            "font_39"                   ->{TypefaceLoader.load(AppUtils.getApp(),R.font.y)?:Typeface.DEFAULT}
              "cardo"                     -> {TypefaceLoader.load(AppUtils.getApp(),R.font.e)?:Typeface.DEFAULT}
              "cardo_bold"                -> {TypefaceLoader.load(AppUtils.getApp(),R.font.f)?:Typeface.DEFAULT}
              "great_vibes"               -> {TypefaceLoader.load(AppUtils.getApp(),R.font.a2)?:Typeface.DEFAULT}
              "lora"                      -> {TypefaceLoader.load(AppUtils.getApp(),R.font.a5)?:Typeface.DEFAULT}
              "montserrat_light"          -> {TypefaceLoader.load(AppUtils.getApp(),R.font.a_)?:Typeface.DEFAULT}
              "roboto"                    -> {TypefaceLoader.load(AppUtils.getApp(),R.font.af)?:Typeface.DEFAULT}
              "amatic_sc"                 -> {TypefaceLoader.load(AppUtils.getApp(),R.font.a)?:Typeface.DEFAULT}
              "amatic_sc_bold"            -> {TypefaceLoader.load(AppUtils.getApp(),R.font.b)?:Typeface.DEFAULT}
              "amiri"                     -> {TypefaceLoader.load(AppUtils.getApp(),R.font.c)?:Typeface.DEFAULT}
              "stick_ja"                   -> {TypefaceLoader.load(AppUtils.getApp(),R.font.ai)?:Typeface.DEFAULT}
              "baskervville"                 -> {TypefaceLoader.load(AppUtils.getApp(),R.font.d)?:Typeface.DEFAULT}
              "m_plus_rounded_1c_medium_ja" ->{TypefaceLoader.load(AppUtils.getApp(),R.font.a6)?:Typeface.DEFAULT}
              "new_tegomin_ja" ->{TypefaceLoader.load(AppUtils.getApp(),R.font.aa)?:Typeface.DEFAULT}
              else -> Typeface.DEFAULT
            }
        }
        // Reached when the requested name found no entry or its resource name was empty, for
        // example "Comic.ttf", or "stick" while the non-Japanese list is loaded.
        return Typeface.DEFAULT
    }
}
