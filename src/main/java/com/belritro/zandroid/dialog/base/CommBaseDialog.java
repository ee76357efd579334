/*
 * Provides a dialog with confirm and cancel buttons, inflated from layout bt through
 * DialogButtonsBinding, into which subclasses insert content through getContentView. In
 * onViewCreated the window becomes transparent and fills the screen, and then the content is added
 * and button text, listeners, visibility, and alpha are applied from the public fields. Those
 * fields therefore must be set before the view is created.
 */
package com.belritro.zandroid.dialog.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.belritro.diary.journal.R;

import app.dialog.binding.DialogButtonsBinding;

public abstract class CommBaseDialog extends BaseDialog {
    public String confirmText;
    public int confirmTextRes;
    public String cancelText;
    public int cancelTextRes;
    public boolean cancelVisible=true;
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;
    public float cancelAlpha = 1;

    public DialogButtonsBinding binding;
    public CommBaseDialog() {
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bt,null,false,null);
        return binding.getRoot();
    }
    public abstract View getContentView();
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // The dialog and its window exist only when the fragment is shown as a dialog; otherwise,
        // window setup is skipped.
        if (dialog != null&&dialog.getWindow()!=null){
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            }

        View contentView = getContentView();
        if (contentView!=null){
            // Content is full width with wrapped height and is vertically centred in
            // contentLayout.
            FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity= Gravity.CENTER_VERTICAL;
            binding.contentLayout.addView(contentView,params);
        }
        // The resource text is applied first and a non-empty string overrides it; with
        // confirmTextRes set and confirmText "OK", the button shows "OK". Cancel follows the same
        // order below.
        if (confirmTextRes!=0){
            binding.confirmBtn.setText(getString(confirmTextRes));
        }
        if (!TextUtils.isEmpty(confirmText)){
            binding.confirmBtn.setText(confirmText);
        }
        binding.confirmBtn.setOnClickListener(confirmListener);
        if (cancelTextRes!=0){
            binding.cancelBtn.setText(getString(cancelTextRes));
        }
        if (!TextUtils.isEmpty(cancelText)){
            binding.cancelBtn.setText(cancelText);
        }
        binding.cancelBtn.setOnClickListener(cancelListener);
        binding.cancelBtn.setVisibility(cancelVisible?View.VISIBLE:View.GONE);
        // Alpha is applied only below 1, so the default of 1 leaves the layout's own alpha
        // untouched.
        if (cancelAlpha < 1) {
            binding.cancelBtn.setAlpha(cancelAlpha);
        }
    }
}
