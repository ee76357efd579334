/*
 * Binds a layout of two parallel options, each a RelativeLayout row with its own ImageView icon
 * and TextView label. The rows are the clickable containers, while the icon and label fields let
 * each option be restyled separately; all six references are fixed at construction.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BackupTypeBinding
  extends ViewDataBinding
{
  public final ImageView ivFolder;
  public final ImageView ivGoogleDriver;
  public final RelativeLayout rlGoogleDriverBackup;
  public final RelativeLayout rlNativeBackup;
  public final TextView tvGoogleDriverName;
  public final TextView tvNativeName;
  
  /**
   * The six views arrive as same-typed pairs (two ImageView, two RelativeLayout, two TextView), so
   * swapping one pair compiles but crosses the two options.
   */
  public BackupTypeBinding(Object bindingComponent, View root, ImageView ivFolder, ImageView ivGoogleDriver, RelativeLayout rlGoogleDriverBackup, RelativeLayout rlNativeBackup, TextView tvGoogleDriverName, TextView tvNativeName)
  {
    super(0, root, bindingComponent);
    this.ivFolder = ivFolder;
    this.ivGoogleDriver = ivGoogleDriver;
    this.rlGoogleDriverBackup = rlGoogleDriverBackup;
    this.rlNativeBackup = rlNativeBackup;
    this.tvGoogleDriverName = tvGoogleDriverName;
    this.tvNativeName = tvNativeName;
  }
}
