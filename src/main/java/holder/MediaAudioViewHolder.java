/*
 * An audio grid cell that adds nothing to MediaViewHolder. The config's image loader draws its
 * thumbnail.
 */
package holder;

import android.view.View;

import config.PictureSelectorConfig;

/** A grid cell for an audio item. */
public final class MediaAudioViewHolder extends MediaViewHolder {
    public MediaAudioViewHolder(View itemView, PictureSelectorConfig config) {
        super(itemView, config);
    }
}
