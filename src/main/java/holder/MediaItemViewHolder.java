/*
 * A picture grid cell that adds nothing to MediaViewHolder. The config's image loader draws it.
 */
package holder;

import android.view.View;

import config.PictureSelectorConfig;

/** A grid cell for a picture. */
public final class MediaItemViewHolder extends MediaViewHolder {
    public MediaItemViewHolder(View itemView, PictureSelectorConfig config) {
        super(itemView, config);
    }
}
