/*
 * Copies a compound button's checked state into the BackupRecordModel it was made for, so the
 * model follows what the button shows; a null model throws on the first change.
 */
package app.backup2;

import android.widget.CompoundButton;

import app.backup.BackupRecordModel;
import kotlin.jvm.internal.Intrinsics;

public final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BackupRecordModel dataBinding;

    public ItemCheckedListener(BackupRecordModel item) {
        this.dataBinding = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BackupRecordModel item = this.dataBinding;
        Intrinsics.checkNotNullParameter(item, "$item");
        item.setChecked(isChecked);
    }
}
