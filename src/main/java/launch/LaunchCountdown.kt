/*
 * Polls ad readiness from the launch screen: each run either opens the main screen once the ad has
 * loaded, logging how many retries remained, or decrements the activity's shared retry counter and
 * posts a new instance a second later, until the counter reaches zero.
 */
package launch

import ad.AdManager
import androidx.lifecycle.Lifecycle
import com.belritro.diary.launch.LaunchActivity
import app.stats.EventTracker
import executor.TaskExecutor

/**
 * 开屏倒计时：广告加载完成或重试次数用尽后进入主界面
 */
class LaunchCountdown(val activity: LaunchActivity) : Runnable {
    override fun run() {
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            EventTracker.getInstance().logSimpleEvent("app_open_in_background_finish")
        }
        if (AdManager.getInstance().isAdLoaded()) {
            activity.openMainActivity(true)
            EventTracker.getInstance().logSimpleEvent("app_open_show_ad_welcome")
            EventTracker.getInstance().logWelcomeEvent()
            // The count left after earlier misses; e.g. 3 logs the _5 event, other counts log
            // nothing extra.
            when (activity.maxRetries) {
                1 ->
                    EventTracker.getInstance().logSimpleEvent("app_open_show_ad_welcome_7")
                2 ->
                    EventTracker.getInstance().logSimpleEvent("app_open_show_ad_welcome_6")
                3 ->
                    EventTracker.getInstance().logSimpleEvent("app_open_show_ad_welcome_5")
            }
        } else if (--activity.maxRetries > 0) {
            TaskExecutor.getInstance().postDelayed(LaunchCountdown(activity), 1000) // 每秒检查一次广告是否加载
        } else {
            activity.openMainActivity(true)
        }
    }
}
