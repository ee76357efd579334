/*
 * A companion of static helpers serves views, locale, dates, text and coroutines, and an instance
 * role acts as an ObjectFactory and as a Play Services failure listener. The view helpers set tags
 * on a View or rewrite its private mViewFlags field through a reflected Field. That Field is
 * looked up once and cached in viewFlagsField, with viewFlagsFetched as the guard. applyLanguage
 * picks a locale and hands it to setAppLocale. setAppLocale persists the locale in a
 * SharedPreferences file that it creates lazily in PreferenceStore.prefs, then updates the
 * Resources configuration. The remaining helpers are standalone: precondition checks, null-first
 * comparison, tree traversal, byte escaping, calendar arithmetic, channel-to-flow emission and
 * continuation resumption.
 */
package androidx.activity

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.protobuf.ByteString
import androidx.work.q_2
import settings.AppSettings
import ch.ObjectFactory
import com.belritro.diary.journal.R
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import app.evlezo.AppContext as AppHolder
import app.datastore.DataStoreCore as SettingsStore
import androidx.core.content.ContextCompat as ContextHelper
import java.lang.reflect.Field
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.Calendar.getInstance
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import ji.PreferenceStore
import com.google.android.gms.tasks.OnFailureListener as FailureListener
import kotlin.coroutines.Continuation
import sn.CompletionHelper
import sn.PendingTask
import u5.ViewTreeOwner
import kotlinx.coroutines.channels.ReceiveChannel
import uo.Node
import kotlinx.coroutines.flow.FlowCollector
import vn.ThrowingCollector
import app.evlezo.AssetPackService
import app.select.NodeVisitor
import xn.InterceptedContinuation
import xn.ThreadContextHelper
import sort.SelectorComparator

/**
 * Each create call returns a new empty ArrayList, and each onFailure call writes one log line. The
 * shared instance is held in the companion's instance field.
 */
class v_2 : ObjectFactory, FailureListener {

    /**
     * Reads the view's current mViewFlags and clears only the bits under mask 0xc. It then ORs
     * flags in and writes the result back. For example, current 0x4014 with flags 0x8 gives
     * (0x4014 and 0x...fff3) = 0x4010, then 0x4018. flags is not masked, so any other bit it
     * carries is set as well.
     */
    fun setViewFlags(
        flags: Int,
        view: View?,
    ) {
        // The reflective lookup happens at most once. The guard is set even when the field is
        // absent, so a missing field is not searched for again. In that case viewFlagsField stays
        // null and later calls change nothing.
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField?.setAccessible(true)
            } catch (ex: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        // Copying the shared static into a local lets the null check smart-cast it.
        val field = viewFlagsField
        if (field != null) {
            try {
                val asv = field.getInt(view).toInt()
                // 0xc covers the visibility bits of mViewFlags
                field.setInt(
                    view,
                    flags or (asv and 0xc.inv())
                )
            } catch (ignored: IllegalAccessException) {
            }
        }
    }

    /**
     * The exception's toString text is substituted for %s, and the line goes to the asset pack
     * service's logger.
     */
    override fun onFailure(exception: Exception) {
        AssetPackService.logger.log(
            String.format(
                "Could not sync active asset packs. %s",
                exception
            )
        )
    }

    override fun create(): Any = java.util.ArrayList<Any?>()

