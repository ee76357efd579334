/*
 * Provides a dialog with a top title bar and a slot for subclass content, inflated from layout br
 * through DialogTitleBarBinding. In onActivityCreated the window becomes transparent, fills the
 * screen, and gets its animation style. onViewCreated places getContentView into contentLayout and
 * configures the title, buttons, and visibility from the public fields, so those fields must be
 * set before the view is created.
 */
package com.belritro.zandroid.dialog.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.belritro.diary.journal.R;

import app.ui.listeners.ClickDispatcher;
import app.dialog.binding.DialogTitleBarBinding;

public abstract class BaseBottomDialog extends BaseDialog {
    public static final int DEFAULT_TITLE=0;
    /**
     * This field and showTitle are final true, so the top bar and the title are always shown.
     */
    public final boolean showTopBar=true;
    public boolean showCancel=false;
    public final boolean showTitle=true;
    public boolean showConfirm=false;
    /**
     * 0 (DEFAULT_TITLE) leaves the title text from the layout unchanged.
     */
    public int titleRes;

    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;
    public DialogTitleBarBinding binding;
    public BaseBottomDialog() {
    }
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is null when the fragment is not shown as a dialog, in which case the window
        // setup is skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            //设置window的属性
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Both dimensions fill the screen, and the layout itself positions the visible
            // content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.a4l);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The supplied inflater and container are not used; the root is inflated unattached, and
        // the fragment attaches it.
        binding= DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.br,null,false,null);
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View contentView = getContentView();
        if (contentView!=null){
            // Height comes from getContentHeight, which defaults to wrap content; subclasses
            // override it to fix the height.
            FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,getContentHeight());
            params.gravity= Gravity.CENTER_VERTICAL;
            binding.contentLayout.addView(contentView,params);
        }
        binding.getRoot().setOnClickListener(new ClickDispatcher(this,13));
        if (titleRes!=DEFAULT_TITLE) {
            binding.titleText.setText(titleRes);
        }
        binding.confirmButton.setOnClickListener(confirmListener);
        binding.cancelButton.setOnClickListener(cancelListener);
        // Cancel and confirm stay hidden unless their flags are set to true before this runs.
        binding.cancelButton.setVisibility(showCancel?View.VISIBLE:View.GONE);
        binding.titleText.setVisibility(showTitle?View.VISIBLE:View.GONE);
        binding.confirmButton.setVisibility(showConfirm?View.VISIBLE:View.GONE);
        binding.topTitleBarLayout.setVisibility(showTopBar ?View.VISIBLE:View.GONE);
    }
    public abstract View getContentView();
    public  int getContentHeight(){
        return FrameLayout.LayoutParams.WRAP_CONTENT;
    }
}
