/*
 * Shows one MediaGroupViewHolder per MediaItem in items, choosing a layout by type: 2 for audio, 3
 * for video, 1 for other media. Each bound holder is recorded by position, so callers can fetch it
 * with getHolder or pause all recorded holders with pauseAll. Attach and detach events are
 * forwarded to the holder's onAttached and onDetached, and each bind passes on the shared
 * callback.
 */
package app.picker.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belritro.diary.journal.R;

import java.util.LinkedHashMap;
import java.util.List;

import config.PictureSelectorConfig;
import app.media.MediaItem;
import holder.MediaGroupViewHolder;
import util.AppSettings;

public final class MediaListAdapter extends RecyclerView.Adapter {
    public MediaGroupViewHolder.MediaGroupCallback callback;
    /**
     * Insertion-ordered map from adapter position to the holder last bound there; entries are
     * replaced on rebind and are not removed by this class.
     */
    public final LinkedHashMap<Integer, MediaGroupViewHolder> holders = new LinkedHashMap<>();
    public List<MediaItem> items;

    public MediaListAdapter(PictureSelectorConfig config) {
    }

    /**
     * Pauses every holder recorded in holders, including ones no longer on screen, in the order
     * their positions were first bound.
     */
    public final void pauseAll() {
        LinkedHashMap<Integer, MediaGroupViewHolder> linkedHashMap = holders;
        for (Integer num : linkedHashMap.keySet()) {
            MediaGroupViewHolder mediaGroupViewHolder = linkedHashMap.get(num);
            if (mediaGroupViewHolder != null) {
                mediaGroupViewHolder.pause();
            }
        }
    }

    public final MediaGroupViewHolder getHolder(int i) {
        // Returns null for a position that has not been bound yet.
        return holders.get(Integer.valueOf(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // A null items list counts as empty, so the adapter can be attached before data arrives.
        List<MediaItem> list = items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // The numbering differs from MediaGridAdapter: here audio is 2, video 3 and anything else
        // 1, and audio is checked first.
        if (AppSettings.isAudio(items.get(i).description)) {
            return 2;
        }
        return AppSettings.isVideo(items.get(i).description) ? 3 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MediaGroupViewHolder mediaGroupViewHolder = (MediaGroupViewHolder) viewHolder;
        mediaGroupViewHolder.callback = this.callback;
        MediaItem mediaItem = i > items.size() ? null : items.get(i);
        holders.put(Integer.valueOf(i), mediaGroupViewHolder);
        mediaGroupViewHolder.bind(mediaItem, i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 2) {
            viewGroup.getContext();
            return MediaGroupViewHolder.create(viewGroup, i, R.layout.gx);
        } else {
            if (i == 3) {
                viewGroup.getContext();
                return MediaGroupViewHolder.create(viewGroup, i, R.layout.gu);
            }
            viewGroup.getContext();
            return MediaGroupViewHolder.create(viewGroup, i, R.layout.gw);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        MediaGroupViewHolder mediaGroupViewHolder = (MediaGroupViewHolder) viewHolder;
        super.onViewAttachedToWindow(mediaGroupViewHolder);
        mediaGroupViewHolder.onAttached();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        MediaGroupViewHolder mediaGroupViewHolder = (MediaGroupViewHolder) viewHolder;
        super.onViewDetachedFromWindow(mediaGroupViewHolder);
        mediaGroupViewHolder.onDetached();
    }
}
