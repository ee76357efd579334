/*
 * Gathers eighteen views of a backup settings layout into final fields, covering an account area
 * (name, email, cover image, logout icon), an automatic-backup row with a SwitchCompat, a reminder
 * row and several plain text rows. Each reference is assigned once in the constructor and never
 * reassigned, so showing or hiding a group, toggling the switch or setting texts all goes through
 * these fields. No binding variables are declared in this class, so its content is pushed in
 * through the fields rather than bound from data.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.belritro.zandroid.commonwidget.RoundImageView;

public abstract class BackupSettingsBinding
  extends ViewDataBinding
{
  public final TextView backupAccountEmail;
  public final TextView backupAccountName;
  public final RelativeLayout backupAutoLayout;
  public final TextView backupAutoMessage;
  public final SwitchCompat backupAutoSwitchBtn;
  public final TextView backupAutoTitle;
  /**
   * Typed only as View, so just View-level calls such as visibility changes are available without
   * a cast.
   */
  public final View backupAutoTopLine;
  public final LinearLayout backupLayout;
  public final TextView backupReminderIntervalsDays;
  public final LinearLayout backupReminderLayout;
  public final TextView backupReminderTitle;
  public final TextView backupTime;
  public final TextView backupTitle;
  /**
   * Typed TextView, so it takes text directly but offers no child views to reach into.
   */
  public final TextView diaryBackupToPhoneLayout;
  public final RoundImageView loginCover;
  public final RelativeLayout loginInfoLayout;
  public final ImageView logoutBtn;
  /**
   * Also a TextView, so the same limits apply as for diaryBackupToPhoneLayout.
   */
  public final TextView restoreLayout;
  
  /**
   * Eighteen positional arguments, ten of them TextView, must follow the field order exactly; a
   * swapped pair such as backupTime and backupTitle compiles and fills the wrong field.
   */
  public BackupSettingsBinding(Object bindingComponent, View root, TextView backupAccountEmail, TextView backupAccountName, RelativeLayout backupAutoLayout, TextView backupAutoMessage, SwitchCompat backupAutoSwitchBtn, TextView backupAutoTitle, View backupAutoTopLine, LinearLayout backupLayout, TextView backupReminderIntervalsDays, LinearLayout backupReminderLayout, TextView backupReminderTitle, TextView backupTime, TextView backupTitle, TextView diaryBackupToPhoneLayout, RoundImageView loginCover, RelativeLayout loginInfoLayout, ImageView logoutBtn, TextView restoreLayout)
  {
    super(0, root, bindingComponent);
    this.backupAccountEmail = backupAccountEmail;
    this.backupAccountName = backupAccountName;
    this.backupAutoLayout = backupAutoLayout;
    this.backupAutoMessage = backupAutoMessage;
    this.backupAutoSwitchBtn = backupAutoSwitchBtn;
    this.backupAutoTitle = backupAutoTitle;
    this.backupAutoTopLine = backupAutoTopLine;
    this.backupLayout = backupLayout;
    this.backupReminderIntervalsDays = backupReminderIntervalsDays;
    this.backupReminderLayout = backupReminderLayout;
    this.backupReminderTitle = backupReminderTitle;
    this.backupTime = backupTime;
    this.backupTitle = backupTitle;
    this.diaryBackupToPhoneLayout = diaryBackupToPhoneLayout;
    this.loginCover = loginCover;
    this.loginInfoLayout = loginInfoLayout;
    this.logoutBtn = logoutBtn;
    this.restoreLayout = restoreLayout;
  }
}
