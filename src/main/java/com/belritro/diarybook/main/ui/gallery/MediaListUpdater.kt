/*
 * Pushes each emitted media list into the activity's adapter with setList, replacing its current
 * items.
 */
package com.belritro.diarybook.main.ui.gallery

import diary.model.MediaItemModel

class MediaListUpdater(private val activity: MediaListActivity) :  (List<MediaItemModel>) -> Unit {
    override fun invoke(newModels: List<MediaItemModel>) {
        activity.mMediaListAdapter.setList(newModels)
    }
}
