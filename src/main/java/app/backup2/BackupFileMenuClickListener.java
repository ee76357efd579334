/*
 * Builds and shows the overflow menu for one backup row when its more button is tapped. Each click
 * makes a new ListPopupWindow, fills it with three strings through a BackupMenuAdapter and anchors
 * it to the row's moreBtn. It then hands a BackupFileMenuItemListener the same activity, item and
 * popup, so the chosen position can be acted on and the popup closed.
 */
package app.backup2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.activity.v_2;
import androidx.appcompat.widget.ListPopupWindow;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.databinding.BackupItemBinding;
import com.belritro.diarybook.main.ui.backupAndRestore.BackupMenuAdapter;
import com.belritro.diarybook.main.ui.backupAndRestore.NativeBackupFileActivity;

import diary.model.BackupFileItem;
import kotlin.jvm.internal.Intrinsics;
import density.DensityUtils;

public final class BackupFileMenuClickListener implements View.OnClickListener {
    public final NativeBackupFileActivity.BackupFileAdapter owner;
    public final BackupItemBinding dataBinding;
    public final NativeBackupFileActivity activity;
    public final BackupFileItem item;

    public BackupFileMenuClickListener(NativeBackupFileActivity.BackupFileAdapter adapter, BackupItemBinding backupItemBinding, NativeBackupFileActivity activity, BackupFileItem fileItem) {
        this.owner = adapter;
        this.dataBinding = backupItemBinding;
        this.activity = activity;
        this.item = fileItem;
    }

    @Override
    public final void onClick(View view) {
        NativeBackupFileActivity activity = this.activity;
        NativeBackupFileActivity.BackupFileAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        BackupItemBinding dataBinding = this.dataBinding;
        Intrinsics.checkNotNullParameter(dataBinding, "$dataBinding");
        Intrinsics.checkNotNullParameter(activity, "this$1");
        BackupFileItem item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        // A new popup is built on every click, so no menu state carries over between taps; the
        // popup and its adapter both use the row adapter's context.
        ListPopupWindow popupWindow = new ListPopupWindow(adapter.getContext());
        Context context = adapter.getContext();
        ArrayAdapter<String> menuAdapter = new BackupMenuAdapter(context);
        // The add order fixes the positions that BackupFileMenuItemListener switches on: 0 leads
        // to the restore confirmation, 1 to the delete confirmation and 2 to sharing the file.
        menuAdapter.add(adapter.getContext().getString(R.string.p2));
        menuAdapter.add(adapter.getContext().getString(R.string.cw));
        menuAdapter.add(adapter.getContext().getString(R.string.q7));
        popupWindow.setAdapter(menuAdapter);
        // Width is a fixed 120 dp converted to pixels; height -2 is WRAP_CONTENT, so the popup is
        // only as tall as its three rows.
        popupWindow.setWidth(DensityUtils.dpToPx(120.0f));
        popupWindow.setHeight(-2);
        popupWindow.setAnchorView(dataBinding.moreBtn);
        popupWindow.setBackgroundDrawable(new ColorDrawable(v_2.k(R.color.x3)));
        // 8388613 is Gravity.END, which lines the popup's end edge up with the anchor's end edge.
        popupWindow.setDropDownGravity(8388613);
        // A modal popup receives all touch and key input while it is shown.
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new BackupFileMenuItemListener(activity, item, popupWindow));
        popupWindow.show();
    }
}
