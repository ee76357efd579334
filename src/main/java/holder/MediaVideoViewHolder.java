/*
 * A video grid cell that adds nothing to MediaViewHolder. The config's image loader draws its
 * thumbnail.
 */
package holder;

import android.view.View;

import config.PictureSelectorConfig;

/** A grid cell for a video item. */
public final class MediaVideoViewHolder extends MediaViewHolder {
    public MediaVideoViewHolder(View itemView, PictureSelectorConfig config) {
        super(itemView, config);
    }
}
