/*
 * Serves as one shared click listener whose behaviour is picked by the integer type given at
 * construction, with target cast to the object that type expects. Each branch acts on that target:
 * the CalendarFragment back-to-today jump across month, week and year pagers, closing dialogs,
 * saving theme choices, shrinking the size of selected text, applying a mood icon, or starting and
 * finishing screens. A type paired with the wrong target fails at the first cast, and any type not
 * listed falls to the PhotoViewActivity branch.
 */
package ui.adapter

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.view.View
import android.widget.EditText
import com.haibin.calendarview.BaseMonthView
import com.haibin.calendarview.BaseWeekView
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.CalendarBinding
import com.belritro.diarybook.main.databinding.DiaryEditBinding
import com.belritro.diarybook.main.ui.calendar.CalendarFragment
import com.belritro.diarybook.main.ui.dialog.DiaryMediaSelectDialog
import com.belritro.diarybook.main.ui.dialog.ThemeLightDarkSelectDialog
import com.belritro.diarybook.main.ui.diary.DiaryActivity
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import com.belritro.diarybook.main.ui.home.HomeFragment
import com.belritro.diarybook.main.ui.home.HomeTopImageEditActivity
import com.belritro.diarybook.main.ui.more.pin.PatternLockSettingActivity
import com.belritro.diarybook.main.ui.more.pin.PinOpenSettingActivity
import com.belritro.diarybook.main.ui.more.pin.SafeQuestionActivity
import com.belritro.module.imagewatch.PhotoViewActivity
import app.datastore.DataStoreCore
import app.font.MoodConfig
import app.ui.handlers.NativeAdDialog
import diary.model.MoodIcon
import app.photo.PhotoViewerBindingBase
import richtext.spans.SizeSpan
import util.CalendarUtils
import kotlin.math.max
import kotlin.math.min

