/*
 * Holds five views of one layout (a RoundButton, two EditTexts, a FrameLayout and an ImageView),
 * each stored once by the constructor in a public final field.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.belritro.zandroid.commonwidget.RoundButton;

public abstract class SafeQuestionBinding extends ViewDataBinding {

    public final RoundButton confirmButton;

    public final EditText etSafeQuestion;

    public final EditText etSafeQuestionAnswer;

    public final FrameLayout flSafeQuestionLayout;

    public final ImageView safeQuestionSelectBtn;

    /**
     * etSafeQuestion and etSafeQuestionAnswer are both EditTexts and sit side by side in the
     * parameter list, so swapping them compiles yet binds each name to the other view.
     */
    public SafeQuestionBinding(Object obj, View view, RoundButton confirmButton, EditText etSafeQuestion, EditText etSafeQuestionAnswer, FrameLayout flSafeQuestionLayout, ImageView safeQuestionSelectBtn) {
        super(0, view, obj);
        this.confirmButton = confirmButton;
        this.etSafeQuestion = etSafeQuestion;
        this.etSafeQuestionAnswer = etSafeQuestionAnswer;
        this.flSafeQuestionLayout = flSafeQuestionLayout;
        this.safeQuestionSelectBtn = safeQuestionSelectBtn;
    }
}
