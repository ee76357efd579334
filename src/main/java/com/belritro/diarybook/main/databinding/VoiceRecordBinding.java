/*
 * Binds a voice recording panel: a SoundWaveView, a record ImageView, close and ok ImageViews, the
 * recordDuringTime and startTipText TextViews and a bottom LinearLayout. Only references are kept
 * here, so recording, the time text and the wave display are all driven from other code through
 * these fields.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belritro.diarybook.main.widget.voice.SoundWaveView;

public abstract class VoiceRecordBinding
  extends ViewDataBinding
{
  public final LinearLayout bottomLayout;
  public final ImageView closeBtn;
  public final ImageView okBtn;
  public final ImageView recordBtn;
  public final TextView recordDuringTime;
  public final TextView startTipText;
  public final SoundWaveView voiceWaveView;
  
  /**
   * Three ImageView parameters in a row, closeBtn, okBtn and recordBtn; a reordered call compiles
   * but attaches handlers to the wrong icon.
   */
  public VoiceRecordBinding(Object bindingComponent, View root, LinearLayout bottomLayout, ImageView closeBtn, ImageView okBtn, ImageView recordBtn, TextView recordDuringTime, TextView startTipText, SoundWaveView voiceWaveView)
  {
    super(0, root, bindingComponent);
    this.bottomLayout = bottomLayout;
    this.closeBtn = closeBtn;
    this.okBtn = okBtn;
    this.recordBtn = recordBtn;
    this.recordDuringTime = recordDuringTime;
    this.startTipText = startTipText;
    this.voiceWaveView = voiceWaveView;
  }
}
