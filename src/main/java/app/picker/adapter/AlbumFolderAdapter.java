/*
 * Lists album folders in a RecyclerView, one row per MediaFolder in folders. Each row shows a
 * cover, a label built from the folder name and item count, and a count view that shows only when
 * the folder's visible flag is set. The row whose folderId matches the config's currentFolder is
 * marked selected. Each bind attaches an AlbumItemClickListener holding that row's folder, which
 * sends taps to the SelectionListener in callback.
 */
package app.picker.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belritro.diary.journal.R;

import java.util.ArrayList;

import config.PictureSelectorConfig;
import imageloader.ImageLoader;
import app.media.MediaFolder;
import listener.SelectionListener;
import um.Provider;
import util.AppSettings;

public final class AlbumFolderAdapter extends RecyclerView.Adapter {
    public SelectionListener callback;
    public final PictureSelectorConfig config;
    /**
     * Raw list whose elements are cast to MediaFolder in onBindViewHolder, so only MediaFolder
     * objects may be stored in it.
     */
    public ArrayList folders;

    public AlbumFolderAdapter(PictureSelectorConfig pictureSelectorConfig) {
        this.config = pictureSelectorConfig;
    }

    public final class AlbumFolderViewHolder extends RecyclerView.ViewHolder {
        public final TextView countText;
        public final TextView nameText;
        public final ImageView thumbnail;

        public AlbumFolderViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.nb);
            this.nameText = (TextView) view.findViewById(R.id.a7x);
            this.countText = (TextView) view.findViewById(R.id.a85);
            Provider provider = config.dataProvider.provider;
        }
    }

    /**
     * Returns a new empty list instead of null when folders is unset; that list is not stored, so
     * adding to it leaves the adapter unchanged.
     */
    public final ArrayList getFolders() {
        ArrayList arrayList = folders;
        return arrayList == null ? new ArrayList() : arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Reads folders without the null check that getFolders applies, so folders must be
        // assigned before the RecyclerView asks for a count.
        return folders.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AlbumFolderViewHolder albumFolderViewHolder = (AlbumFolderViewHolder) viewHolder;
        MediaFolder mediaFolder = (MediaFolder) folders.get(i);
        String displayName = mediaFolder.getDisplayName();
        int count = mediaFolder.itemCount;
        // INVISIBLE still keeps the count's layout space.
        albumFolderViewHolder.countText.setVisibility(mediaFolder.visible ? View.VISIBLE : View.INVISIBLE);
        PictureSelectorConfig pictureSelectorConfig = config;
        MediaFolder currentFolder = pictureSelectorConfig.currentFolder;
        // Folders are matched by id rather than identity, so a rebuilt MediaFolder with the same
        // folderId still shows as selected; with no current folder, no row is selected.
        albumFolderViewHolder.itemView.setSelected(currentFolder != null && mediaFolder.folderId == currentFolder.folderId);
        // Video covers get a fixed drawable; image covers are loaded only when the config supplies
        // an imageLoader.
        if (AppSettings.isVideo(mediaFolder.coverPath)) {
            albumFolderViewHolder.thumbnail.setImageResource(R.drawable.r6);
        } else {
            ImageLoader imageLoader = pictureSelectorConfig.imageLoader;
            if (imageLoader != null) {
                imageLoader.loadImage(albumFolderViewHolder.itemView.getContext(), mediaFolder.coverPath, albumFolderViewHolder.thumbnail);
            }
        }
        String string = albumFolderViewHolder.itemView.getContext().getString(R.string.lz, displayName, Integer.valueOf(count));
        albumFolderViewHolder.nameText.setText(string);
        albumFolderViewHolder.itemView.setOnClickListener(new AlbumItemClickListener(this, i, mediaFolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getContext();
        return new AlbumFolderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gg, viewGroup, false));
    }
}
