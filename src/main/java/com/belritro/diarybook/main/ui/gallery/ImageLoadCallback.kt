/*
 * Failure reporting for gallery thumbnails, created per bound media item and handed to the image
 * loader.
 */
package com.belritro.diarybook.main.ui.gallery

import android.graphics.drawable.Drawable
import android.os.Bundle
import app.stats.EventTracker
import imagecore.ImageLoadListener
import diary.model.MediaItemModel

/** Reports failed image loads of media items as an analytics event. */
class ImageLoadCallback(val mediaItem: MediaItemModel) :
    ImageLoadListener {
    /**
     * Only a non-null exception is reported; the event bundle carries its message and the media
     * path, and either value may be null.
     */
    override fun onLoadFailed(exception: Exception?) {
        if (exception != null) {
            val paramsEvent = Bundle()
            paramsEvent.putString("exception", exception.message)
            paramsEvent.putString("filepath", mediaItem.diaryMedia?.path)
            EventTracker.getInstance().logEvent(paramsEvent, "diary_load_image_failed")
        }
    }

    override fun onLoadSuccess(drawable: Drawable?) {}
}
