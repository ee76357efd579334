// Stand-in for PictureSelector's com.luck.picture.lib.PictureSelectorFragment (its obfuscated members are not in the Maven Central release).
package com.luck.picture.lib;

import android.widget.PopupWindow;

import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.loader.IBridgeMediaLoader;
import com.luck.picture.lib.widget.RecyclerPreloadView;
import com.luck.picture.lib.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import app.media.MediaItem;
import app.picker.adapter.MediaGridAdapter;
import config.PictureSelectorConfig;

/**
 * The media grid screen of the picker: its settings (e), the grid (D) and its adapter (P), the
 * title bar (F), the album list (Q), the loader (d), the page loaded (c) and whether the "all
 * media" album with its camera row is shown (O).
 */
public class PictureSelectorFragment extends PictureCommonFragment {
    /** The fragment's tag. */
    public static final String R = "PictureSelectorFragment";

    public PictureSelectorConfig e;
    public MediaGridAdapter P;
    public RecyclerPreloadView D;
    public TitleBar F;
    public PopupWindow Q;
    public IBridgeMediaLoader d;
    /** The page loaded last, from 1. */
    public int c = 1;
    /** Whether the album shown is the "all media" one with the camera row. */
    public boolean O;

    /** Shows the media in the grid (setAdapterData). */
    @SuppressWarnings("unchecked")
    public void S(List<?> media) {
        // Before the adapter is set there is nothing to fill, so the media are dropped instead of
        // causing a NullPointerException.
        if (P == null) {
            return;
        }
        // Copies media into a new list, so the grid keeps its own list and later changes the
        // caller makes to media do not reach it.
        ArrayList<MediaItem> items = new ArrayList<>((List<MediaItem>) media);
        // Replaces the adapter's whole data, so the items shown before are not kept and nothing is
        // appended.
        P.medias = items;
        // A full refresh redraws every cell, which matches replacing the list wholesale.
        P.notifyDataSetChanged();
    }
}
