/*
 * Confirm handler that restores from a given File. It takes the view model from the activity,
 * passes a new RestoreFileTask for that view model and file to vc.d_2.C, and then dismisses the
 * dialog. Unlike RestoreConfirmClickListener, it does not check that the file exists first.
 */
package app.backup2;

import android.view.View;

import com.belritro.diarybook.main.ui.backupAndRestore.NativeBackupFileActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import sn.d0_2;

public final class RestoreBackupClickListener implements View.OnClickListener {
    public final NativeBackupFileActivity activity;
    public final File backupFile;
    public final CommonTitleMessageDialog dialog;

    public RestoreBackupClickListener(NativeBackupFileActivity activity, File backupFile, CommonTitleMessageDialog dialog) {
        this.activity = activity;
        this.backupFile = backupFile;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BackupViewModel viewModel = this.activity.getViewModel();
        File backupFile2 = this.backupFile;
        Intrinsics.checkNotNullParameter(backupFile2, "backupFile");
        vc.d_2.C(d0_2.b(), null, 0, new RestoreFileTask(viewModel, backupFile2, null), 3);
        this.dialog.dismiss();
    }
}
