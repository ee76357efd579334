/*
 * Ties a SelectionListener to one picker fragment; FolderLoadListener reaches that fragment
 * through the public field.
 */
package selector;

import com.luck.picture.lib.PictureSelectorFragment;

import listener.SelectionListener;

/** The album list's listener inside the picker: album choices switch the grid of this fragment. */
public final class PictureSelectorCallback implements SelectionListener {
    public final PictureSelectorFragment fragment;

    public PictureSelectorCallback(PictureSelectorFragment fragment) {
        this.fragment = fragment;
    }
}
