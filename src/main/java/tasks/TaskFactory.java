/*
 * One object that implements both ProgressCallback and ItemClickListener. Which method is used
 * depends on kind, and each method casts target to the type its kind implies.
 */
package tasks;

import android.view.View;

import app.backup.BackupRecordModel;
import app.diary.listeners.DiaryAdapter;
import app.drivebackup.ProgressCallback;
import com.belritro.diarybook.main.service.BackupService;
import listener.ItemClickListener;

/**
 * One callback object for the backup screens; kind picks the role and the target's type.
 * Kind 10 (target a BackupService): upload progress of a backup, shown in the service's foreground
 * notification. Kind 11 (target the restore list screen): a tap on a backup record toggles whether
 * it is chosen for restoring.
 */
public final class TaskFactory implements ProgressCallback, ItemClickListener {
    public final Object target;
    public final int kind;

    public TaskFactory(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** progress runs from 0 to 1; the notification shows it as a whole percentage. */
    @Override
    public void onProgress(double progress) {
        // Used only for kind 10; a target of another type throws ClassCastException.
        BackupService service = (BackupService) target;
        // The cast truncates toward zero, so 0.257 becomes 25.
        service.progress = (int) (progress * 100);
        // Each call posts with the service's hashCode as the id, so the same notification is
        // updated.
        service.startForeground(service.hashCode(), service.createProgressNotification(true));
    }

    @Override
    public void onItemClick(DiaryAdapter adapter, View view, int position) {
        // Positions outside the list are ignored rather than throwing.
        if (position < 0 || position >= adapter.data.size()) {
            return;
        }
        // Every item is assumed to be a BackupRecordModel. The checked flag is stored on the
        // record, so it survives rebinding, and notifyItemChanged redraws only that row.
        BackupRecordModel record = (BackupRecordModel) adapter.data.get(position);
        record.setChecked(!record.isChecked());
        adapter.notifyItemChanged(position);
    }
}
