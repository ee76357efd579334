/*
 * One instance is made per thumbnail and run as a Runnable. It filters its own copy of the preview
 * and hands the result back through the thumbnail view's post.
 */
package events;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belritro.zandroid.image.edit.handfragment.FilterFragment;

/**
 * Renders one filter's thumbnail off the UI thread: the preview bitmap is filtered with the
 * fragment's filter of that index (on a copy, so the preview is not changed) and the result is
 * shown in the thumbnail image on the UI thread. A failed render leaves the plain preview shown.
 */
public final class ThumbnailFilterEvent implements Runnable {
    public final FilterFragment fragment;
    public final Bitmap preview;
    public final int index;
    public final ImageView thumbnailImage;

    public ThumbnailFilterEvent(FilterFragment fragment, Bitmap preview, int index, ImageView thumbnailImage) {
        this.fragment = fragment;
        this.preview = preview;
        this.index = index;
        this.thumbnailImage = thumbnailImage;
    }

    @Override
    public void run() {
        // Index 0 is never filtered here. A recycled preview cannot be copied, and a fragment with
        // no context is no longer attached, so both cases end early.
        if (index == 0 || preview == null || preview.isRecycled() || fragment.getContext() == null) {
            return;
        }
        Bitmap filtered;
        try {
            filtered = fragment.applyFilter(preview.copy(Bitmap.Config.ARGB_8888, true), -1, index);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        if (filtered != null) {
            // The view's post moves setImageBitmap onto the UI thread, since views may only be
            // changed there.
            thumbnailImage.post(() -> thumbnailImage.setImageBitmap(filtered));
        }
    }
}
