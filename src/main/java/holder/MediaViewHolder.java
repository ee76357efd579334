/*
 * Base class for grid cells. It finds the first ImageView in the cell layout once, and on bind it
 * loads the item's thumbnail or path through config.imageLoader. The callback, media and position
 * fields are public and set per bind.
 */
package holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaItem;
import app.picker.adapter.MediaGridAdapter;
import config.PictureSelectorConfig;

/** A cell of the media grid: shows the item's thumbnail through the session's image loader. */
public abstract class MediaViewHolder extends RecyclerView.ViewHolder {
    /** The view type of plain media cells in the grid. */
    public static int itemType = 2;

    public final PictureSelectorConfig config;
    public final ImageView imageView;
    public MediaGridAdapter.MediaGridCallback callback;
    public MediaItem media;
    public int position = RecyclerView.NO_POSITION;

    protected MediaViewHolder(View itemView, PictureSelectorConfig config) {
        super(itemView);
        this.config = config;
        this.imageView = findImageView(itemView);
    }

    /** Shows the media item at (media) index position. */
    public void bind(MediaItem media, int position) {
        // Item and position are stored before any check, so they stay current even when nothing is
        // loaded.
        this.media = media;
        this.position = position;
        // Any missing piece skips loading. A null config is how the camera cell avoids images.
        if (imageView == null || config == null || config.imageLoader == null || media == null) {
            return;
        }
        // An empty or null thumbnailPath falls back to path. For example, thumbnailPath "" with
        // path "/a/b.jpg" loads "/a/b.jpg".
        String source = media.thumbnailPath != null && !media.thumbnailPath.isEmpty() ? media.thumbnailPath : media.path;
        config.imageLoader.loadImage(itemView.getContext(), source, imageView);
    }

    /** The first ImageView in the cell, searched depth first; null when there is none. */
    static ImageView findImageView(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findImageView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
