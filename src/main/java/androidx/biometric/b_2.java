/*
 * Commits a crop for kind 8 and throws for any other kind. It maps the crop frame from view
 * coordinates to bitmap pixels using where the bitmap is drawn, and cuts that area out on the
 * executor's thread. On the main thread a new bitmap replaces the edit bitmap, and then the crop
 * tool resets and the progress dialog closes. When there is no usable area, the editor's bitmap is
 * kept.
 */
package androidx.biometric;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import com.belritro.zandroid.image.edit.handfragment.CropFragment;

import app.ui.util.ImageCache;
import executor.TaskExecutor;

/**
 * A task for the executor, chosen by kind. Kind 8 commits a crop of a CropFragment: the part of
 * the edited bitmap under the crop frame is cut out on the calling (background) thread; on the
 * main thread it becomes the editor's bitmap, the crop tool resets and the progress dialog
 * closes.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 8) {
            throw new IllegalArgumentException("Unknown task kind " + kind);
        }
        CropFragment fragment = (CropFragment) target;
        Bitmap source = fragment.editorFragment.bitmap;
        // Both rectangles are in view coordinates: where the bitmap is drawn, and the crop frame.
        RectF shown = fragment.editorFragment.imageView.getBitmapRect();
        RectF frame = fragment.cropImageView.getCropRect();
        Bitmap cropped = crop(source, shown, frame);
        TaskExecutor.getMainHandler().post(() -> {
            // A null result means the frame missed the bitmap, and the source itself comes back
            // from degenerate input; in both cases the bitmap is left as it was.
            if (cropped != null && cropped != source) {
                fragment.editorFragment.setEditBitmap(cropped);
            }
            fragment.resetEditor();
            ImageCache.dismissProgressDialog();
        });
    }

    /** The part of source under frame, given that source is drawn at shown; null if none. */
    static Bitmap crop(Bitmap source, RectF shown, RectF frame) {
        // Missing input or a zero-sized drawn rectangle returns the source unchanged, which avoids
        // dividing by zero below.
        if (source == null || shown == null || frame == null || shown.width() <= 0 || shown.height() <= 0) {
            return source;
        }
        // Converts view distance to bitmap pixels. A 1000x500 bitmap drawn 500x250 gives a scale
        // of 2 on both axes.
        float scaleX = source.getWidth() / shown.width();
        float scaleY = source.getHeight() / shown.height();
        // With the bitmap drawn at left 0 and top 50 at scale 2, a frame of (100,100,300,200) maps
        // to (200,100,600,300), which is a 400x200 crop.
        Rect area = new Rect(
                Math.round((frame.left - shown.left) * scaleX),
                Math.round((frame.top - shown.top) * scaleY),
                Math.round((frame.right - shown.left) * scaleX),
                Math.round((frame.bottom - shown.top) * scaleY));
        // intersect clips the area to the bitmap's bounds and returns false when they do not
        // overlap.
        if (!area.intersect(0, 0, source.getWidth(), source.getHeight()) || area.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(source, area.left, area.top, area.width(), area.height());
    }
}
