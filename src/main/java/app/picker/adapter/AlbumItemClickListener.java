/*
 * Switches the picker fragment to the tapped album folder, reached by casting the adapter's
 * callback to PictureSelectorCallback; with no callback the tap is ignored. It decides whether the
 * grid keeps its camera header and shows the folder name via setTitle. It then loads or reuses the
 * folder's media and stores the folder as the config's currentFolder.
 */
package app.picker.adapter;

import android.view.View;

import com.luck.picture.lib.PictureSelectorFragment;

import config.PictureSelectorConfig;
import app.media.MediaFolder;
import listener.SelectionListener;
import selector.FolderLoadListener;
import selector.PictureSelectorCallback;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumFolderAdapter adapter;
    public final MediaFolder folder;

    public AlbumItemClickListener(AlbumFolderAdapter adapter, int position, MediaFolder folder) {
        this.adapter = adapter;
        this.folder = folder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectionListener selectionListener = adapter.callback;
        if (selectionListener == null) {
            return;
        }
        PictureSelectorCallback pictureSelectorCallback = (PictureSelectorCallback) selectionListener;
        pictureSelectorCallback.getClass();
        Object tag = PictureSelectorFragment.R;
        PictureSelectorFragment fragment = pictureSelectorCallback.fragment;
        boolean showAll = fragment.e.showCamera;
        MediaFolder clickedFolder = folder;
        boolean isAllMedia;
        // The header is kept only for the folder with id -1 and only while showCamera is on. The
        // flag is stored on both the fragment and the grid adapter so item positions shift
        // consistently.
        if (showAll && clickedFolder.folderId == -1L) {
            isAllMedia = true;
        } else {
            isAllMedia = false;
        }
        fragment.O = isAllMedia;
        fragment.P.hasHeader = isAllMedia;
        fragment.F.setTitle(clickedFolder.getDisplayName());
        PictureSelectorConfig config = fragment.e;
        MediaFolder currentFolder = config.currentFolder;
        long currentFolderId = currentFolder.folderId;
        if (config.pageLoadEnabled) {
            if (clickedFolder.folderId != currentFolderId) {
                // Before switching, the current folder saves the grid's medias, the value of c and
                // D.d1, so that returning to it can reuse them.
                currentFolder.items = fragment.P.medias;
                currentFolder.sortMode = fragment.c;
                currentFolder.selected = fragment.D.d1;
                // A folder with cached items that is not flagged selected is restored directly.
                // Otherwise c is reset to 1 and d.g is called with the folder id, c, pageSize and
                // a FolderLoadListener.
                if (clickedFolder.getItems().size() > 0 && !clickedFolder.selected) {
                    fragment.S(clickedFolder.getItems());
                    fragment.c = clickedFolder.sortMode;
                    fragment.D.setEnabledLoadMore(clickedFolder.selected);
                    fragment.D.n0(0);
                } else {
                    fragment.c = 1;
                    fragment.e.getClass();
                    fragment.d.g(clickedFolder.folderId, fragment.c, fragment.e.pageSize, new FolderLoadListener(pictureSelectorCallback));
                }
            }
        } else if (clickedFolder.folderId != currentFolderId) {
            fragment.S(clickedFolder.getItems());
            fragment.D.n0(0);
        }
        fragment.e.currentFolder = clickedFolder;
        fragment.Q.dismiss();
    }
}
