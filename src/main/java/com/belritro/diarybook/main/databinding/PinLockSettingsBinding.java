/*
 * Holds six views of one layout in public final fields: two LinearLayouts, two SwitchCompat
 * toggles, an ImageView and a TextView, all set once by the constructor.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class PinLockSettingsBinding extends ViewDataBinding {

    public final LinearLayout fingerprintLockLayout;

    public final SwitchCompat fingerprintLockSwitch;

    public final SwitchCompat numLockSwitch;

    public final ImageView pinOpenStateImage;

    public final TextView pinOpenStateText;

    public final LinearLayout setSafeQuestionLayout;

    /**
     * fingerprintLockSwitch and numLockSwitch share a type, as do fingerprintLockLayout and
     * setSafeQuestionLayout, so argument order is the only thing keeping each pair apart; a swap
     * compiles but binds each name to the other view.
     */
    public PinLockSettingsBinding(Object obj, View view, LinearLayout fingerprintLockLayout, SwitchCompat fingerprintLockSwitch, SwitchCompat numLockSwitch, ImageView pinOpenStateImage, TextView pinOpenStateText, LinearLayout setSafeQuestionLayout) {
        super(0, view, obj);
        this.fingerprintLockLayout = fingerprintLockLayout;
        this.fingerprintLockSwitch = fingerprintLockSwitch;
        this.numLockSwitch = numLockSwitch;
        this.pinOpenStateImage = pinOpenStateImage;
        this.pinOpenStateText = pinOpenStateText;
        this.setSafeQuestionLayout = setSafeQuestionLayout;
    }
}