    companion object {

        // Holds the reflected mViewFlags handle after the first successful lookup in setViewFlags.
        // It is null before that lookup, or when the field does not exist.
        @JvmField
        var viewFlagsField: Field? = null

        // Set to true by the first setViewFlags call, whether or not the lookup succeeded.
        @JvmField
        var viewFlagsFetched = false

        @JvmField
        var names: Array<String>? = null

        @JvmField
        val instance = v_2()

        // Stores the dispatcher owner on the view under tag id R.id.a8y. Lookups by that same id
        // then return it.
        @JvmStatic
        fun setBackPressedOwner(
            view: View,
            onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner
        ) {
            view.setTag(R.id.a8y, onBackPressedDispatcherOwner)
        }

        // Stores the owner under tag id R.id.a8z. Passing null clears that tag.
        @JvmStatic
        fun setViewTag(
            view: View,
            tag: ViewTreeOwner?
        ) {
            view.setTag(
                R.id.a8z,
                tag
            )
        }

        // Keeps the low 24 RGB bits and forces the alpha byte to 179 (0xB3, about 70% opaque). For
        // example, 0xFF112233 becomes 0xB3112233.
        @JvmStatic
        fun withAlpha(aColor: Int): Int {
            return (aColor and 0xffffff) or (179 shl 24)
        }

        // A non-negative language index wins over the country index, and each is turned into a
        // Locale by AppSettings.localeOf. When both are negative, the device default locale is
        // applied directly. That path neither stores KEY_LOCALE nor compares against the current
        // locale.
        @JvmStatic
        fun applyLanguage(
            context: Context,
            language: Int,
            country: Int
        ) {
            if (language >= 0) {
                setAppLocale(
                    context,
                    AppSettings.localeOf(language)
                )
            } else if (country >= 0) {
                setAppLocale(
                    context,
                    AppSettings.localeOf(country)
                )
            } else {
                // The context returned by createConfigurationContext is not kept. The change that
                // takes effect on res comes from updateConfiguration.
                val res = context.getResources()
                //获取设置对象
                val config = res.getConfiguration()
                //获取屏幕参数：获取中
                val dm = res.getDisplayMetrics()
                //语言
                config.setLocale(Locale.getDefault())
                //包含新的语言设置
                context.createConfigurationContext(config)
                //修改
                res.updateConfiguration(
                    config,
                    dm
                )
            }
        }

        // Walks the subtree depth-first without recursion or an explicit stack. It calls enter on
        // the way down and leave on the way back up, with depth counted from 0 at the start node.
        // For a root A with children B and C, the calls run: enter A0, enter B1, leave B1, enter
        // C1, leave C1, leave A0.
        @JvmStatic
        fun traverseTree(
            visitor: NodeVisitor,
            node: Node?
        ) {
            // The parameter is shadowed so the walk can advance node while root keeps the starting
            // point.
            var node: Node? = node
            val root = node
            var depth = 0
            while (node != null) {
                visitor.enter(
                    node,
                    depth
                )

                // Descends into the first child. Later siblings are reached through nextSibling
                // once that child's subtree is done.
                if (node.childCount() > 0) {
                    node = node.children().get(0) as Node
                    ++depth
                } else {
                    // Climbs out of finished subtrees, leaving each node on the way up. The depth
                    // > 0 test stops the climb at the start node, so the walk never rises above
                    // it.
                    while (node!!.nextSibling() == null && depth > 0) {
                        visitor.leave(
                            node,
                            depth
                        )
                        node = node.parent
                        --depth
                    }
                    visitor.leave(
                        node!!,
                        depth
                    )

                    // Without this stop, a start node that has siblings would go on to visit them.
                    // A childless start node gets enter and leave, then ends here.
                    if (node === root) {
                        break
                    }
                    node = node.nextSibling()
                }
            }
        }

        // Maps indices 0 to 5 onto 1 to 6 by linear search. Any other index, such as 6 or -1,
        // falls through to 1. For example, index 3 returns 4.
        @JvmStatic
        fun indexToDay(index: Int): Int {
            val days = intArrayOf(1, 2, 3, 4, 5, 6)
            for (day in days) {
                if (day - 1 == index) {
                    return day
                }
            }
            return 1
        }

        // The capacity is the exact result length, so the builder never grows. A null name is
        // appended as the text "null", and its length is counted the same way. For example,
        // "com.a" and "b" give "com.a:b".
        @JvmStatic
        fun joinWithColon(
            packageName: String,
            name: String?
        ): String {
            val length = name.toString().length
            return StringBuilder(packageName.length + 1 + length)
                .append(packageName).append(":").append(name).toString()
        }

        // Rejects a null result with a NullPointerException; any non-null value passes silently.
        @JvmStatic
        fun checkProvidesNotNull(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        // The capacity counts the two ":" separators that are passed to q_2.g, plus the length of
        // each part. A null part is counted as the four characters of "null".
        @JvmStatic
        fun joinWithColons(
            fqPackageName: String,
            prefix: String?,
            packageName: String?
        ): String {
            val capacity =
                (fqPackageName.length + 2) + prefix.toString().length + packageName.toString().length
            val sb = StringBuilder(capacity)
            q_2.g(sb, fqPackageName, ":", prefix, ":")
            return sb.append(packageName).toString()
        }

        // Persists the locale as language, a literal $, then country. For example, Locale("zh",
        // "CN") is stored as "zh$CN" under KEY_LOCALE. The write uses apply, so it is asynchronous
        // and happens before any resource update.
        @JvmStatic
        fun setAppLocale(
            context: Context,
            locale: Locale
        ) {
            val str = locale.getLanguage() + "\$" + locale.getCountry()
            // The preferences handle is created once, in mode 0, and shared through
            // PreferenceStore.prefs with any other code that reads it.
            if (PreferenceStore.prefs == null) {
                PreferenceStore.prefs = context.getSharedPreferences("PictureSpUtils", 0)
            }
            PreferenceStore.prefs!!.edit().putString("KEY_LOCALE", str).apply()
            val resst = context.getResources()
            //获取设置对象
            val config = resst.getConfiguration()
            // Resources are updated only when the language or the country differs from the current
            // configuration locale. Applying the same locale twice only rewrites the stored
            // string.
            if (!sameString(config.locale.language, locale.language)
                || !sameString(config.locale.country, locale.country)
            ) {
                //获取屏幕参数：获取中
                val dm = resst.getDisplayMetrics()
                //语言
                config.setLocale(locale)
                //包含新的语言设置
                context.createConfigurationContext(config)
                //修改
                resst.updateConfiguration(
                    config,
                    dm
                )
            }
        }

        // The reference check covers two nulls and the same instance. After that, a single null or
        // a length mismatch returns false before the full equals comparison runs.
        @JvmStatic
        fun sameString(cs1: String?, cs2: String?): Boolean {
            if (cs1 === cs2) {
                return true
            }
            return if (cs1 == null || cs2 == null || cs1.length != cs2.length) {
                false
            } else cs1 == cs2
        }

        // Throws IllegalArgumentException carrying message, which may be null, only when
        // expression is false.
        @JvmStatic
        fun checkArgument(
            message: String?,
            expression: Boolean
        ) {
            if (!expression) {
                throw IllegalArgumentException(message)
            }
        }

        // Fails fast with a fixed message whenever value is null.
        @JvmStatic
        fun checkNotNull(value: Any?) {
            if (value == null) {
                throw NullPointerException("Argument must not be null")
            }
        }

        // require throws IllegalArgumentException when no selector is passed. Otherwise, the
        // selector array is handed to SelectorComparator as is.
        @JvmStatic
        fun combineFlows(vararg selectors: (Any?) -> Comparable<*>?): SelectorComparator {
            require(
                selectors.size > 0
            )

            return SelectorComparator(selectors)
        }

        // Orders nulls before any non-null value: (null, x) gives -1 and (x, null) gives 1. Two
        // non-null values use value.compareTo(other).
        @JvmStatic
        fun compareNullable(
            value: Comparable<Any?>?,
            other: Comparable<Any?>?
        ): Int =
            if (value === other) {
                0 // Covers both-null case
            } else if (value == null) {
                -1 // Guaranteed that the other is non-null at this point
            } else if (other == null) {
                1 // Guaranteed that the value is non-null at this point
            } else {
                value.compareTo(other)
            }

        // Emits every element of the channel; cancels it afterwards when consume is set
        @JvmStatic
        suspend fun emitAllFromChannel(
            collector: FlowCollector<Any?>,
            channel: ReceiveChannel<Any?>,
            consume: Boolean
        ) {
            // A ThrowingCollector rethrows its stored error before the try block. The channel is
            // then neither read nor cancelled, even when consume is true.
            if (collector is ThrowingCollector) {
                throw collector.error
            }
            var cause: Throwable? = null
            try {
                // hasNext suspends until an element arrives or the channel closes. A normal close
                // ends the loop, while a close with a cause throws into the catch.
                val iterator = channel.iterator()
                while (iterator.hasNext()) {
                    collector.emit(iterator.next())
                }
            } catch (e: Throwable) {
                // The failure is recorded so that the finally block can use it as the cancellation
                // cause, then rethrown unchanged.
                cause = e
                throw e
            } finally {
                // With consume false, the channel stays open for other receivers, even after a
                // failure.
                if (consume) {
                    var exception: CancellationException? = null
                    if (cause != null) {
                        // A CancellationException is reused as it is. Any other failure is wrapped
                        // in a new CancellationException whose cause is the original. On normal
                        // completion, exception stays null.
                        exception = cause as? CancellationException
                        if (exception == null) {
                            exception = CancellationException("Channel was consumed, consumer had failed")
                            exception.initCause(cause)
                        }
                    }
                    channel.cancel(exception)
                }
            }
        }

        // Produces a C-style escaped text of the bytes. Printable ASCII is copied as is;
        // backslash, both quotes and the control bytes listed below get named escapes; every other
        // byte becomes a backslash and three octal digits.
        @JvmStatic
        fun escapeBytes(input: ByteString): String {
            val builder =
                StringBuilder(input.size())
            run {
                var i = 0
                while (i < input.size()) {
                    val c: Byte = input.byteAt(i)
                    // The branches compare Byte values, so each character constant is converted to
                    // its byte code first.
                    when (c) {
                        '\\'.code.toByte() -> builder.append("\\\\")

                        '\r'.code.toByte() -> builder.append("\\r")

                        '\n'.code.toByte() -> builder.append("\\n")

                        '\t'.code.toByte() -> builder.append("\\t")

                        12.toByte() -> builder.append("\\f")

                        7.toByte() -> builder.append("\\a")

                        11.toByte() -> builder.append("\\v")

                        8.toByte() -> builder.append("\\b")

                        '\''.code.toByte() -> builder.append("\\'")

                        '"'.code.toByte() -> builder.append("\\\"")

                        else ->
                            if (c >= 0x20 && c <= 0x7e) {
                                // Only bytes 0x20 to 0x7e get here. Bytes of 0x80 and above are
                                // negative as a signed Byte and go to the octal branch.
                                builder.append(
                                    c.toInt().toChar()
                                )
                            } else {
                                // three-digit octal escape
                                builder.append('\\')
                                // The masks drop the sign-extension bits. Byte 0xE9 is -23 as an
                                // Int, which gives digits 3, 5, 1 and the output \351 (3×64 + 5×8
                                // + 1 = 233). A zero byte gives \000.
                                builder.append((((c.toInt() ushr 6) and '\u0003'.code) + '0'.code).toChar())
                                builder.append((((c.toInt() ushr 3) and '\u0007'.code) + '0'.code).toChar())
                                builder.append((((c.toInt()) and '\u0007'.code) + '0'.code).toChar())
                            }
                    }
                    ++i
                }
            }
            return builder.toString()
        }

        // Searches only the children, in index order, and returns the first hit. Each child's
        // findViewById also checks that child itself. The given view is never matched, and a null
        // or non-group view returns null.
        @JvmStatic
        fun findChildViewById(id: Int, view: View?): View? {
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val found = view.getChildAt(i).findViewById<View>(id)
                if (found != null) {
                    return found
                }
            }
            return null
        }

        // Resolves the colour against the application context from AppHolder, not against any
        // activity's context.
        @JvmStatic
        fun getAppColor(colorId: Int): Int {
            return ContextHelper.getColor(
                AppHolder.getApp(),
                colorId
            )
        }

        // Uses the default date and time styles of the default locale. A new formatter is built
        // for every call.
        @JvmStatic
        fun formatDateTime(timeMillis: Long): String {
            val f =
                DateFormat.getDateTimeInstance()
            return f.format(
                Date(
                    timeMillis
                )
            )
        }

        // A time of 0 or less means the current time. A new SimpleDateFormat per call means no
        // formatter instance is shared between threads.
        @JvmStatic
        fun formatDate(pattern: String?, now: Long): String {
            val time = if (now <= 0L) System.currentTimeMillis() else now
            val sdf =
                SimpleDateFormat(
                    pattern,
                    Locale.getDefault()
                )
            return sdf.format(
                Date(
                    time
                )
            )
        }

        // Truncates both times to local midnight before dividing by one day's millis. For example,
        // 23:00 on one day and 01:00 two days later give 2, not 1.
        @JvmStatic
        fun daysBetween(startTime: Long, now: Long): Int {
            // Equal times, or a now before the start, return 0 without touching a calendar.
            if (now <= startTime) return 0
            val sc = getInstance()
            sc.timeInMillis = startTime
            sc[HOUR_OF_DAY] = 0
            sc[MINUTE] = 0
            sc[SECOND] = 0
            sc[Calendar.MILLISECOND] = 0
            val sTime = sc.timeInMillis
            val ec = getInstance()
            ec.timeInMillis = now
            ec[HOUR_OF_DAY] = 0
            ec[MINUTE] = 0
            ec[SECOND] = 0
            ec[Calendar.MILLISECOND] = 0
            val eTime = ec.timeInMillis
            return ((eTime - sTime) / (1000L * 3600 * 24)).toInt()
        }

        // Calendar.MONTH is zero-based, so January returns 0.
        @JvmStatic
        fun getMonth(now: Long): Int {
            val time = if (now <= 0L) System.currentTimeMillis() else now
            val c = getInstance()
            c.timeInMillis = time
            return c[Calendar.MONTH]
        }

        // Uses today's date in the default time zone and is not moved forward. An hour and minute
        // already past give an earlier instant than now.
        @JvmStatic
        fun timeOfDayMillis(hourOfDay: Int, minute: Int): Long {
            val calendar = getInstance()
            calendar[HOUR_OF_DAY] = hourOfDay
            calendar[MINUTE] = minute
            calendar[SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.timeInMillis
        }

        // The pattern is parsed in the default time zone, so the result is local midnight of that
        // date. Any parse failure, including a null string, is reported, printed, and turned into
        // 0.
        @JvmStatic
        fun parseDate(string: String?): Long {
            val format: DateFormat =
                SimpleDateFormat("yyyy-MM-dd")
            try {
                // Parse a date string into a Date object
                val date = format.parse(string)
                return date.time
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                e.printStackTrace()
            }
            return 0
        }

        // A time of 0 or less means now, as in getMonth.
        @JvmStatic
        fun getYear(now: Long): Int {
            val time = if (now <= 0L) System.currentTimeMillis() else now
            val c = getInstance()
            c.timeInMillis = time
            return c[Calendar.YEAR]
        }

        // Negative days move backwards. Calendar.add carries any overflow into the month and year
        // fields.
        @JvmStatic
        fun dateAfterDays(days: Int): String {
            val format: DateFormat =
                SimpleDateFormat("yyyy-MM-dd")
            val curCal = getInstance()
            curCal.add(
                Calendar.DAY_OF_MONTH,
                days
            ) // Add the specified number of days
            val curTime = curCal.timeInMillis
            val date = format.format(Date(curTime))
            return date
        }

        // m is zero-based, as in Calendar.MONTH. The calendar is lenient, so day 30 with month
        // index 1 rolls into the next month. The current time of day remains but does not show in
        // the output.
        @JvmStatic
        fun formatYmd(y: Int, m: Int, d: Int): String {
            val format: DateFormat =
                SimpleDateFormat("yyyy-MM-dd")
            val curCal = getInstance()
            curCal[Calendar.YEAR] = y
            curCal[Calendar.MONTH] = m
            curCal[Calendar.DAY_OF_MONTH] = d
            val curTime = curCal.timeInMillis
            val date = format.format(Date(curTime))
            return date
        }

        // 默认日期格式化
        @JvmStatic
        fun formatDefaultDate(dateMillis: Long): String {
            // Create a date object from milliseconds
            val date = Date(dateMillis)
            // Define a date format
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            // Formats in the default time zone and the default locale's digits.
            return formatter.format(date)
        }

        @JvmStatic
        fun isTestModeEnabled(): Boolean {
            // True when either of the two stored integer settings equals 1.
            return SettingsStore.getInstance().getInt(0, "kadkglr") == 1 ||
                SettingsStore.getInstance().getInt(
                    0,
                    "kadkglronetime"
                ) == 1
        }

        @JvmStatic
        @SuppressLint("StringFormatMatches")
        fun formatDuration(context: Context, duration: Long): String {
            // Splits a count of seconds: 3725 gives 1 hour, 2 minutes and 5 seconds. R.string.dq
            // is picked when hours is 0, and all three values are passed to either format string.
            val hours = duration / 3600
            val minutes = (duration % 3600) / 60
            val seconds = duration % 60
            return String.format(
                context.getResources().getString(if (hours == 0L) R.string.dq else R.string.dp),
                hours,
                minutes,
                seconds
            )
        }

        @JvmStatic
        fun requiresBody(method: String): Boolean {
            // The match is exact and case-sensitive, so "get" or "head" return true.
            return method != "GET" && method != "HEAD"
        }

        // Short names the callers use for the helpers above.

        /** Colour of the resource id, read from the application context. */
        @JvmStatic
        fun k(colorId: Int): Int = getAppColor(colorId)

        /** True when ads are off: the remove-ads purchase or subscription is recorded. */
        @JvmStatic
        fun v(): Boolean = isTestModeEnabled()

        /** yyyy-MM-dd of the given time. */
        @JvmStatic
        fun u(timeMillis: Long): String = formatDefaultDate(timeMillis)

        /** Compares two values, nulls first. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun e(a: Comparable<*>?, b: Comparable<*>?): Int =
            compareNullable(a as Comparable<Any?>?, b as Comparable<Any?>?)

        /** yyyy-MM-dd of today moved by days. */
        @JvmStatic
        fun s(days: Int): String = dateAfterDays(days)

        /** Same as s: the date key stored with push receiver info. */
        @JvmStatic
        fun getYyyyMMdd(days: Int): String = dateAfterDays(days)

        /** Date and time of the given time in the default locale. */
        @JvmStatic
        fun l(timeMillis: Long): String = formatDateTime(timeMillis)

        /** h:mm:ss or mm:ss text of a duration in seconds. */
        @JvmStatic
        fun w(context: Context, seconds: Long): String = formatDuration(context, seconds)

        /** Provider result check: null is rejected. */
        @JvmStatic
        fun H(value: Any?) = checkProvidesNotNull(value)

        /** Millis of a yyyy-MM-dd date, 0 when it cannot be parsed. */
        @JvmStatic
        fun q(date: String?): Long = parseDate(date)

        /** Calendar days from start to now, 0 when now is not after start. */
        @JvmStatic
        fun n(startTime: Long, now: Long): Int = daysBetween(startTime, now)

        /** The time formatted with the pattern; 0 or less means now. */
        @JvmStatic
        fun m(pattern: String?, timeMillis: Long): String = formatDate(pattern, timeMillis)

        /** Year of the time; 0 or less means now. */
        @JvmStatic
        fun r(timeMillis: Long): Int = getYear(timeMillis)

        /** Zero-based month of the time; 0 or less means now. */
        @JvmStatic
        fun o(timeMillis: Long): Int = getMonth(timeMillis)

        /** Today's millis at the hour and minute. */
        @JvmStatic
        fun p(hourOfDay: Int, minute: Int): Long = timeOfDayMillis(hourOfDay, minute)

        /** Depth-first walk of the node tree with the visitor. */
        @JvmStatic
        fun E(visitor: NodeVisitor, node: Node?) = traverseTree(visitor, node)

        // Takes the task's state once and builds a failure Result if exceptionOf finds an
        // exception, otherwise a success Result. When intercepted is true, the wrapped
        // continuation is resumed directly on the current thread, with the coroutine's context
        // element installed around the call.
        @JvmStatic
        fun <T> PendingTask<T>.dispatchResume(cont: Continuation<T>, intercepted: Boolean) {
            val element = takeState()
            val exception = exceptionOf(element)
            val result =
                if (exception != null) Result.failure<T>(exception) else Result.success(successValue<T>(element))
            if (intercepted) {
                val dispatched = cont as InterceptedContinuation<T>
                val continuation = dispatched.continuation
                val context = continuation.context
                val oldState = ThreadContextHelper.update(context, dispatched.contextElement)
                // An undispatched completion is looked up only when update returned a state other
                // than EMPTY_STATE.
                val completion = if (oldState !== ThreadContextHelper.EMPTY_STATE) {
                    CompletionHelper.undispatchedCompletion(continuation, context, oldState)
                } else {
                    null
                }
                try {
                    // Resumes the inner continuation rather than cont itself, while the context
                    // element set by update is active.
                    dispatched.continuation.resumeWith(result)
                } finally {
                    // The old thread context is restored unless a completion was found whose
                    // clearThreadContext returns false.
                    if (completion == null || completion.clearThreadContext()) {
                        ThreadContextHelper.restore(context, oldState)
                    }
                }
            } else {
                // Without interception, the Result goes straight to cont.
                cont.resumeWith(result)
            }
        }
    }
}
