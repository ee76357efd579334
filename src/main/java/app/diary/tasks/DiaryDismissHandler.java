/*
 * Result handler that puts an image chosen on another screen into the diary being edited. For a
 * ResultData whose result code is -1, the intent is searched for a DiaryMedia extra named
 * imageMedia. A media item that is found is inserted into the content layout of the activity's
 * edit binding.
 */
package app.diary.tasks;

import android.content.Intent;

import com.belritro.diarybook.main.databinding.DiaryEditBinding;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;
import com.belritro.diarybook.main.widget.diary.DiaryEditText;
import com.belritro.zandroid.dialog.base.BaseDialog;

import intent.ResultCallback;
import app.intent.ResultData;
import app.lifecycle3.IntentExtras;
import kotlin.jvm.internal.Intrinsics;
import app.tag.DiaryMedia;

public final class DiaryDismissHandler implements DiaryEditText.DrawErrorListener, ResultCallback, BaseDialog.DismissListener {
    public final DiaryActivity activity;

    public DiaryDismissHandler(DiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImagePicked(Object t) {
        // The argument is cast without a check, so anything other than a ResultData throws
        // ClassCastException.
        ResultData result = (ResultData) t;
        DiaryActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (result.resultCode == -1) {
            Intent intent = result.data;
            DiaryMedia media = null;
            if (intent != null) {
                media = IntentExtras.getParcelableExtra(intent, "imageMedia", DiaryMedia.class);
            }

            String imagePath = media == null ? null : media.getPath();
            if (imagePath == null) {
                imagePath = "empty";
            }

            "imagePath = ".concat(imagePath);
            // Any other result code, a missing intent or a missing extra leaves the content
            // unchanged.
            if (!(media == null)) {
                DiaryMedia it = media;
                ((DiaryEditBinding) activity.getBinding()).diaryEditContentLayout.insertImage(it);
            }
        }

    }
}
