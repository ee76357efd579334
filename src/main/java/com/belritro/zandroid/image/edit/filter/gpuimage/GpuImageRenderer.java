package com.belritro.zandroid.image.edit.filter.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import app.imagefilter.ImageFilter;

/**
 * Applies a photo filter to a picture. The editor's filters work on the pixels ({@link ImageFilter}),
 * so this renderer runs them on the CPU: set the picture, set the filter (a single one or a
 * chain), then read {@link #getFilteredBitmap()}. The source picture is never changed.
 */
public class GpuImageRenderer {

    private final Context context;
    private Bitmap image;
    private ImageFilter filter;

    public GpuImageRenderer(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The picture to filter; it is read, not changed. */
    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
    }

    /** The filter to apply; null applies none. */
    public void setFilter(ImageFilter filter) {
        this.filter = filter;
    }

    /**
     * A new ARGB_8888 bitmap of the picture with the filter applied (an unchanged copy without a
     * filter), or null when no picture was set or it is recycled.
     */
    public Bitmap getFilteredBitmap() {
        Bitmap source = image;
        if (source == null || source.isRecycled()) {
            return null;
        }
        if (filter == null) {
            return source.copy(Bitmap.Config.ARGB_8888, true);
        }
        return filter.apply(source);
    }
}
