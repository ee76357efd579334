/*
 * Packs one diary record and the files it refers to into a single zip archive, and unpacks such an
 * archive back into files and a database save. backupDiary uses resolveFile to copy content URIs
 * to local files, fills in missing file hashes, renames clashing file names, and writes changed
 * media, stickers and entries back through DiaryDbModel. It then Base64-encodes the diary JSON
 * into a diary_db_ file and zips that file together with the collected files. restoreDiary
 * reverses this: it unzips into restore_temp, rebuilds the diary from the diary_db_ entry, and
 * matches every other extracted file to media, backgrounds and stickers by hash. Those hashes link
 * the two halves, so backup must store them before the JSON is written.
 */
package app.backup

import android.net.Uri
import android.util.Base64
import app.evlezo.AppContext
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import com.belritro.zandroid.projectcore.util.blankj.BlankUtils
import app.tag.DiaryMedia as DiaryMediaModel
import diary.model.DiaryBgModel
import util.FileIo
import util.file.FileUtils
import util.FileUtils2
import json.JsonUtils
import app.display.PathHasher
import util.log.Logger
import util.storage.getDataDir
import util.storage.runSuspend
import java.io.File
import java.io.InputStream
import java.nio.charset.StandardCharsets
import kotlin.random.Random

/**
 * 日记备份（打包为压缩文件）与恢复（从压缩文件解包并写入数据库）
 */
object BackupFileHelper {
    //将content uri的内容复制到本地数据目录，返回本地文件
    fun resolveFile(fileType: Int, uri: String): File {
        // The local file name is the MD5 of the URI string, so the same URI always maps to the
        // same file, and a repeat call writes over it.
        val fileName = PathHasher.md5(uri)
        // Types 1, 2 and 3 each select their own data directory; any other value falls back to
        // directory 4.
        val filePath = when(fileType) {
            1 -> getDataDir(1)
            2 -> getDataDir(2)
            3 -> getDataDir(3)
            else -> getDataDir(4) //temp
        } + "/$fileName"

        // A failed open is reported and swallowed, and the File is still returned even though it
        // may not exist, so callers check exists().
        var inputStream: InputStream? = null
        try {
            inputStream = AppContext.context
                .contentResolver.openInputStream(Uri.parse(uri))
        } catch (ex: Exception) {
            ExceptionReport.reportException(ex)
            ex.printStackTrace()
        }
        if (inputStream != null) {
            FileIo.writeStream(inputStream, filePath)
        }
        return File(filePath)
    }

