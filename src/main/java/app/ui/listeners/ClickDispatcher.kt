/*
 * Routes every click to one action chosen by the integer kind fixed at construction, casting
 * target to the type that kind expects and acting on it. The caller must pair kind with a matching
 * target, or the cast throws ClassCastException when the click arrives. Kind 0 handles rows of a
 * player settings menu, and kinds 1 to 12 forward to a handler, close or answer dialogs, leave
 * activities, start a search or open the ad inspector. Any other value, negative ones included,
 * falls to the last branch and dismisses a BaseBottomDialog.
 */
package app.ui.listeners

import android.app.Activity
import adcallbacks.AdRequestConfiguration
import ads.AdInspectorRequest
import ads.AdLoaderBuilder
import ads.AdSdkSettings
import ads.MobileAdsManager
import adutil.AdLog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.RemoteException
import android.view.View
import androidx.media3.ui.PlayerControlView
import callbacks.TimeFormatListener
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.dialog.BackupReminderIntervalDialog
import com.belritro.diarybook.main.ui.dialog.DiaryShareSelectDialog
import com.belritro.diarybook.main.ui.dialog.RemoveAdDialog
import com.belritro.diarybook.main.ui.dialog.SelectLanguageDialog
import com.belritro.diarybook.main.ui.dialog.SelectTimeFormatDialog
import com.belritro.diarybook.main.ui.dialog.ThemeLightDarkSelectDialog
import com.belritro.diarybook.main.ui.diary.paint.PaintActivity
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.diarybook.main.ui.more.export.ExportPdfActivity
import com.belritro.diarybook.main.ui.more.pin.PinSettingActivity
import com.belritro.diarybook.main.ui.more.settings.SettingsActivity
import com.belritro.diarybook.main.ui.search.SearchActivity
import com.belritro.diarybook.main.ui.search.SearchResultActivity
import com.belritro.diarybook.main.ui.test.TestActivity
import com.belritro.zandroid.dialog.base.BaseBottomDialog
import app.ui.handlers.TimePickedListener

/**
 * One instance serves one view, with target holding the object acted on and kind choosing the
 * branch in onClick.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = target as PlayerControlView.SettingViewHolder
                // The row's adapter position when it is clicked chooses which option list opens.
                val clickedIndex = holder.adapterPosition
                val playerView = holder.playerView
                val anchorView = playerView.anchorView

                // Positions 0 and 1 open their option lists; any other position closes the menu.
                when (clickedIndex) {
                    0 -> {
                        val speedOptions = playerView.firstOptions
                        // The anchor must be non-null here, since the !! operator throws
                        // otherwise.
                        playerView.showOptions(speedOptions, anchorView!!)
                    }
                    1 -> {
                        val subtitleOptions = playerView.secondOptions
                        playerView.showOptions(subtitleOptions, anchorView!!)
                    }
                    else -> {
                        playerView.dialog.dismiss()
                    }
                }

            }
            // Delegates to ClickHandler's companion function, passing on both the handler and the
            // clicked view.
            1 -> ClickHandler.handleClick(target as ClickHandler, view)
            2 -> {
                val dialog = target as BackupReminderIntervalDialog
                dialog.dismiss()
            }

            3 -> {
                val dialog = target as DiaryShareSelectDialog
                dialog.listener?.onShareImage()
            }

            4 -> {
                val dialog = target as RemoveAdDialog
                // A plan is chosen only when the dialog sits in MainActivity, so in any other host
                // this click does nothing.
                if (dialog.activity is MainActivity) {
                    dialog.selectPlan(1)
                }
            }

            5 -> {
                val dialog = target as SelectLanguageDialog
                dialog.dismiss()
            }

            6 -> {
                val dialog = target as ThemeLightDarkSelectDialog
                val binding = dialog.mDataBinding

                // The light time text is read as hour and minute around a colon. For example,
                // "7:30" gives hour 7 and minute 30. Text with no colon makes timeParts[1] throw,
                // and a part that is not a number makes toInt throw.
                val timeStr = binding.lightTime.text.toString()
                val timeParts = timeStr.split(":")
                val hour = timeParts[0].toInt()
                val minute = timeParts[1].toInt()

                // The last argument false makes the picker show 12-hour time, and the picked value
                // goes to TimePickedListener built with this dialog and 0.
                TimePickerDialog(dialog.context, TimePickedListener(dialog, 0), hour, minute, false).show()
            }

            7 -> {
                val activity = target as PaintActivity
                // Going through the dispatcher lets any registered back callbacks run before the
                // activity's default back handling.
                activity.onBackPressedDispatcher.onBackPressed()
            }

            8 -> {
                val activity = target as ExportPdfActivity
                activity.onBackPressed()
            }

            9 -> {
                val activity = target as PinSettingActivity
                val resultIntent = Intent()
                resultIntent.putExtra("result", "pattern")
                // The fingerprint flag travels with the result so the caller can read both choices
                // from one intent.
                resultIntent.putExtra("hasFingerPrint", activity.hasFingerprint)
                // The caller sees a completed pattern choice.
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }

            10 -> {
                val activity = target as SettingsActivity
                val dialog = SelectTimeFormatDialog()
                // The dialog reports the chosen format back to the settings activity through this
                // listener.
                dialog.listener = TimeFormatListener(activity)
                dialog.showDialog(activity.supportFragmentManager)
            }

            11 -> {
                val activity = target as SearchActivity
                val intent = Intent(activity, SearchResultActivity::class.java)
                intent.putExtra("searchType", 1)
                // The clicked view's tag must hold an Int, which is widened to Long. For example,
                // tag 4 becomes 4L.
                intent.putExtra("searchTypeId", (view.tag as Int).toLong())
                intent.putExtra("title", activity.getString(R.string.j5))
                activity.startActivity(intent)
            }

            12 -> {
                val activity = target as TestActivity
                val config = AdRequestConfiguration(6)
                val manager = MobileAdsManager.getInstance()
                // Holding the lock across creation and configuration stops two clicks from
                // creating the service twice or interleaving their settings.
                synchronized(manager.lock) {
                    // The ads service is created on first use.
                    if (manager.service == null) {
                        val adService = AdSdkSettings.instance.adService
                        manager.service = AdLoaderBuilder(
                            adService, activity
                        ).create(activity, false)
                    }

                    // Every click replaces the stored configuration, even when the service already
                    // existed.
                    manager.configuration = config

                    try {
                        manager.service.zzm(AdInspectorRequest())
                    } catch (e: RemoteException) {
                        // A failed remote call is only logged, so the click then has no visible
                        // effect.
                        AdLog.d("Unable to open the ad inspector.")
                    }
                }
            }
            else -> {
                val dialog = target as BaseBottomDialog
                dialog.dismiss()
            }
        }
    }
}
