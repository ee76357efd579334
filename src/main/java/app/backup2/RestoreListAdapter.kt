/*
 * Binds each BackupRecordModel row of the restore list: backup time, a diary count with file size,
 * an optional date range and a checkbox. The checkbox reports changes through ItemCheckedListener
 * for that row's model.
 */
package app.backup2

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.v_2
import app.backup.BackupRecordModel
import app.diary.listeners.DiaryAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.backupAndRestore.RestoreListActivity
import java.util.Date

class RestoreListAdapter(val activity: RestoreListActivity) :
    DiaryAdapter(R.layout.du, null) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast is unchecked, so any item that is not a BackupRecordModel throws
        // ClassCastException here.
        val backupRecordModel: BackupRecordModel = item as BackupRecordModel
        holder.getView<TextView>(R.id.a68)
            .setText(v_2.l(backupRecordModel.backupTime))
        // Both units are truncated by toInt: 524288 bytes is 0.5 MB, under 1, so it shows "512KB";
        // 3670016 bytes is 3.5 MB and shows "3MB".
        val tempSize = backupRecordModel.backupFileLength / 1024f / 1024f
        var size = ""
        if (tempSize < 1f) {
            size = (backupRecordModel.backupFileLength / 1024f).toInt().toString() + "KB"
        } else {
            size = tempSize.toInt().toString() + "MB"
        }
        holder.getView<TextView>(R.id.ps)
            .setText(
                String.format(
                    activity.getString(R.string.dx),
                    backupRecordModel.backupDiaryCount.toString(), size
                )
            )
        // The range line is shown only when backupStartTime is positive.
        if (backupRecordModel.backupStartTime > 0) {
            holder.getView<TextView>(R.id.he)
                .setVisibility(View.VISIBLE)
            // Start and end take the smaller and larger of the two times, so a range stored in
            // reverse order still reads earlier to later.
            val startTime =
                (if (backupRecordModel.backupStartTime <= backupRecordModel.backupEndTime) backupRecordModel.backupStartTime else backupRecordModel.backupEndTime)
            val endTime =
                (if (backupRecordModel.backupEndTime >= backupRecordModel.backupStartTime) backupRecordModel.backupEndTime else backupRecordModel.backupStartTime)
            holder.getView<TextView>(R.id.he)
                .setText(
                    String.format(
                        activity.getString(R.string.ck) + "%s - %s",
                        java.text.DateFormat.getDateInstance().format(Date(startTime)),
                        java.text.DateFormat.getDateInstance().format(Date(endTime))
                    )
                )
        } else {
            // Hiding the line here also clears a range that a recycled row showed for an earlier
            // item.
            holder.getView<TextView>(R.id.he).setVisibility(View.GONE)
        }
        holder.getView<CheckBox>(R.id.q0).setChecked(backupRecordModel.isChecked)
        holder.getView<CheckBox>(R.id.q0)
            .setOnCheckedChangeListener(ItemCheckedListener(backupRecordModel))
    }
}
