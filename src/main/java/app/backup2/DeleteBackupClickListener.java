/*
 * Confirm handler with two modes, chosen by the constructor used: mode 0 deletes a native backup
 * and mode 1 removes a media item from a diary screen. The shared fields hold different objects in
 * each mode. target is either the activity or the item view, and payload is either the backup item
 * or the activity. onClick casts them back according to type, so each constructor must stay paired
 * with its branch. Both modes dismiss the dialog as their last step.
 */
package app.backup2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.belritro.diarybook.main.ui.backupAndRestore.NativeBackupFileActivity;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;
import com.belritro.zandroid.mvvmframe.MVVMActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.datastore.DataStoreCore;
import diary.model.BackupFileItem;
import kotlin.jvm.internal.Intrinsics;
import json.JsonUtils;
import app.tag.DiaryMedia;
import kotlin.text.StringsKt;

public final class DeleteBackupClickListener implements View.OnClickListener {
    public final int type;
    public final KeyEvent.Callback target;
    public final CommonTitleMessageDialog dialog;
    public final Object payload;

    public DeleteBackupClickListener(BackupFileItem fileItem, NativeBackupFileActivity activity, CommonTitleMessageDialog dialog) {
        this.type = 0;
        this.target = activity;
        this.payload = fileItem;
        this.dialog = dialog;
    }

    public DeleteBackupClickListener(FrameLayout frameLayout, DiaryActivity diaryActivity, CommonTitleMessageDialog dialog) {
        this.type = 1;
        this.target = frameLayout;
        this.dialog = dialog;
        this.payload = diaryActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        DialogFragment dialog = this.dialog;
        Object payload = this.payload;
        KeyEvent.Callback target = this.target;
        switch (type) {
            case 0:
                MVVMActivity activity = (NativeBackupFileActivity) target;
                BackupFileItem bi = (BackupFileItem) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(bi, "$item");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                BackupViewModel backupViewModel = (BackupViewModel) activity.getViewModel();
                File dele = new File(bi.getFilePath());
                // The backup list is stored as a JSON array under the view model's record key. A
                // missing key reads as "" and a null parse result is replaced with an empty list,
                // so the rest of the deletion still runs with nothing to remove.
                List<BackupFileItem> fileItem = (ArrayList) JsonUtils.fromJson(DataStoreCore.companion.getInstance().getString(backupViewModel.getBackupRecordKey(), ""), JsonUtils.getType(BackupFileItem.class));
                List fileItem2 = fileItem == null ? new ArrayList() : fileItem;
                // The loop walks from the end and stops at the first match, so when paths repeat,
                // only the last stored entry is removed; for example, deleting a from [a, b, a]
                // leaves [a, b].
                for (int size = fileItem2.size() - 1; -1 < size; size--) {
                    if (Intrinsics.areEqual(((BackupFileItem) fileItem2.get(size)).getFilePath(), dele.getPath())) {
                        fileItem2.remove(size);
                        break;
                    }
                }
                DataStoreCore dataStore = DataStoreCore.companion.getInstance();
                String json = JsonUtils.toJson(fileItem2);
                Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
                // The list is written back before the file is removed, and the boolean result of
                // delete() is ignored, so the entry leaves the record either way.
                dataStore.putString(backupViewModel.getBackupRecordKey(), json);
                dele.delete();
                backupViewModel.loadBackupFiles();
                dialog.dismiss();
                return;
            default:
                View itemLayout = (View) target;
                Context context = (DiaryActivity) payload;
                int requestCode = DiaryActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(itemLayout, "$itemLayout");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(context, "this$0");
                // The row is detached from the ViewGroup that holds it; a view with no parent is
                // left as it is.
                ViewParent parent = itemLayout.getParent();
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeView(itemLayout);
                }
                Object tag = itemLayout.getTag();
                // The media file is touched only when the view's tag is a DiaryMedia; any other
                // tag just removes the view.
                DiaryMedia diaryMediaBean = tag instanceof DiaryMedia ? (DiaryMedia) tag : null;
                if (diaryMediaBean != null) {
                    File file = new File(diaryMediaBean.getFilePath());
                    if (file.exists()) {
                        String path = file.getPath();
                        Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                        String packageName = context.getPackageName();
                        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                        // This is a case-sensitive check that the path contains the package name.
                        // Only such paths, like those in the app's own storage folders, are
                        // deleted; any other file stays on disk.
                        if (StringsKt.contains(path, packageName, false)) {
                            file.delete();
                        }
                    }
                }
                dialog.dismiss();
                return;
        }
    }
}
