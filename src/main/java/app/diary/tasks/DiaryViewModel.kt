/*
 * Turns picked media and file paths into diary media records for the diary screens.
 * createMediaFromFile builds one record from a path on disk, reading its size and, through a
 * short-lived MediaPlayer, its duration. convertLocalMedias maps a picker result list to records
 * in list order, choosing fallback paths and filling a missing file name on each input item. Two
 * LiveData fields hold a path and a diary with its media for observers.
 */
package app.diary.tasks

import android.app.Application
import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import util.AppSettings
import app.media.MediaItem
import app.observer.StateViewModel
import app.tag.DiaryWithMedia
import app.tag.DiaryMedia as TDiaryMedia
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import com.belritro.zandroid.projectcore.util.blankj.LogUtils as ErrorLogger
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Objects

open class DiaryViewModel(application: Application) : StateViewModel(application) {

    val pathLiveData = MutableLiveData<String>()
    val diaryLiveData = MutableLiveData<DiaryWithMedia>()

    /**
     * 为给定的媒体文件路径生成一个 TDiaryMedia 对象。
     *
     * @param path 媒体文件的路径
     * @return 如果路径非空且文件存在，则返回 TDiaryMedia 对象；否则返回 null
     */
    fun createMediaFromFile(diaryId: Int, description: String, path: String): TDiaryMedia? {
        // 检查文件是否存在并创建 File 对象
        val file = File(path)
        // An empty path or a missing file yields null, so callers must handle null before using
        // the record.
        if (path.isEmpty() || !file.exists()) return null

        // 提取文件名
        val name = file.name

        // 获取文件大小
        val size = file.length()

        // 检测文件时长（如果是音频或视频）
        val duration = if (path.isNotEmpty()) {
            // The player is only used to read the duration; it is stopped once prepared, and reset
            // and released below whether or not parsing worked.
            val mediaPlayer = MediaPlayer()
            // Only IOException is caught here; a file the player cannot read gets duration 0 and
            // is reported and logged.
            val playerDuration = try {
                mediaPlayer.setDataSource(path)
                mediaPlayer.prepare()
                mediaPlayer.duration.toLong().also { mediaPlayer.stop() }
            } catch (e: IOException) {
                ExceptionReport.reportException(e)
                ErrorLogger.log(e.message)
                0L // 如果无法解析，设置为默认时长 0
            }
            mediaPlayer.reset()
            mediaPlayer.release()
            playerDuration
        } else 0L

        // 创建 TDiaryMedia 对象并返回
        return TDiaryMedia.createFromFile(
            diaryId, name, path, path, description, size, duration
        )
    }

    /**
     * Maps each picker item to an image or video record; an item of any other type adds nothing.
     * position counts every input item, so a skipped item leaves a gap: image, other, video gives
     * positions 0 and 2. The first argument is passed on as the diary id of every record.
     */
    fun convertLocalMedias(diaryId: Int, localMedias: List<MediaItem>): ArrayList<TDiaryMedia> {
        val medias = ArrayList<TDiaryMedia>()
        var position = 0
        for (localMedia in localMedias) {
            Objects.toString(localMedia)
            // name prefers the compressed path, then the sandbox path, and falls back to an empty
            // string.
            val name = localMedia.compressPath.let {
                if (!it.isNullOrEmpty()){
                    it
                } else {
                    localMedia.sandboxPath.let { path ->
                        if (!path.isNullOrEmpty()) {
                            path
                        } else {
                            ""
                        }
                    }
                }
            }
            // path prefers originalPath, then path, then realPath, and is empty when all three are
            // null or empty.
            val path = localMedia.originalPath.let {
                if (!it.isNullOrEmpty()){
                    it
                } else {
                    localMedia.path.let { path ->
                        if (!path.isNullOrEmpty()) {
                            path
                        } else {
                            localMedia.realPath.let { realPath ->
                                if (!realPath.isNullOrEmpty()) {
                                    realPath
                                } else {
                                    ""
                                }
                            }
                        }
                    }
                }
            }
            // 未设置文件名时，从路径中截取
            if(localMedia.fileName.isNullOrEmpty()){
                var fileName = ""
                // Takes the text between the last "/" and the first "." after it in name, e.g.
                // "a/photo.jpg" gives "photo". If either is missing, no substring is taken and the
                // name stays "".
                val startIndex = name.lastIndexOf("/")
                val endIndex = name.indexOf(".", startIndex + 1)
                if (startIndex != -1 && endIndex != -1) {
                    fileName = name.substring(startIndex + 1, endIndex)
                }
                // The derived name is written back into the picker item, so the caller's list is
                // changed and a later call finds the name already set.
                localMedia.fileName = fileName
            }
            // isImage is checked before isVideo, so a mime type accepted by both would become an
            // image record.
            if (AppSettings.isImage(localMedia.mimeType)) {
                medias.add(
                    TDiaryMedia.createImage(
                        diaryId,
                        position,
                        localMedia.fileName,
                        name,
                        path,
                        localMedia.cropLeft,
                        localMedia.cropTop,
                        localMedia.duration,
                        localMedia.size
                    )
                )
            } else if (AppSettings.isVideo(localMedia.mimeType)) {
                medias.add(
                    TDiaryMedia.createVideo(
                        diaryId,
                        position,
                        localMedia.cropLeft,
                        localMedia.cropTop,
                        localMedia.duration,
                        localMedia.fileName,
                        name,
                        path
                    )
                )
            }
            position += 1
        }
        return medias
    }
}
