/*
 * Image loading interface with a short loadImage overload and a lazily built shared instance.
 * getInstance creates the loader by reflection from the class name in DEFAULT_LOADER and stores it
 * in ImageLoaderHolder. loadBitmap decodes a file directly, without the loader.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads images into views. The app's loader is com.belritro.zandroid.imageglide.GlideLoader, made
 * by class name the first time it is needed and kept in ImageLoaderHolder.
 */
public interface ImageLoader {
    /** Class name of the loader getInstance creates. */
    String DEFAULT_LOADER = "com.belritro.zandroid.imageglide.GlideLoader";

    /**
     * Loads url into imageView. placeholderRes 0 and a null placeholderDrawable mean no
     * placeholder; a null callback means nobody is told how the load went.
     */
    void loadImage(Context context, String url, int placeholderRes, Drawable placeholderDrawable,
            ImageLoadCallback callback, ImageView imageView);

    /** Loads url into imageView without placeholder or callback. */
    default void loadImage(Context context, String url, ImageView imageView) {
        // Passes 0 and null for the placeholder and null for the callback, which means no
        // placeholder and no report.
        loadImage(context, url, 0, null, null, imageView);
    }

    /** The shared loader; it is created on first use. */
    static ImageLoader getInstance() {
        ImageLoaderHolder holder = ImageLoaderHolder.getInstance();
        // Locking on the holder makes the null check and the creation atomic, so concurrent first
        // calls build one loader.
        synchronized (holder) {
            // A loader already set on the holder is kept and returned.
            if (holder.loader == null) {
                try {
                    // The class needs a no-argument constructor. Any reflective failure ends in
                    // IllegalStateException with the cause attached.
                    holder.loader = (ImageLoader) Class.forName(DEFAULT_LOADER).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + DEFAULT_LOADER, e);
                }
            }
            return holder.loader;
        }
    }

    /** Decodes the image file at path; null when it is missing or cannot be decoded. */
    static Bitmap loadBitmap(String path) {
        // Decodes at full size with no sampling, so large files use memory in proportion to their
        // pixel count.
        return BitmapFactory.decodeFile(path);
    }
}