class ClickDispatcher(val target: Any?, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val l = target as ListAdapterHolder
                val state = l.state
                if (state == 3) {
                    if (state != 2) {
                        l.state = 2
                        throw NullPointerException()
                    }
                } else if (state == 1 && state != 2) {
                    l.state = 2
                    throw NullPointerException()
                }
            }

            1 -> {//CalendarFragment 回到今天
                val c = target as CalendarFragment
                val calendarView = (c.binding!! as CalendarBinding).calendarView
                val delegate = calendarView.a
                // Everything below runs only when calendarView.a accepts delegate.h0; otherwise
                // the click does nothing.
                if (calendarView.a(delegate.h0)) {
                    delegate.b()
                    val selected = delegate.b()
                    delegate.q0 = selected
                    delegate.r0 = selected
                    delegate.f()
                    calendarView.f!!
                    // The month pager b handles the jump when it is visible, otherwise the week
                    // pager c does, and the year pager e is moved in both cases.
                    if (calendarView.b.visibility == View.VISIBLE) {
                        val monthPager = calendarView.b
                        // E0 is set before w() and cleared when the pager already sits on the
                        // target page, so it stays true only when w() will actually change pages.
                        monthPager.E0 = true
                        val monthDelegate = monthPager.x0
                        val current = monthDelegate.h0
                        // The page index counts months from W and Y: with h0.year two above W,
                        // h0.month 5 and Y 1, position is 2*12 + 5 - 1 = 28.
                        val position = (current.year - monthDelegate.W) * 12 + current.month - monthDelegate.Y
                        if (monthPager.currentItem == position) {
                            monthPager.E0 = false
                        }
                        monthPager.w(position, false)
                        // Pages are looked up by their position tag; the page may not exist, so a
                        // null view skips the redraw and the B0 update.
                        val monthView = monthPager.findViewWithTag<BaseMonthView>(position)
                        if (monthView != null) {
                            monthView.setSelectedCalendar(monthPager.x0.h0)
                            monthView.invalidate()
                            val layout = monthPager.B0
                            if (layout != null) {
                                // B0 gets the index of h0 inside the month view's H list, which is
                                // -1 when H does not contain it.
                                layout.g(monthView.H.indexOf(monthPager.x0.h0))
                            }
                        }
                        if (monthPager.x0.n0 != null && monthPager.visibility == View.VISIBLE) {
                            monthPager.x0.n0.b(monthPager.x0.q0)
                        }
                        // The week pager c is also updated through y with delegate.r0 in this
                        // month branch.
                        calendarView.c.y(delegate.r0)
                    } else {
                        val weekPager = calendarView.c
                        weekPager.z0 = true
                        val weekDelegate = weekPager.x0
                        // The value from getWeekPosition minus 1 is used as the week pager's page
                        // index.
                        val position = CalendarUtils.getWeekPosition(
                            weekDelegate.h0,
                            weekDelegate.W,
                            weekDelegate.Y,
                            weekDelegate.a0,
                            weekDelegate.b
                        ) - 1
                        // Same pattern as E0 above: z0 stays true only when the pager is not
                        // already on the target page.
                        if (weekPager.currentItem == position) {
                            weekPager.z0 = false
                        }
                        weekPager.w(position, false)
                        val weekView = weekPager.findViewWithTag<BaseWeekView>(position)
                        if (weekView != null) {
                            weekView.h(weekPager.x0.h0, false)
                            weekView.setSelectedCalendar(weekPager.x0.h0)
                            weekView.invalidate()
                        }
                        if (weekPager.x0.n0 != null && weekPager.visibility == View.VISIBLE) {
                            weekPager.x0.n0.b(weekPager.x0.q0)
                        }
                        if (weekPager.visibility == View.VISIBLE) {
                            weekPager.x0.o0.b(weekPager.x0.h0, false)
                        }
                        // The week-of-month number for h0 is handed to y0.h after the pager jump.
                        val week = CalendarUtils.getWeekOfMonth(weekPager.x0.h0, weekPager.x0.b)
                        weekPager.y0.h(week)
                    }
                    val yearPager = calendarView.e
                    // The year pager index is h0.year minus w0.W, so a year three above W selects
                    // page 3.
                    yearPager.w(delegate.h0.year - yearPager.w0.W, false)
                }
            }

            2 -> {//DiaryMediaSelectDialog
                val d = target as DiaryMediaSelectDialog
                d.dismiss()
            }

            3 -> {//NativeAdDialog
                // Closing and any follow-up are left to NativeAdDialog.dismissAndNotifyMain.
                NativeAdDialog.dismissAndNotifyMain(target as NativeAdDialog)
            }

            4 -> {//ThemeLightDarkSelectDialog
                val d = target as ThemeLightDarkSelectDialog
                // The dialog is dismissed first, but its binding and fields are still read below
                // to collect the choices.
                d.dismiss()
                var tag = 0
                var found = false

                val lightThemeLayout = d.mDataBinding.lightThemeStyleLayout
                // The light layout is searched first; the first child whose R.id.ft view is
                // visible supplies the style.
                for (i in 0 until lightThemeLayout.childCount) {
                    val child = lightThemeLayout.getChildAt(i)
                    val selection = child.findViewById<View>(R.id.ft)
                    if (selection?.visibility == View.VISIBLE) {
                        // Each style child must carry an Int tag, otherwise this cast throws
                        // ClassCastException.
                        tag = child.tag as Int
                        found = true
                        break
                    }
                }
                // 如果没有找到选中项，再检查 darkThemeLayout
                if (!found) {
                    val darkThemeLayout = d.mDataBinding.darkThemeStyleLayout
                    for (i in 0 until darkThemeLayout.childCount) {
                        val child = darkThemeLayout.getChildAt(i)
                        val selection = child.findViewById<View>(R.id.ft)
                        if (selection?.visibility == View.VISIBLE) {
                            tag = child.tag as Int
                            break
                        }
                    }
                }
                // tag stays 0 when no child is marked, and then no style is written; only positive
                // tags are stored.
                if (tag > 0) {
                    DataStoreCore.getInstance().putInt(tag, "diary_theme_style")
                }
                val useLightTheme = d.useLightTheme
                // The light flag, the auto switch and the day-time window are written on every
                // confirm, even when no style was found.
                DataStoreCore.getInstance().putBoolean("diary_theme_style_is_light", useLightTheme)
                val autoLightDark = d.autoLightDark
                DataStoreCore.getInstance().putBoolean("diary_theme_light_dark_auto", autoLightDark)
                val dayTimeStart = d.dayTimeStart
                DataStoreCore.getInstance().putString("diary_day_time_start", dayTimeStart)
                val dayTimeEnd = d.dayTimeEnd
                DataStoreCore.getInstance().putString("diary_day_time_end", dayTimeEnd)
                // The listener is called only after all values are written, and is skipped when
                // none is set.
                d.themeSelectListener?.onThemeSelected()
            }

            5 -> {//DiaryActivity
                val etDiary = target as EditText
                val start = etDiary.selectionStart//光标左位置（已选择）
                val end = etDiary.selectionEnd//光标右位置（已选择）
                // Both ends are normalized because selectionStart can be larger than selectionEnd
                // when text is selected backwards.
                val min = min(start, end)//最小索引，即光标索引
                val max = max(start, end)//最大索引，即光标索引
                if (min == max) return//未选择文字
                // getTextSize returns pixels as a Float; it is truncated with toInt wherever it
                // meets a SizeSpan size.
                val textSize = etDiary.textSize
                var foundSpan: SizeSpan? = null
                val spans = etDiary.text.getSpans(min, max, SizeSpan::class.java)
                // Only a SizeSpan covering exactly min to max counts; spans that merely overlap
                // the selection stay in place and a new span is laid over them.
                for (span in spans) {
                    val currentStart = etDiary.text.getSpanStart(span)
                    val currentEnd = etDiary.text.getSpanEnd(span)
                    if (currentStart == min && currentEnd == max) {
                        foundSpan = span // 找到了匹配的 Span
                        break // 找到后立即退出循环
                    }
                }
                if (foundSpan != null) {
                    val size: Int = foundSpan.getSize()
                    etDiary.text.removeSpan(foundSpan)
                    // Each click lowers the size by 1, and a span that would reach the base size
                    // is dropped: with textSize 40, a span of 42 becomes 41, and a span of 41 is
                    // removed without replacement.
                    if (textSize.toInt() != size - 1) {
                        etDiary.text.setSpan(SizeSpan(size - 1), min, max, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                if (foundSpan == null) {
                    // With no exact match the new span starts one below the base size, so 40 gives
                    // 39, and later clicks go on to 38, 37 and so on.
                    etDiary.text.setSpan(SizeSpan(textSize.toInt() - 1), min, max, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            6 -> {
                //心情弹窗中的点击事件，作用于DiaryActivity
                val a = target as DiaryActivity
                var moodIcon: MoodIcon? = null

                // The clicked view's tag must be an Int mood id; the first mood with that id is
                // used.
                for (icon in MoodConfig.getInstance().getMoods()) {
                    if (icon!!.id == v.tag as Int) {
                        moodIcon = icon
                        break
                    }
                }
                // With no matching id the header mood and the popup are left as they are.
                if (moodIcon != null) {
                    (a.getBinding() as DiaryEditBinding).headMood.setImageResource(moodIcon.imageResId)
                    val colorId = moodIcon.imageColor
                    (a.getBinding() as DiaryEditBinding).headMood.setColorFilter(colorId)
                    (a.getBinding() as DiaryEditBinding).headMood.setTag(moodIcon.id)
                    a.moodPopup?.dismiss()
                }
            }

            7 -> {//DiaryEditActivity
                val a = target as DiaryEditActivity
                a.setEditMode(true)
            }

            8 -> {//HomeFragment
                val homeFragment = target as HomeFragment
                // Nothing is launched while imagePickLauncher is null; otherwise it gets an Intent
                // for HomeTopImageEditActivity built from the fragment's activity.
                homeFragment.imagePickLauncher?.launch(Intent(homeFragment.activity, HomeTopImageEditActivity::class.java))
            }

            9 -> {//PatternLockSettingActivity
                val a = target as PatternLockSettingActivity
                val intent = Intent()
                // The caller receives RESULT_OK with result set to pin and the hasFingerPrint flag
                // before this screen finishes.
                intent.putExtra("result", "pin")
                intent.putExtra("hasFingerPrint", a.hasFingerprint)
                a.setResult(Activity.RESULT_OK, intent)
                a.finish()
            }

            10 ->{//PinOpenSettingActivity
                val a = target as PinOpenSettingActivity
                // SafeQuestionActivity is started with is_set true, and this screen is not
                // finished.
                a.startActivity(Intent(a, SafeQuestionActivity::class.java).putExtra("is_set", true))
            }

            else -> {//PhotoViewActivity
                // Every type not matched above, including negative values, lands here; the page
                // callback is unregistered before finish.
                val p = target as PhotoViewActivity
                (p.getBinding() as PhotoViewerBindingBase).viewPager.unregisterOnPageChangeCallback(p.pageChangeCallback)
                p.finish()
            }
        }

    }
}
