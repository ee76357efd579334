/*
 * Binding for one backup list row, holding its three text views and its more button.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BackupItemBinding extends androidx.databinding.ViewDataBinding {
    public final TextView backupDate;
    public final TextView backupFileInfo;
    public final TextView backupFileName;
    public final ImageView moreBtn;

    /**
     * The three TextView parameters share a type, so only their order decides which field each one
     * lands in.
     */
    public BackupItemBinding(Object obj, View view, TextView backupDate, TextView backupFileInfo, TextView backupFileName, ImageView moreBtn) {
        super(0, view, obj);
        this.backupDate = backupDate;
        this.backupFileInfo = backupFileInfo;
        this.backupFileName = backupFileName;
        this.moreBtn = moreBtn;
    }
}
