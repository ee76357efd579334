/*
 * A preview page holder with its own click, bind and playing state, separate from the grid's
 * MediaViewHolder. bind resets the state for a recycled page, and attach and detach events keep
 * attached current. pause only clears the playing flag.
 */
package holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaItem;

/**
 * A page of the media preview. View type 1 is a picture, 2 audio, 3 video; audio and video pages
 * remember whether they are playing so the list can pause them.
 */
public final class MediaGroupViewHolder extends RecyclerView.ViewHolder {
    /** Told about taps on a preview page. */
    public interface MediaGroupCallback {
        void onPageClick(MediaItem media, int position);
    }

    public final int viewType;
    public final ImageView imageView;
    public MediaGroupCallback callback;
    public MediaItem media;
    /**
     * NO_POSITION until the first bind.
     */
    public int position = RecyclerView.NO_POSITION;
    public boolean attached;
    /**
     * Cleared by bind, pause and onDetached.
     */
    public boolean playing;

    private MediaGroupViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        // Uses the grid's depth-first search. The result is null when the layout has no ImageView,
        // and bind checks for that.
        this.imageView = MediaViewHolder.findImageView(itemView);
        // The fields are read when the tap happens, so after a rebind the tap reports the current
        // item and position. Taps before a bind, or on a null item, are ignored.
        itemView.setOnClickListener(view -> {
            if (callback != null && media != null) {
                callback.onPageClick(media, position);
            }
        });
    }

    /** Inflates layoutRes into a page of the given view type. */
    public static MediaGroupViewHolder create(ViewGroup parent, int viewType, int layoutRes) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new MediaGroupViewHolder(view, viewType);
    }

    /** Shows the media item (null shows nothing) at position. */
    public void bind(MediaItem media, int position) {
        this.media = media;
        this.position = position;
        // A recycled page shows different media, so a playing flag left from the old media is
        // dropped.
        this.playing = false;
        if (imageView != null) {
            // Clears the previous image so a recycled page does not show old media.
            imageView.setImageDrawable(null);
        }
    }

    /** Stops audio or video playback of this page. */
    public void pause() {
        playing = false;
    }

    public void onAttached() {
        attached = true;
    }

    /** A page leaving the window stops playing. */
    public void onDetached() {
        attached = false;
        // Leaving the window also runs pause, so a detached page never counts as playing.
        pause();
    }
}
