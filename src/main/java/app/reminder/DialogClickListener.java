/*
 * Click handler shared by two dialogs, with the branch fixed by the constructor used. In bulletin
 * mode it dismisses the dialog and, if the bulletin has a URL, opens it with a VIEW intent,
 * limited to the bulletin's package when one is given. In export mode it dismisses the dialog and
 * offers the exported file to apps that can view it as an Excel spreadsheet, through a chooser.
 * Every field is final and set once, so one listener always runs the same branch.
 */
package app.reminder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import app.evlezo.AppContext;
import com.belritro.diarybook.base.DiaryBaseActivity;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.more.export.ExportActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;

import diary.model.BulletinModel;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 when built from a bulletin, 1 when built for an export; picks the switch branch and how
     * data is cast.
     */
    public final int mode;
    /**
     * Holds a BulletinModel in mode 0 and a file path String in mode 1; the cast in onClick
     * depends on that pairing.
     */
    public final Object data;
    public final CommonTitleMessageDialog dialog;
    public final DiaryBaseActivity activity;

    public DialogClickListener(BulletinModel bulletinModel, CommonTitleMessageDialog dialog, MainActivity mContext) {
        this.mode = 0;
        this.data = bulletinModel;
        this.dialog = dialog;
        this.activity = mContext;
    }

    public DialogClickListener(CommonTitleMessageDialog dialog, String path, ExportActivity mContext) {
        this.mode = 1;
        this.dialog = dialog;
        this.data = path;
        this.activity = mContext;
    }

    @Override
    public final void onClick(View view) {
        DiaryBaseActivity mContext = this.activity;
        int mode = this.mode;
        DialogFragment dialog = this.dialog;
        Object data = this.data;
        // The constructors only set 0 or 1, and no default branch exists, so any other value would
        // do nothing.
        switch(mode) {
            case 0: {
                BulletinModel bulletinModel = (BulletinModel) data;
                var context = (MainActivity) mContext;
                // forces MainActivity class initialisation
                int marker = MainActivity.staticMarker;
                // These checks throw before the dialog is dismissed if any captured value is null.
                Intrinsics.checkNotNullParameter(bulletinModel, "$bulletinModel");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(context, "this$0");
                String url = bulletinModel.getUrl();
                // With no URL there is nothing to open, so the click only closes the dialog.
                if (url == null || url.length() == 0) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    Uri uri = Uri.parse(bulletinModel.getUrl());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    String pkg = bulletinModel.getPackageName();
                    // A package is applied only when it is non-null and non-empty; otherwise the
                    // system may resolve the URL to any matching app.
                    if (pkg != null) {
                        int length = pkg.length();
                        boolean isEmpty = length == 0;
                        if (!isEmpty) {
                            intent.setPackage(bulletinModel.getPackageName());
                        }
                    }
                    // Failing to start the activity, for example when no installed app matches, is
                    // reported and printed instead of crashing the click.
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        ExceptionReport.reportException(e);
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 1: {
                String filePath = (String) data;
                var context = (ExportActivity) mContext;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(context, "this$0");
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addFlags(268435456);
                Uri fileUri;
                if (Build.VERSION.SDK_INT >= 24) {
                    fileUri = FileProvider.getUriForFile(AppContext.context, "com.belritro.diary.journal.FileProvider", new File(filePath));
                } else {
                    // Older versions still accept a plain file URI for the same path.
                    fileUri = Uri.fromFile(new File(filePath));
                }
                intent.addFlags(1);
                intent.setDataAndType(fileUri, "application/vnd.ms-excel");
                // The chooser gets an empty title; this call sits outside any try block, so its
                // exceptions reach the caller.
                context.startActivity(Intent.createChooser(intent, ""));
            }
        }
    }
}
