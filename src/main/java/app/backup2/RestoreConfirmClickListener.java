/*
 * Confirm handler for the restore dialog of a native backup. It checks again, at click time, that
 * the backup's file exists, since the file may have gone since the list was built. If it exists, a
 * RestoreFileTask for the activity's BackupViewModel and that file is passed to vc.d_2.C. If not,
 * ToastUtils.b is called with a message resource and a "restore_native_failed" event is logged.
 * The dialog is dismissed in both cases.
 */
package app.backup2;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.backupAndRestore.NativeBackupFileActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;
import com.belritro.zandroid.mvvmframe.MVVMActivity;
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils;

import java.io.File;

import app.stats.EventTracker;
import diary.model.BackupFileItem;
import kotlin.jvm.internal.Intrinsics;
import sn.d0_2;

public final class RestoreConfirmClickListener implements View.OnClickListener {
    public final BackupFileItem item;
    public final NativeBackupFileActivity activity;
    public final CommonTitleMessageDialog dialog;

    public RestoreConfirmClickListener(BackupFileItem backupFileItem, NativeBackupFileActivity activity, CommonTitleMessageDialog dialog) {
        this.item = backupFileItem;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BackupFileItem bi = this.item;
        MVVMActivity activity = this.activity;
        DialogFragment dialog = this.dialog;
        Intrinsics.checkNotNullParameter(bi, "$item");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        if (new File(bi.getFilePath()).exists()) {
            BackupViewModel backupViewModel = (BackupViewModel) activity.getViewModel();
            File backupFile = new File(bi.getFilePath());
            vc.d_2.C(d0_2.b(), null, 0, new RestoreFileTask(backupViewModel, backupFile, null), 3);
        } else {
            ToastUtils.b(R.string.p6);
            EventTracker.getInstance().logSimpleEvent("restore_native_failed");
        }
        dialog.dismiss();
    }
}
