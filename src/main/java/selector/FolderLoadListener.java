/*
 * Takes each page of an album load and passes the media to the fragment reached through
 * PictureSelectorCallback, then copies hasMore onto the fragment's D.
 */
package selector;

import java.util.List;

import app.media.MediaItem;

/**
 * Receives one loaded page of an album for the picker's grid: the media are shown and loading
 * more stays on while the album has more pages.
 */
public final class FolderLoadListener {
    private final PictureSelectorCallback callback;

    public FolderLoadListener(PictureSelectorCallback callback) {
        this.callback = callback;
    }

    public void onLoaded(List<MediaItem> media, boolean hasMore) {
        callback.fragment.S(media);
        // D may be null; in that case only the media are passed on.
        if (callback.fragment.D != null) {
            callback.fragment.D.setEnabledLoadMore(hasMore);
        }
    }
}
