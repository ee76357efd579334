/*
 * Shows a month calendar above a list of diary entries, driven by CalendarViewModel. onViewCreated
 * sets the month title and week start, wires the calendar and button listeners, configures the
 * list, and observes the diary-list and calendar LiveData. onResume reloads calendar data in a
 * coroutine every time, and reapplies the week start only when the stored setting differs from
 * weekSetting. showAdCoroutine runs after a diary screen returns and chooses between attempting an
 * interstitial ad and starting an automatic backup.
 */
package com.belritro.diarybook.main.ui.calendar

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.v_2
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.window.layout.i_2
import app.calendar.CalendarLiveDataObserver
import app.calendar.CalendarLoadCoroutine
import app.calendar.CalendarScrollListener
import app.calendar.CalendarSelectListener
import app.calendar.CalendarViewModel
import app.calendar.DiaryListObserver
import qj.DiaryCounter
import app.dispatch2.MultiCallback
import app.font.DiarySettings
import app.home.DiaryListAdapter
import app.intent.ResultCallback
import app.result.contract.StartActivityContract
import app.stats.EventTracker
import app.ui.listeners.MultiActionClickListener
import app.ui.listeners.SwitchClickListener
import app.ui.listeners.ToolbarMenuClickListener
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.BaseMainFragmentDB
import com.belritro.diarybook.main.databinding.CalendarBinding
import com.belritro.diarybook.main.service.BackupServiceHelper
import com.belritro.diarybook.main.ui.main.MainActivity
import mood2.DateMoodModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ui.adapter.ClickDispatcher

class CalendarFragment : BaseMainFragmentDB<CalendarBinding, CalendarViewModel>() {

    /**
     * This is null until onViewCreated registers it, so nothing can be launched through it before
     * the view is created.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    // 日记列表适配器
    var diaryAdapter: DiaryListAdapter? = null

    var title = ""

    // 存储日期和心情模型的列表
    val diaryList: ArrayList<DateMoodModel> = ArrayList()


    /**
     * month is Calendar's zero-based month, so month 0 gives January. MMMM uses the default
     * locale, so in an English locale year Y with month 0 formats as "January  Y", with two
     * spaces.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatMonthYear(year: Int, month: Int): String {
        // 创建日期格式化对象，设置格式为 "月份全名  年份"
        val dateFormat = SimpleDateFormat("MMMM  yyyy")
        // 获取当前日期的日历实例
        val calendar = Calendar.getInstance()
        // 设置日历的年份
        calendar[Calendar.YEAR] = year
        // 设置日历的月份
        calendar[Calendar.MONTH] = month
        // 使用日期格式化对象将日历时间戳格式化为指定格式的字符串
        return dateFormat.format(Date(calendar.timeInMillis))
    }

    // 记录当前生效的一周起始设置，用于在 onResume 时判断是否变化
    var weekSetting = 0

    /**
     * This is passed to registerForActivityResult in onViewCreated, so results from activities
     * started through resultLauncher are delivered here.
     */
    val diaryDetailResultCallback = ResultCallback(this, 16)

    override fun getLayoutId(): Int {
        return R.layout.cm
    }

    /**
     * 更新一周的第一天设置
     */
    fun updateFirstDayOfWeek() {
        // 从 DiarySettings 中获取当前的一周起始设置
        weekSetting = DiarySettings.getWeekStart()

        // 如果一周起始设置为 0，就使用系统默认的一周起始星期，否则使用设置的值
        when (
            if (DiarySettings.getWeekStart() == 0) {
                // A stored 0 means the default locale's first day of week is used. weekSetting
                // keeps the raw value, 0 included, so onResume compares raw settings rather than
                // the resolved day.
                Calendar.getInstance().firstDayOfWeek
            } else {
                // Any other stored value is used directly as a Calendar day constant. A day other
                // than Sunday, Monday or Saturday matches no branch, and the calendar view is left
                // as it was.
                DiarySettings.getWeekStart()
            }
        ) {
            // 如果一周起始星期为周日
            Calendar.SUNDAY -> binding.calendarView.e()

            // 如果一周起始星期为周一
            Calendar.MONDAY -> binding.calendarView.c()

            // 如果一周起始星期为周六
            Calendar.SATURDAY -> binding.calendarView.d()
        }
    }


    // 页面可见时再次获取
    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        // The calendar data is reloaded on every resume, not only when the view is first created.
        super.onResume()

        // 在主线程协程作用域内启动协程，用于加载日历数据
        MainScope().launch(
            block = CalendarLoadCoroutine(viewModel)
        )

