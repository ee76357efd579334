/*
 * Carries a media item's width, height, duration and orientation; toString lists them with a fixed
 * videoThumbnail='null' entry and finishes the text through l_2.m.
 */
package app.media;

import androidx.appcompat.widget.l_2;

public final class MediaExtraInfo {
    public long duration;
    public int height;
    public String orientation;
    public int width;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MediaExtraInfo{videoThumbnail='null', width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", orientation='");
        return l_2.m(sb, this.orientation, "'}");
    }
}
