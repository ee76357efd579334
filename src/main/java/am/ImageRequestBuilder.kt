/*
 * A fluent builder in which context and url store a value and return the same builder. into then
 * hands both to the shared ImageLoader, and a null url is passed through unchanged.
 */
package am

import android.content.Context
import android.widget.ImageView
import imageloader.ImageLoader

/** Collects what to load and loads it with the shared image loader. */
class ImageRequestBuilder {
    private var context: Context? = null
    private var url: String? = null

    fun context(context: Context): ImageRequestBuilder = apply { this.context = context }

    fun url(url: String?): ImageRequestBuilder = apply { this.url = url }

    /** Starts loading into [imageView]; the view's own context is used when none was given. */
    fun into(imageView: ImageView) {
        ImageLoader.getInstance().loadImage(context ?: imageView.context, url, imageView)
    }
}
