/*
 * Opens the file with MediaMetadataRetriever, reads numeric metadata keys, and always releases the
 * retriever before returning. read and readVideo share retrieve and differ only in whether width,
 * height and rotation are read. Any failure is reported through ExceptionReport and becomes an
 * all-zero MediaInfo instead of a thrown exception.
 */
package media

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport

/**
 * Reads the length and picture size of an audio or video file. Values the file does not give, or
 * a file that cannot be read, come back as 0.
 */
object MediaInfoReader {
    /** Width and height in pixels (0 for audio) and duration in milliseconds. */
    data class MediaInfo(val width: Int, val height: Int, val duration: Long)

    /** The duration of an audio file; width and height are 0. */
    @JvmStatic
    fun read(context: Context, path: String): MediaInfo = retrieve(context, path, false)

    /** The duration and picture size of a video file, with the size turned as it is shown. */
    @JvmStatic
    fun readVideo(context: Context, path: String): MediaInfo = retrieve(context, path, true)

    private fun retrieve(context: Context, path: String, video: Boolean): MediaInfo {
        val retriever = MediaMetadataRetriever()
        return try {
            if (path.startsWith("content://")) {
                retriever.setDataSource(context, Uri.parse(path))
            } else {
                retriever.setDataSource(path)
            }
            val duration = retriever.number(MediaMetadataRetriever.METADATA_KEY_DURATION)
            if (!video) {
                MediaInfo(0, 0, duration)
            } else {
                val width = retriever.number(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
                val height = retriever.number(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
                val rotation = retriever.number(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION).toInt()
                // Quarter turns swap the sides. A 1920 by 1080 stream stored with rotation 90
                // comes back as width 1080, height 1920; rotation 0 or 180 keeps them as stored.
                if (rotation == 90 || rotation == 270) {
                    MediaInfo(height, width, duration)
                } else {
                    MediaInfo(width, height, duration)
                }
            }
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            MediaInfo(0, 0, 0L)
        } finally {
            // A release failure is reported but not rethrown, so it cannot replace the MediaInfo
            // already produced by the try or catch block.
            try {
                retriever.release()
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
            }
        }
    }

    /**
     * A missing key gives null, and text that is not a whole number fails toLongOrNull; both read
     * as 0.
     */
    private fun MediaMetadataRetriever.number(key: Int): Long =
        extractMetadata(key)?.toLongOrNull() ?: 0L
}
