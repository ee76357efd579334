/*
 * Exposes the five views of a backup-file layout as final fields fixed at construction: a
 * RecyclerView list, two title TextViews and two RoundButtons. Adapters and click handlers are
 * attached through these fields from outside, since the class declares no data variables.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belritro.zandroid.commonwidget.RoundButton;

public abstract class BackupFilesBinding
  extends ViewDataBinding
{
  public final RecyclerView backupFilesRecyclerView;
  public final TextView backupFilesTitle;
  public final RoundButton createBackupFileBtn;
  public final TextView howImportBackupTitle;
  public final RoundButton selectBackupFileBtn;
  
  /**
   * Arguments are positional and repeat types (two TextView, two RoundButton), so an order slip
   * such as swapping createBackupFileBtn and selectBackupFileBtn still compiles and wires the
   * wrong button.
   */
  public BackupFilesBinding(Object bindingComponent, View root, RecyclerView backupFilesRecyclerView, TextView backupFilesTitle, RoundButton createBackupFileBtn, TextView howImportBackupTitle, RoundButton selectBackupFileBtn)
  {
    super(0, root, bindingComponent);
    this.backupFilesRecyclerView = backupFilesRecyclerView;
    this.backupFilesTitle = backupFilesTitle;
    this.createBackupFileBtn = createBackupFileBtn;
    this.howImportBackupTitle = howImportBackupTitle;
    this.selectBackupFileBtn = selectBackupFileBtn;
  }
}
