/*
 * Posted back to the main thread once an edited picture has been written. The constructor captures
 * the activity, the save outcome, the file and a kind; run uses them to decide whether to return
 * the path and finish.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.belritro.zandroid.image.edit.PhotoEditorActivity;

import java.io.File;

/**
 * Runs on the main thread after the photo editor wrote its picture (kind 1): a saved picture is
 * handed back to the caller under EXTRA_IMAGE_PATH and the editor closes; when saving failed the
 * editor stays open so the user can try again.
 */
public final class SaveResultTask implements Runnable {

    public final PhotoEditorActivity activity;
    public final boolean saved;
    public final File file;
    public final int kind;

    public SaveResultTask(PhotoEditorActivity activity, boolean saved, File file, int kind) {
        this.activity = activity;
        this.saved = saved;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 does anything. A finishing activity is skipped, so no result is set on an
        // activity that is already closing.
        if (kind != 1 || activity.isFinishing()) {
            return;
        }
        if (saved) {
            // The caller receives the file path as a String extra and must read the picture from
            // that path.
            Intent data = new Intent().putExtra(PhotoEditorActivity.EXTRA_IMAGE_PATH, file.getPath());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            Log.w("PhotoEditor", "Saving the edited picture failed: " + file.getPath());
        }
    }
}
