/*
 * Acts on the choice picked in a backup row's popup menu: position 0 asks the user to confirm a
 * restore, 1 asks them to confirm deleting the backup, and 2 shares the backup file through the
 * system chooser. Both dialogs are CommonTitleMessageDialog instances whose confirm buttons get
 * RestoreConfirmClickListener or DeleteBackupClickListener, each bound to the same item and
 * activity. The real work therefore happens only on that second tap. The popup is dismissed after
 * every click, and a position outside 0 to 2 does nothing else.
 */
package app.backup2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.FileProvider;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.backupAndRestore.NativeBackupFileActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import java.io.File;

import app.evlezo.AppContext;
import app.stats.EventTracker;
import diary.model.BackupFileItem;
import kotlin.jvm.internal.Intrinsics;

public final class BackupFileMenuItemListener implements AdapterView.OnItemClickListener {
    public final NativeBackupFileActivity activity;
    public final BackupFileItem item;
    public final ListPopupWindow popupWindow;

    public BackupFileMenuItemListener(NativeBackupFileActivity activity, BackupFileItem backupFileItem, ListPopupWindow popupWindow) {
        this.activity = activity;
        this.item = backupFileItem;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        NativeBackupFileActivity activity = this.activity;
        BackupFileItem bi = this.item;
        ListPopupWindow listPopupWindow = this.popupWindow;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(bi, "$item");
        Intrinsics.checkNotNullParameter(listPopupWindow, "$popupWindow");
        if (position == 0) {
            CommonTitleMessageDialog messageDialog = new CommonTitleMessageDialog();
            messageDialog.messageText = activity.getString(R.string.p5);
            RestoreConfirmClickListener confirmListener = new RestoreConfirmClickListener(bi, activity, messageDialog);
            messageDialog.confirmTextRes = R.string.c_;
            messageDialog.confirmListener = confirmListener;
            DismissDialogClickListener cancelListener = new DismissDialogClickListener(messageDialog, 0);
            messageDialog.cancelTextRes = R.string.bh;
            messageDialog.cancelListener = cancelListener;
            messageDialog.showDialog(activity.getSupportFragmentManager());
            // This event is logged when the confirmation is shown, not when the restore is
            // confirmed.
            EventTracker.getInstance().logSimpleEvent("restore_native_click");
        } else if (position == 1) {
            CommonTitleMessageDialog messageDialog = new CommonTitleMessageDialog();
            messageDialog.messageText = activity.getString(R.string.cr);
            DeleteBackupClickListener confirmListener = new DeleteBackupClickListener(bi, activity, messageDialog);
            messageDialog.confirmTextRes = R.string.c_;
            messageDialog.confirmListener = confirmListener;
            DiaryDismissListener cancelListener = new DiaryDismissListener(messageDialog, 1);
            messageDialog.cancelTextRes = R.string.bh;
            messageDialog.cancelListener = cancelListener;
            messageDialog.showDialog(activity.getSupportFragmentManager());
        } else if (position == 2) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            Uri uriForFile = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(AppContext.context, activity.getPackageName() + ".FileProvider", new File(bi.getFilePath())) : Uri.fromFile(new File(bi.getFilePath()));
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
            // content URI it is given.
            intent.addFlags(1);
            intent.setType("application/x-zip-compressed");
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            // The chooser is given an empty title.
            activity.startActivity(Intent.createChooser(intent, ""));
        }
        listPopupWindow.dismiss();
    }
}
