/*
 * Adapts a function to a LiveData Observer, forwarding each emitted media item list unchanged.
 */
package com.belritro.diarybook.main.ui.gallery

import androidx.lifecycle.Observer
import diary.model.MediaItemModel

class ObserverWrapper(private val function: (List<MediaItemModel>) -> Unit) : Observer<List<MediaItemModel>> {
    override fun onChanged(models: List<MediaItemModel>) {
        function(models)
    }
}
