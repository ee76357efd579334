/*
 * Exposes a reminder settings layout with two SwitchCompat toggles, a time row and a further
 * option area, all as final view fields set once. Switch states and the time text are read and
 * written directly through these fields, since no binding variables are declared in this class.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class DiaryReminderSettingsBinding
  extends ViewDataBinding
{
  public final SwitchCompat diaryOpenPinSwitch;
  public final SwitchCompat diaryOpenStatusSwitch;
  public final TextView diaryOpenStatusText;
  public final LinearLayout diaryPushOtherLayout;
  public final RelativeLayout diaryPushPinLayout;
  public final TextView diaryPushTime;
  public final RelativeLayout diaryPushTimeLayout;
  public final TextView writeDiaryReminderTitle;
  
  /**
   * The two SwitchCompat parameters come first, so swapping diaryOpenPinSwitch and
   * diaryOpenStatusSwitch compiles and stores each toggle in the other's field.
   */
  public DiaryReminderSettingsBinding(Object bindingComponent, View root, SwitchCompat diaryOpenPinSwitch, SwitchCompat diaryOpenStatusSwitch, TextView diaryOpenStatusText, LinearLayout diaryPushOtherLayout, RelativeLayout diaryPushPinLayout, TextView diaryPushTime, RelativeLayout diaryPushTimeLayout, TextView writeDiaryReminderTitle)
  {
    super(0, root, bindingComponent);
    this.diaryOpenPinSwitch = diaryOpenPinSwitch;
    this.diaryOpenStatusSwitch = diaryOpenStatusSwitch;
    this.diaryOpenStatusText = diaryOpenStatusText;
    this.diaryPushOtherLayout = diaryPushOtherLayout;
    this.diaryPushPinLayout = diaryPushPinLayout;
    this.diaryPushTime = diaryPushTime;
    this.diaryPushTimeLayout = diaryPushTimeLayout;
    this.writeDiaryReminderTitle = writeDiaryReminderTitle;
  }
}
