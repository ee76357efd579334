/*
 * Pairs a list of media items with a hasMore flag; the no-arg constructor leaves mediaList null
 * and hasMore false.
 */
package app.media;

import java.util.ArrayList;

public final class MediaListResult {
    public boolean hasMore;
    public ArrayList<MediaItem> mediaList;

    public MediaListResult() {
    }

    public MediaListResult(ArrayList arrayList, boolean hasMore) {
        this.hasMore = hasMore;
        this.mediaList = arrayList;
    }
}
