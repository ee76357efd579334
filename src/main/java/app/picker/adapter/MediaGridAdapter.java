/*
 * Feeds the picker's media grid, optionally with a camera cell placed before the items in medias.
 * The view types are shared by getItemViewType, onCreateViewHolder and onBindViewHolder: 1 is the
 * camera cell, 3 audio, 4 video and 2 other media. Each type maps to its own layout and
 * MediaViewHolder subclass. When hasHeader is set, every adapter position after the first is
 * shifted down by one before indexing medias.
 */
package app.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belritro.diary.journal.R;

import java.util.ArrayList;

import config.PictureSelectorConfig;
import app.media.MediaItem;
import holder.CameraViewHolder;
import holder.MediaAudioViewHolder;
import holder.MediaItemViewHolder;
import holder.MediaVideoViewHolder;
import holder.MediaViewHolder;
import util.AppSettings;

public final class MediaGridAdapter extends RecyclerView.Adapter {
    public MediaGridCallback callback;
    public final PictureSelectorConfig config;
    public boolean hasHeader;
    public ArrayList<MediaItem> medias = new ArrayList<>();

    public interface MediaGridCallback {
    }

    public MediaGridAdapter(Context context, PictureSelectorConfig pictureSelectorConfig) {
        this.config = pictureSelectorConfig;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // With the header, 5 media give 6 rows: position 0 is the camera cell and position 3 shows
        // medias.get(2).
        return hasHeader ? medias.size() + 1 : medias.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        boolean header = hasHeader;
        if (header && i == 0) {
            return 1;
        }
        if (header) {
            i--;
        }
        String description = medias.get(i).description;
        // Audio is tested before video, so a description that matches both becomes type 3.
        return AppSettings.isAudio(description) ? 3 : AppSettings.isVideo(description) ? 4 : 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) viewHolder;
        if (getItemViewType(i) == 1) {
            // The camera cell binds no media; it only gets a CameraEntryClickListener, which reads
            // callback at tap time rather than at bind time.
            mediaViewHolder.itemView.setOnClickListener(new CameraEntryClickListener(this));
            return;
        }
        if (hasHeader) {
            i--;
        }
        // The holder receives the shifted index, not the adapter position, and the callback is
        // assigned after bind.
        mediaViewHolder.bind(medias.get(i), i);
        mediaViewHolder.callback = callback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        int layoutId;
        if (i == 1) {
            layoutId = R.layout.gr;
        } else if (i == 3) {
            layoutId = R.layout.gt;
        } else {
            layoutId = i == 4 ? R.layout.gq : R.layout.gs;
        }
        int itemType = MediaViewHolder.itemType;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        MediaViewHolder viewHolder;
        if (i == 1) {
            viewHolder = new CameraViewHolder(itemView);
        } else if (i == 3) {
            viewHolder = new MediaAudioViewHolder(itemView, config);
        } else if (i == 4) {
            viewHolder = new MediaVideoViewHolder(itemView, config);
        } else {
            viewHolder = new MediaItemViewHolder(itemView, config);
        }
        return viewHolder;
    }
}
