package com.belritro.zandroid.dialog.common;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.dialog.base.CommBaseDialog;

import app.dialog.binding.DialogMessageBinding;

/**
 * Confirm dialog: an optional title and a message above the confirm and cancel buttons of
 * {@link CommBaseDialog}.
 * <p>
 * Callers use two spellings for the same settings: {@code titleText}/{@code title},
 * {@code messageText}/{@code message}, {@code confirmTextRes}/{@code positiveTextId}/
 * {@code positiveButtonText}, {@code confirmListener}/{@code positiveListener},
 * {@code cancelTextRes}/{@code negativeTextId}/{@code negativeButtonText},
 * {@code cancelListener}/{@code negativeListener} and {@code cancelVisible}/{@code showCancel}.
 * The alternative spellings are folded into the base fields when the view is created; a value set
 * through an alternative spelling wins over the base field.
 */
public class CommonTitleMessageDialog extends CommBaseDialog {
    /** Title shown above the message; hidden when empty. */
    public String titleText;
    /** Same as {@link #titleText}. */
    public String title;
    /** Message text; may carry spans. */
    public CharSequence messageText;
    /** Same as {@link #messageText}. */
    public CharSequence message;

    /** Same as {@code confirmTextRes}. */
    public int positiveTextId;
    /** Same as {@code confirmTextRes}. */
    public int positiveButtonText;
    /** Same as {@code confirmListener}. */
    public View.OnClickListener positiveListener;
    /** Same as {@code cancelTextRes}. */
    public int negativeTextId;
    /** Same as {@code cancelTextRes}. */
    public int negativeButtonText;
    /** Same as {@code cancelListener}. */
    public View.OnClickListener negativeListener;
    /** Same as {@code cancelVisible}; only applied when set to false. */
    public boolean showCancel = true;

    /**
     * Dim behind the dialog window, from 0 (none) to 1 (black); a negative value keeps the theme's
     * dim.
     */
    public float dimAmount = -1f;

    public DialogMessageBinding messageBinding;

    public CommonTitleMessageDialog() {
    }

    public void setCancelTextRes(int cancelTextRes) {
        this.cancelTextRes = cancelTextRes;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Shows the dialog with the shared dialog tag, like {@link #showDialog(FragmentManager)}.
     */
    public void show(FragmentManager manager) {
        showDialog(manager);
    }

    @Override
    public View getContentView() {
        messageBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bu,
                null, false, null);
        String shownTitle = !TextUtils.isEmpty(title) ? title : titleText;
        if (TextUtils.isEmpty(shownTitle)) {
            messageBinding.dialogTitleText.setVisibility(View.GONE);
        } else {
            messageBinding.dialogTitleText.setVisibility(View.VISIBLE);
            messageBinding.dialogTitleText.setText(shownTitle);
        }
        CharSequence shownMessage = !TextUtils.isEmpty(message) ? message : messageText;
        if (TextUtils.isEmpty(shownMessage)) {
            messageBinding.dialogMessage.setVisibility(View.GONE);
        } else {
            messageBinding.dialogMessage.setVisibility(View.VISIBLE);
            messageBinding.dialogMessage.setText(shownMessage);
        }
        return messageBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The alternative spellings are copied before the base class applies texts, listeners and
        // the cancel button's visibility.
        if (positiveTextId != 0) {
            confirmTextRes = positiveTextId;
        }
        if (positiveButtonText != 0) {
            confirmTextRes = positiveButtonText;
        }
        if (positiveListener != null) {
            confirmListener = positiveListener;
        }
        if (negativeTextId != 0) {
            cancelTextRes = negativeTextId;
        }
        if (negativeButtonText != 0) {
            cancelTextRes = negativeButtonText;
        }
        if (negativeListener != null) {
            cancelListener = negativeListener;
        }
        if (!showCancel) {
            cancelVisible = false;
        }
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dimAmount >= 0f && dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setDimAmount(Math.min(dimAmount, 1f));
            }
        }
    }
}