    //将日记数据和媒体文件打包为压缩文件，返回压缩文件路径
    fun backupDiary(diary: DiaryDbModel): String {
        // Holds the paths to zip; base names are compared against this set so that no two archived
        // files share a name.
        val pathSet = hashSetOf<String>()
        diary.diaryMediaList?.forEach{media->
            var needUpdate = false
            // Content URIs are copied to a local file first so the archive gets a real file; media
            // whose copy does not exist is skipped entirely.
            if (media.uri.startsWith("content")) {
                val file = resolveFile(when {
                    media.isRemote -> 3
                    media.isImage -> 1
                    else -> 2
                }, media.uri)
                if (!file.exists()) {
                    return@forEach //返回这次循环
                }
                media.path = file.path
                media.name = file.name
                needUpdate = true
            }

            // restoreDiary matches an extracted file back to this media by its hash, so the hash
            // must be set before the diary JSON is serialized below; a blank path passes null to
            // fileHash.
            if (media.hash.isEmpty()) {
                media.hash = FileUtils.fileHash(if (BlankUtils.isSpace(media.path)) null else File(media.path))
                needUpdate = true
            }
            // Example: two media both named a.jpg in different folders; the second is copied to
            // something like i_4821_a.jpg beside the original, and its path is pointed at the
            // copy.
            val duplicateName = pathSet.firstOrNull {
                val srcFile = File(it)
                srcFile.name == File(media.path).name
            }
            if (null != duplicateName) {
                val srcFile = File(media.path)
                val prefixFileName = if (media.isImage) "i" else if (media.isVideo) "v" else "a"
                val newFileName = "${prefixFileName}_${Random.nextInt(10000)}_" +
                        srcFile.name
                val newFile = File(srcFile.parent, newFileName)
                FileUtils.copyFile(srcFile, newFile)
                media.path = newFile.path
                needUpdate = true
            }

            // Persists the new path, name or hash so the database agrees with the JSON written
            // into the archive.
            if (needUpdate) {
                runSuspend {
                    DiaryDbModel.updateMedia(media)
                }
            }
            // Only files that exist on disk are archived, but the media's metadata still goes into
            // the JSON.
            if (File(media.path).exists()) {
                pathSet.add(media.path)
            }
        }

        // Only stickers of type 2 are handled here; they get the same hash and rename steps as
        // media, but the copy always uses the i_ prefix.
        diary.diaryStickerList?.forEach {sticker ->
            if (sticker.type == 2) {
                var needUpdate = false
                if (sticker.hash.isEmpty()) {
                    sticker.hash = FileUtils.fileHash(if (BlankUtils.isSpace(sticker.path)) null else File(sticker.path))
                    needUpdate = true
                }
                val duplicateName = pathSet.firstOrNull {
                    val srcFile = File(it)
                    srcFile.name == File(sticker.path).name
                }
                if (null != duplicateName) {
                    val srcFile = File(sticker.path)
                    val newFileName = "i_${Random.nextInt(10000)}_" +
                            srcFile.name
                    val newFile = File(srcFile.parent, newFileName)
                    FileUtils.copyFile(srcFile, newFile)
                    sticker.path = newFile.path
                    needUpdate = true
                }
                if (needUpdate) {
                    runSuspend {
                        DiaryDbModel.updateSticker(sticker)
                    }
                }
                if (File(sticker.path).exists()) {
                    pathSet.add(sticker.path)
                }
            }
        }
        diary.diaryList?.filter { it.bgJson.isNotEmpty() }?.let { list ->
            list.forEach {
                val bg = if (it.bgJson.isEmpty()) null else JsonUtils.fromJson(
                    DiaryBgModel::class.java, it.bgJson)
                if (null == bg || bg.path.isNullOrEmpty()) {
                    return@forEach
                }
                // A background path may be a content URI (copied into directory 1), an absolute
                // path, or another URI form resolved through FileUtils2.
                var bgFile = if (bg.path!!.startsWith("content")) {
                    resolveFile(1, bg.path!!)
                } else if (bg.path!!.startsWith("/")) {
                    File(bg.path!!)
                }
                else {
                    FileUtils2.getFileFromUri(Uri.parse(bg.path!!))
                }
                if (!bgFile.exists()) {
                    return@forEach
                }
                // Unlike media and stickers, the background hash is recomputed every time, then
                // stored back into the entry's config JSON.
                bg.hash = FileUtils.fileHash(bgFile)
                val duplicateName = pathSet.firstOrNull {
                    File(it).name == bgFile.name
                }
                if (duplicateName != null) {
                    val newFileName = "i_${Random.nextInt(10000)}_" +
                            bgFile.name
                    val newFile = File(bgFile.parent, newFileName)
                    FileUtils.copyFile(bgFile, newFile)
                    bg.imagePath = newFile.path
                    bgFile = newFile
                }
                it.diaryBgConfig = JsonUtils.toJson(bg)
                runSuspend {
                    DiaryDbModel.update(it)
                }
                // No exists check is needed here because missing background files already returned
                // above.
                pathSet.add(bgFile.path)
            }
        }
        val pathList = mutableListOf<String>()
        // The diary JSON is encoded as UTF-8 and then as Base64 text. The file name carries the
        // MD5 of that text, and restoreDiary finds the file by its diary_db prefix.
        val infoDbValue = Base64.encodeToString(JsonUtils.toJson(diary).toByteArray(StandardCharsets.UTF_8), 0)
        val dbFilePath = getDataDir(4) + "/diary_db_${PathHasher.md5(infoDbValue)}"
        FileIo.write(FileUtils.getFile(dbFilePath), infoDbValue, false)
        pathList.add(dbFilePath)
        pathList.addAll(pathSet)
        val targetPath = getDataDir(4) + "/diary_backup_${System.currentTimeMillis()}"
        // If zipping fails, any partial archive is deleted, but targetPath is still returned, so
        // callers must check that the file exists.
        try {
            AppContext.zip(targetPath, pathList)
        } catch (ex: java.lang.Exception) {
            ExceptionReport.reportException(ex)
            ex.printStackTrace()
            if (File(targetPath).exists()) {
                File(targetPath).delete()
            }
        }
        // The temporary diary_db_ file is removed in both cases; it is only needed inside the
        // archive.
        if (File(dbFilePath).exists()) {
            File(dbFilePath).delete()
        }
        return targetPath
    }

    //备份中的路径只在本应用的数据目录内才写入
    private fun isAppFile(file: File): Boolean {
        // Canonical paths resolve ".." and symbolic links, so a stored path is judged by where it
        // really points. The appended separator stops a sibling directory whose name merely starts
        // with the app directory's name from matching.
        val path = file.canonicalPath
        return listOfNotNull(AppContext.context.filesDir.parentFile, AppContext.context.getExternalFilesDir(null)?.parentFile)
            .any { path.startsWith(it.canonicalPath + File.separator) }
    }