        // 检查一周起始设置是否发生变化
        if (weekSetting != DiarySettings.getWeekStart()) {

            // 更新一周的第一天设置
            updateFirstDayOfWeek()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resultLauncher = registerForActivityResult(StartActivityContract(), diaryDetailResultCallback)
        binding.monthText.text =
            formatMonthYear(
                v_2.r(System.currentTimeMillis()),
                v_2.o(System.currentTimeMillis())
            )


        // Running this once here sets weekSetting, the baseline that onResume compares against.
        updateFirstDayOfWeek()
        binding.calendarView.setOnMonthChangeListener(
            ToolbarMenuClickListener(this, 10)
        )

        binding.calendarView.setOnCalendarSelectListener(CalendarSelectListener(this))

        binding.monthLeftBtn.setOnClickListener(
            SwitchClickListener(this, 1)
        )

        binding.monthRightBtn.setOnClickListener(
            MultiActionClickListener(this, 1)
        )

        // Assigning flags replaces every existing paint flag, so anti-aliasing has to be switched
        // back on right after.
        binding.todayBtn.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.todayBtn.paint.isAntiAlias = true
        binding.todayBtn.setOnClickListener(
            ClickDispatcher(this, 1)
        )

        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed and a recreated view does not collect duplicate observers.
        viewModel!!.diaryListLiveData.observe(
            viewLifecycleOwner,
            DiaryListObserver(this)
        )

        diaryAdapter = DiaryListAdapter("calendar")
        binding.diaryRecyclerView.adapter = diaryAdapter
        // Zero durations with change animations disabled make list updates swap rows instantly;
        // the type check skips this when a different animator is installed.
        if (binding.diaryRecyclerView.itemAnimator is DefaultItemAnimator) {
            (binding.diaryRecyclerView.itemAnimator as DefaultItemAnimator).apply {
                addDuration = 0
                removeDuration = 0
                moveDuration = 0
                changeDuration = 0
                supportsChangeAnimations = false
            }
        }
        // 仅当 RecyclerView 已有 ItemDecoration 时，对第 0 个执行处理
        binding.diaryRecyclerView.takeIf { it.itemDecorationCount > 0 }
            ?.removeItemDecorationAt(0)

        // 设置滚动事件
        binding.diaryRecyclerView.addOnScrollListener(CalendarScrollListener(this))

        // 设置日记项的点击监听器
        diaryAdapter?.listener = MultiCallback(this, 16)

        // 观察 ViewModel 中的日历事件数据变化，并调用 CalendarLiveDataObserver 处理数据
        viewModel!!.calendarLiveData.observe(
            viewLifecycleOwner,
            CalendarLiveDataObserver(this)
        )
    }


    /**
     * 日记详情页返回后，尝试展示插页式广告或触发自动备份的协程函数。
     * @param dateMoodModelId 日记模型的 ID，不大于 0 时按打开日记的条件尝试展示广告。
     * @param fragment 当前的 Fragment 对象，用于获取上下文和活动信息。
     * @param isNewDiary ID 大于 0 时，为 true 则按保存日记的条件尝试展示广告，否则触发自动备份。
     * @param isEdit 是否为编辑日记的标志，仅在 [isNewDiary] 为 true 时有意义。
     */
    suspend fun showAdCoroutine(
        dateMoodModelId: Long,
        fragment: Fragment,
        isNewDiary: Boolean,
        isEdit: Boolean
    ) {
        // 重置日记计数器
        DiaryCounter.reset()
        // 获取当前日记总数
        val diaryCount: Long = DiaryCounter.count()
        // 计算上一次广告展示的时间差
        val timeDiff = System.currentTimeMillis() - i_2.v()
        // 获取广告展示的配置次数
        val showCount = i_2.s().showCount

        // 根据日记 ID 区分处理
        if (dateMoodModelId > 0) {
            // With a positive ID, isNewDiary chooses between an ad attempt and autoBackup. For
            // example, with three diaries, isEdit true and timeDiff 90000 ms, the ad is attempted
            // whatever showCount is, while with timeDiff 30000 ms it is attempted only when
            // showCount is 0. With a non-positive ID, only showCount 0 plus at least two diaries
            // allows it. The event is logged only when showSaveInterstitialAd returns true.
            if (isNewDiary) {

                // 日记数大于等于 2 且是编辑日记且（时间差大于 60 秒或者从未展示过广告）且所在的 Fragment 的活动是 MainActivity
                if (diaryCount >= 2
                    && isEdit
                    && (timeDiff >= 60000L || showCount == 0)
                    && fragment.activity is MainActivity
                ) {
                    // 尝试展示插页式广告
                    if ((fragment.activity as MainActivity).showSaveInterstitialAd(null)) {
                        // 数据上报
                        EventTracker.getInstance()
                            .logSimpleEvent("save_diary_show_ad_delete")
                    }
                }
            } else {
                // 触发自动备份
                BackupServiceHelper.autoBackup()
            }
        } else {
            // 日记数大于等于 2 且从未展示过广告且所在的 Fragment 的上下文是 MainActivity
            if (diaryCount >= 2 && showCount == 0
                && fragment.context is MainActivity
            ) {
                // 尝试展示插页式广告
                if ((fragment.context as MainActivity).showSaveInterstitialAd(null)) {
                    // 数据上报
                    EventTracker.getInstance()
                        .logSimpleEvent("app_open_show_ad_open_diary")
                }
            }
        }
    }

}
