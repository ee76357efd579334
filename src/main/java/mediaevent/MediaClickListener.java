/*
 * A single-method callback; implementers receive the tapped DiaryMedia item itself.
 */
package mediaevent;

import app.tag.DiaryMedia;

/** Told when a media item (image, video or voice) of a diary is tapped. */
public interface MediaClickListener {
    void onMediaClick(DiaryMedia media);
}