    /**
     * Returns true only when the diary is saved; with doDelete set, the archive is removed after
     * an unzip failure and after the save.
     */
    fun restoreDiary(fileZip: File, doDelete: Boolean): Boolean {
        //1 unzip
        val tempPath = getDataDir(4) + "/restore_temp"
        val tempDir = File(tempPath)
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }
        var list: ArrayList<File>
        try {
            list = AppContext.unzip(fileZip, tempDir)
        } catch (ex: Exception) {
            ExceptionReport.reportException(ex)
            ex.printStackTrace()
            if (doDelete && fileZip.exists()) {
                fileZip.delete()
            }
            FileUtils.deleteDir(tempDir)
            Logger.instance.log("BackupFileHelper restoreDiaryZip unzip failed e ${ex.message}")
            return false
        }

        //2 restoreDB
        val dbInfoFile =
            list.firstOrNull { it.name.startsWith("diary_db") } ?: return false
        val infoValue =
            FileIo.read(dbInfoFile, StandardCharsets.UTF_8.name()) ?: return false

        val diary = JsonUtils.fromJson(
            DiaryDbModel::class.java, String(
                Base64.decode(infoValue.toByteArray(StandardCharsets.UTF_8), 0),
                StandardCharsets.UTF_8
            )
        ) ?: return false

        //3 CopyFile
        val mediaFileList = ArrayList<File>()
        list.forEach {
            if (!it.name.startsWith("diary_db")) {
                mediaFileList.add(it)
            }
        }

        // Each extracted file is hashed and may be copied to several places: a media path, a
        // background path and a sticker path with the same hash each get a copy.
        mediaFileList.forEach mediaForEach@ {file->
            val hash = FileUtils.fileHash(file)
            var media: DiaryMediaModel? = null
            if (diary.diaryMediaList != null) {
                 media = diary.diaryMediaList!!.firstOrNull {diaryMedia ->
                     hash == diaryMedia.hash
                }
                if (null != media) {
                    // Replaces the fixed package name inside the stored path with this app's
                    // packageName, so the path points into the current app's directories; this
                    // rewritten path is also what gets saved.
                    media.path = AppContext.context.run {
                        media!!.path.replace("com.belritro.diarybook", packageName)
                    }
                    val dstFile = File(media.path)
                    // Existing files are never overwritten, and files are only written to paths
                    // inside the app's own directories.
                    if (!dstFile.exists() && isAppFile(dstFile)) {
                        FileUtils.copyFile(file, dstFile)
                    }
                }
            }
            var bgPath: String? = null
            // Finds the entry whose background hash equals this file's hash, then parses that
            // entry's JSON again to read the path.
            val bgModel = diary.diaryList?.firstOrNull { entity ->
                val bg = JsonUtils.fromJson(DiaryBgModel::class.java, entity.bgJson)
                hash == (bg?.hash?:"")
            }?.run {
                bgJson
            }?.run {
                if (isEmpty()) null else JsonUtils.fromJson(DiaryBgModel::class.java, this)
            }
            if (null != bgModel) {
                bgPath = bgModel!!.path
            }
            if (!bgPath.isNullOrEmpty()) {
                if (bgPath.startsWith("file://")) {
                    bgPath = bgPath.replace("file://", "")
                }
                val bgFile = File(bgPath!!)
                if (!bgFile.exists() && isAppFile(bgFile)) {
                    FileUtils.copyFile(file, bgFile)
                }
            }

            val sticker = diary.diaryStickerList?.firstOrNull {sticker->
                hash == sticker.hash
            }
            if (null != sticker) {
                val dstFile = File(sticker.path)
                if (!dstFile.exists() && isAppFile(dstFile)) {
                    FileUtils.copyFile(file, dstFile)
                }
            }
        }

        // Every restored entry gets status 3, and an update time of zero or less is replaced with
        // the current time.
        diary.diaryList?.forEach { it ->
            it.status = 3
            if (it.updateTime <= 0) {
                it.updateTime = System.currentTimeMillis()
            }
        }
        val isSaveSuccess = runSuspend { DiaryDbModel.save(diary) }
        // The temporary unzip directory is deleted only after the save, because the copies above
        // read from it.
        FileUtils.deleteDir(tempDir)
        if (doDelete && fileZip.exists()) {
            fileZip.delete()
        }
        Logger.instance.log("BackupFileHelper restoreDiaryZip saveSuccess $isSaveSuccess")
        return isSaveSuccess
    }
}
