/*
 * Turns on or greys out the automatic backup switch depending on how many distinct diary dates
 * exist. It reads every diary from DiaryCounter, counts unique date keys until the threshold is
 * met, and then sets the title and message colours, the message text and the switch state on the
 * GoogleDriverBackupActivity binding. The switch's checked state and listener are only attached in
 * the enabled case.
 */
package app.backup2

import androidx.activity.v_2
import androidx.window.layout.i_2
import app.datastore.DataStoreCore
import qj.DiaryCounter
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity

/**
 * 更新自动备份界面的 UI 显示，统计日记的不同日期数是否达到阈值，达到阈值时启用自动备份开关，未达到阈值显示禁用状态的提示文本。
 */
internal class BackupAutoLayoutUpdater(
  private val dateThreshold: Int,
  private val activity: GoogleDriverBackupActivity
) {

  /**
   * Touches activity views, so callers must resume it where UI updates are allowed.
   */
  suspend fun update() {
    DiaryCounter.getInstance()
    val diaryList = DiaryCounter.getAllDiary()

    // A set, so several diaries sharing one date key count once toward the threshold.
    val diaryTimeHashSet = HashSet<String>()
    for (diary in diaryList) {
      diaryTimeHashSet.add(v_2.u(diary.calendar))
      // Stops scanning once the threshold is met, e.g. threshold 3 with keys A, A, B, C stops
      // after C with size 3.
      if (diaryTimeHashSet.size >= dateThreshold) {
        break
      }
    }

    if (diaryTimeHashSet.size >= dateThreshold) {
      activity.binding.backupAutoTitle.setTextColor(
        i_2.p(
          activity, R.attr.a5b, v_2.k(
            R.color.dr
          )
        )
      )
      activity.binding.backupAutoMessage.setTextColor(
        i_2.p(
          activity, R.attr.a5b, v_2.k(
            R.color.dr
          )
        )
      )
      activity.binding.backupAutoMessage.text =
        activity.getString(R.string.ao)
      activity.binding.backupAutoSwitchBtn.isEnabled = true
      activity.binding.backupAutoSwitchBtn.isClickable = true
      // Restores the user's saved choice rather than forcing it on, and does so before the
      // listener is attached.
      activity.binding.backupAutoSwitchBtn.isChecked =
        DataStoreCore.getInstance().getBoolean("diary_backup_auto_enable", false)
      activity.binding.backupAutoSwitchBtn.setOnCheckedChangeListener(
        SettingSwitchListener(
          activity, 0
        )
      )
    } else {
      activity.binding.backupAutoTitle.setTextColor(
        i_2.p(
          activity, R.attr.a5d, v_2.k(
            R.color.dx
          )
        )
      )
      activity.binding.backupAutoMessage.setTextColor(
        i_2.p(
          activity, R.attr.a5d, v_2.k(R.color.dx)
        )
      )
      // The disabled message embeds the required number of dates through the string's format
      // placeholder.
      activity.binding.backupAutoMessage.text = String.format(
        activity.getString(R.string.an), dateThreshold
      )
      activity.binding.backupAutoSwitchBtn.isEnabled = false
      activity.binding.backupAutoSwitchBtn.isClickable = false
      activity.binding.backupAutoSwitchBtn.isChecked = false
      // Drops the listener so the forced unchecked state and any later state changes trigger no
      // setting change.
      activity.binding.backupAutoSwitchBtn.setOnCheckedChangeListener(null)
    }
  }


}
