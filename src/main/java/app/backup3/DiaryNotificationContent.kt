/*
 * Picks a random title and body for a diary notification. The suspending method first works out a
 * language tag from AppSettings. It then reads a JSON asset, chosen by that tag and by isForget,
 * on the IO dispatcher, and returns one random map from the parsed list. If the asset is missing,
 * unreadable or empty, or parses to nothing, it falls back to one of eleven string-resource pairs.
 * If even that fails, it returns an empty map.
 */
package app.backup3

import android.content.Context
import json.JsonUtils
import com.google.gson.reflect.TypeToken
import com.belritro.diary.journal.R
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.util.HashMap
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import settings.AppSettings

object DiaryNotificationContent {

    /**
     * Must be called from a coroutine. An empty result means either an unsupported type or a
     * failed resource fallback.
     */
    suspend fun getNotificationTitleContent(context: Context, type: Int, isForget: Boolean): HashMap<String, String> {
        // texts are only provided for type 256
        if (256 != type) {
            return HashMap()
        }
        // Simplified Chinese is checked first, so it wins over the Hong Kong check. The default
        // language string goes into the file name unchanged.
        val language: String = if (AppSettings.isSimplifiedChinese()) {
            "zh_hans"
        } else if (AppSettings.isTraditionalChinese() || AppSettings.isHongKong()) {
            "zh_hant"
        } else {
            AppSettings.getDefaultLanguage()
        }
        val content = withContext(Dispatchers.IO) {
            try {
                // For example, isForget true with Traditional Chinese opens
                // push/forget/push_content_zh_hant.json. A language with no matching asset makes
                // open throw, which leads to the empty-string result.
                val assetPath = if (isForget) "push/forget/push_content_$language.json" else "push/normal/push_content_$language.json"
                val inputStream = context.assets.open(assetPath)
                val sb = StringBuffer()
                var bufferedReader: BufferedReader? = null
                try {
                    bufferedReader = BufferedReader(InputStreamReader(inputStream))
                    var line: String?
                    while (bufferedReader.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                } catch (e: Throwable) {
                    // reported here and once more by the outer handler
                    ExceptionReport.reportException(e)
                    bufferedReader?.close()
                    throw e
                }
                // Closing the reader also closes the asset stream it wraps. The catch above does
                // the same on the failure path.
                bufferedReader?.close()
                return@withContext sb.toString()
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
            }
            // Reached only after an exception. The empty string sends control to the resource
            // fallback.
            return@withContext ""
        }
        if (content.isNotEmpty()) {
            // The two String types build HashMap<String, String>, so the asset is expected to hold
            // an array of string-to-string objects.
            val types = arrayOf<Type>(String::class.java, String::class.java)
            val result = JsonUtils.fromJson(content, JsonUtils.wrapList(TypeToken.getParameterized(HashMap::class.java, *types).type)) as List<HashMap<String, String>>?
            if (!result.isNullOrEmpty()) {
                // nextInt(size) yields 0 to size-1; with three entries, index 0, 1 or 2 is equally
                // likely. Keys come from the asset as parsed.
                return result[Random.nextInt(result.size)]
            }
        }
        // nextInt(11) gives 0 to 10, one value per branch below. The initial values match branch
        // 0.
        val index = Random.nextInt(11)
        try {
            var title = context.getString(R.string.of)
            var contentText = context.getString(R.string.o2)
            when (index) {
                0 -> {
                    title = context.getString(R.string.of)
                    contentText = context.getString(R.string.o2)
                }
                10 -> {
                    title = context.getString(R.string.oh)
                    contentText = context.getString(R.string.o4)
                }
                1 -> {
                    title = context.getString(R.string.og)
                    contentText = context.getString(R.string.o3)
                }
                2 -> {
                    title = context.getString(R.string.oi)
                    contentText = context.getString(R.string.o5)
                }
                3 -> {
                    title = context.getString(R.string.oj)
                    contentText = context.getString(R.string.o6)
                }
                4 -> {
                    title = context.getString(R.string.ok)
                    contentText = context.getString(R.string.o7)
                }
                5 -> {
                    title = context.getString(R.string.ol)
                    contentText = context.getString(R.string.o8)
                }
                6 -> {
                    title = context.getString(R.string.om)
                    contentText = context.getString(R.string.o9)
                }
                7 -> {
                    title = context.getString(R.string.on)
                    contentText = context.getString(R.string.o_)
                }
                8 -> {
                    title = context.getString(R.string.oo)
                    contentText = context.getString(R.string.oa)
                }
                9 -> {
                    title = context.getString(R.string.op)
                    contentText = context.getString(R.string.ob)
                }
            }
            return hashMapOf("title" to title, "content" to contentText)
        } catch (e: Exception) {
            // Resource lookup failures are reported and end in the empty map.
            ExceptionReport.reportException(e)
        }
        return HashMap()
    }

}
