/*
 * Month-header items span both columns of the two-column media grid, and each media item takes
 * one, so media cells pair up between headers.
 */
package com.belritro.diarybook.main.ui.gallery

import androidx.recyclerview.widget.GridLayoutManager
import diary.model.MediaItemModel

class GridSpanSizeLookup(val activity: MediaListActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) =
        if ((activity.mMediaListAdapter.getItem(position) as MediaItemModel).hasMonth()) 2 else 1
}
