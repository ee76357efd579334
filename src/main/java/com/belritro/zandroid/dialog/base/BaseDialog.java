/*
 * Wraps DialogFragment so that every dialog is shown under a shared static tag. That tag is set to
 * the subclass's simple name whenever a view is created. On dismiss, if a dismissListener is
 * present, the dialog asks the diary activity behind that listener to perform a back press.
 */
package com.belritro.zandroid.dialog.base;

import app.diary.tasks.DiaryDismissHandler;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belritro.diarybook.main.ui.diary.DiaryActivity;

public class BaseDialog extends DialogFragment {
    /**
     * Static, so all dialogs share it: the first show uses the empty string, and later shows use
     * the class name of the most recently created view.
     */
    public static String tagName="";
    public interface DismissListener{
    }
    public DismissListener dismissListener;
    public void showDialog(FragmentManager manager) {
        super.show(manager,tagName);
    }
    /** Same as {@link #showDialog(FragmentManager)}: shown under the shared tag. */
    public void show(FragmentManager manager) {
        showDialog(manager);
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener!=null){
            // the listener is always the diary screen's handler
            DiaryDismissHandler dismissHandler= (DiaryDismissHandler)dismissListener;
            DiaryActivity activity = dismissHandler.activity;
            activity.onBackPressed();
        }
    }
   @Override
   public void onViewCreated(View view,  Bundle savedInstanceState) {
          // Set before the super call; it only affects tags of dialogs shown afterwards.
          tagName=this.getClass().getSimpleName();
          super.onViewCreated(view, savedInstanceState);
    }
}
