/*
 * Shows and hides one progress dialog shared across the app through a static field. Each show
 * method first dismisses a dialog that is still showing and then stores and shows a new one, so at
 * most one dialog created here stays on screen. dismissProgressDialog closes the stored dialog and
 * clears the field. Exceptions thrown while showing or dismissing are printed and not rethrown.
 */
package app.ui.util;

import android.app.Dialog;
import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import com.belritro.diary.journal.R;

public final class ImageCache {
    /**
     * Last dialog created by a show method; null before the first show and after a successful
     * dismiss.
     */
    public static ProgressDialog progressDialog;

    public static void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        // Does nothing when no dialog is stored or it is already hidden; a hidden dialog stays in
        // the field.
        if (dialog != null && dialog.isShowing()) {
            try {
                try {
                    progressDialog.dismiss();
                    progressDialog = null;
                } catch (Exception unused) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showProgressDialog(FragmentActivity fragmentActivity) {
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Uses a translucent, untitled theme, and the custom layout is set only after show() so it
        // replaces the dialog's default content.
        ProgressDialog progressDialog2 = new ProgressDialog(fragmentActivity, android.R.style.Theme_Translucent_NoTitleBar);
        progressDialog = progressDialog2;
        try {
            progressDialog2.show();
            progressDialog.setContentView(R.layout.d5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showProgressDialogWithMessage(FragmentActivity fragmentActivity, String str) {
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Uses the default dialog style and shows the given text as its message.
        ProgressDialog progressDialog2 = new ProgressDialog(fragmentActivity);
        progressDialog = progressDialog2;
        progressDialog2.setMessage(str);
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
