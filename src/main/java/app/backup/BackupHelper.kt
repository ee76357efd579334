/*
 * Backs up the local diaries to Google Drive and returns true when there was nothing to back up or
 * both uploads succeeded. It reads every diary with its related rows, keeps only the diaries that
 * need a backup, and narrows the media, tag-link, text and sticker lists to those diaries. It zips
 * the result, uploads the zip to the Drive app data folder with progress reported to the optional
 * TaskFactory, and deletes the local zip. It then appends a record of this backup to the earlier
 * records, uploads the whole list, and stamps each diary's backupTime.
 */
package app.backup

import android.text.TextUtils
import android.widget.Toast
import tasks.TaskFactory
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.http.InputStreamContent
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils
import app.drivebackup.DriveHolder
import app.tag.AttachmentRecord
import app.tag.DiaryAttachment
import app.tag.DiaryEntry
import app.tag.DiaryMedia
import app.tag.DiaryRecord
import app.tag.DiaryTag
import je.Logger
import kotlinx.coroutines.runBlocking
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.Collections

class BackupHelper(val driveHelper: DriveHolder) {

    /**
     * 保存日记到driver
     * @param backupRecordModelList 备份记录
     * @param taskFactory 用于上传进度监听
     * 返回值false 备份失败 true备份成功
     */
    /** Same as [backupDiary]; the name the service's backup task calls. */
    fun runBackup(backupRecordModelList: List<BackupRecordModel>, taskFactory: TaskFactory?): Boolean =
        backupDiary(backupRecordModelList, taskFactory)

    /**
     * Takes the backup records already stored in Drive. When that list is empty, the backupTime
     * stored on each diary decides what to send; otherwise the records decide. Returns false when
     * the zip is missing or either upload yields no id.
     */
    fun backupDiary(
        backupRecordModelList: List<BackupRecordModel>,
        taskFactory: TaskFactory?
    ): Boolean {
        val diaryDbModel = DiaryDbModel.getAllDiary()
        val diaryList = diaryDbModel.diaryList
        // With no diaries there is nothing to do, and this counts as success rather than failure.
        if (diaryList.isNullOrEmpty()) {
            Logger.instance().log("BackupHelper backupDiary diary list is empty")
            return true
        }

        //需要备份的日记
        val backupDiaryList = mutableListOf<DiaryEntry>()
        if (backupRecordModelList.isEmpty()) {
            //使用本地备份缓存,只备份有变化的
            for (diary in diaryList) {
                // Only type 3 diaries are compared against their own backup stamp. With backupTime
                // 100 and lastUpdateTime 150 the diary is sent, and with lastUpdateTime 100 it is
                // skipped. Diaries of any other type are sent every time.
                if (diary.type == 3 && diary.backupTime < diary.lastUpdateTime) {
                    //类型为3的日记，并且修改过，需要更新备份
                    backupDiaryList.add(diary)
                } else if (diary.type != 3) {
                    //其他日记全部备份
                    backupDiaryList.add(diary)
                }
            }
        } else {
            for (diary in diaryList) {
                var isDiscard = false
                for (itemRecord in backupRecordModelList) {
                    // A diary is skipped only if some earlier record holds the same id with the
                    // same lastUpdateTime, so editing a diary makes it go out again. A record
                    // whose diaryInfoList is null gives null here, and null is not equal to true.
                    if (itemRecord.diaryInfoList?.any {
                            it.diaryId == diary.id && it.lastUpdateTime == diary.lastUpdateTime  //根据日记id和最后修改时间判断是否需要备份
                        } == true) {
                        //不需要备份
                        isDiscard = true
                        break
                    }

                }
                if (isDiscard.not()) {
                    backupDiaryList.add(diary)
                }
            }
        }
        // Every diary already matches a record, so no zip or record is uploaded and the call still
        // reports success.
        if (backupDiaryList.isEmpty()) {
            Logger.instance().log("BackupHelper backupDiary backup diary list is empty")
            return true
        }


        // Each child list is filtered by scanning the chosen diaries for each row. A null source
        // list stays null.
        val diaryMediaList: List<DiaryMedia>? = diaryDbModel.diaryMediaList?.filter { item ->
            return@filter backupDiaryList.any {
                it.id == item.diaryId
            }       //只保留被备份的日记对应媒体信息
        }

        val diaryTagList: List<DiaryAttachment>? = diaryDbModel.diaryTagList?.filter { item ->
            return@filter backupDiaryList.any {
                it.id == item.diaryId
            }       //只保留被备份的日记对应日记标签的关联关系
        }
        val diaryTextList: List<DiaryRecord>? = diaryDbModel.diaryTextList?.filter { item ->
            return@filter backupDiaryList.any {
                it.id == item.diaryId
            }       //只保留被备份的日记对应文字信息
        }
        val diaryStickerList: List<AttachmentRecord>? = diaryDbModel.diaryStickerList?.filter { item ->
            return@filter backupDiaryList.any {
                it.id == item.diaryId
            }       //只保留被备份的日记对应贴纸信息
        }
        // Tag rows are passed through unfiltered, so every tag that was read goes into the backup.
        val tagList: List<DiaryTag>? = diaryDbModel.tagList

        val backupDbModel = DiaryDbModel(
            backupDiaryList,
            diaryMediaList,
            diaryTagList,
            diaryTextList,
            diaryStickerList,
            tagList
        )
        val backupZipFilePath = app.backup.BackupFileHelper.backupDiary(backupDbModel)  //压缩成zip
        val backupFileSize: Long
        val backupZipFile = File(backupZipFilePath)
        // The zip step only returns a path, so the file is checked here before any upload starts.
        if (backupZipFile.exists().not()) {
            Logger.instance().log("BackupHelper backupDiary createDiaryZip backupZipFilePath is not exists")
            return false
        }
        val fileMetadata = com.google.api.services.drive.model.File()
        // The special parent "appDataFolder" puts the file in the Drive folder that is private to
        // this app.
        fileMetadata.parents = Collections.singletonList("appDataFolder")
        fileMetadata.mimeType = "application/zip"
        fileMetadata.name = backupZipFile.name
        //上传Drive
        val backupFileId = try {
            val bufferedInputStream = BufferedInputStream(FileInputStream(backupZipFile));
            val inputStreamContent = InputStreamContent("application/zip", bufferedInputStream);
            // Setting the length lets the uploader know the total size, which it needs to report
            // progress as a fraction.
            inputStreamContent.setLength(backupZipFile.length()); // Set the length of the input stream.
            val fileRequest = driveHelper.drive.files().create(fileMetadata, inputStreamContent).setFields("id,name")
            val mediaHttpUploader = fileRequest.mediaHttpUploader;
            // Turning off direct upload makes the request a resumable upload. It is sent in chunks
            // of the minimum size, so the listener fires after each chunk.
            mediaHttpUploader.setDirectUploadEnabled(false);
            mediaHttpUploader.setChunkSize(MediaHttpUploader.MINIMUM_CHUNK_SIZE).setProgressListener { uploader -> taskFactory?.onProgress(uploader.progress) }
            val properties = fileRequest.execute() as com.google.api.services.drive.model.File
            properties.id;
        } catch (e: GoogleJsonResponseException) {
            ExceptionReport.reportException(e)
            if (e.details != null && TextUtils.isEmpty(e.details.message).not()) {
                ToastUtils.show(e.details.message, Toast.LENGTH_SHORT);
                Logger.instance()
                    .log("DriverHelper backupDiary GoogleJsonResponseException " + e.details.message)
            }
            ""
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            e.printStackTrace();
            Logger.instance().log("DriverHelper backupDiary Exception " + e.message)
            ""
        }
        // The size is read before the temporary zip is deleted. The zip is deleted whether or not
        // the upload worked.
        backupFileSize = backupZipFile.length()
        backupZipFile.delete()      //删除临时文件
        if (backupFileId.isNullOrEmpty().not()) {
            //这里记录备份信息
            val backupDiaryInfoList = mutableListOf<BackupItemDiaryInfo>()
            for (diaryItem in backupDiaryList) {
                backupDiaryInfoList.add(
                    BackupItemDiaryInfo(
                        diaryItem.id,
                        diaryItem.lastUpdateTime
                    )
                )
            }
            // The empty check earlier guarantees at least one diary here. The first diary gives
            // lastDiaryId and the end date, and the last diary gives the start date, so these
            // depend on the order the query returned.
            val backupItemRecordModel = BackupRecordModel(
                backupDiaryList[0].id,
                backupFileId,
                System.currentTimeMillis(),
                backupDiaryList.size,
                backupFileSize,
                backupDiaryList[backupDiaryList.size - 1].date,
                backupDiaryList[0].date,
                diaryInfoList = backupDiaryInfoList
            )
            // The new record goes after the caller's records and the full list is uploaded, so the
            // records file holds every backup made so far.
            val backupRecordModelList2 = mutableListOf<BackupRecordModel>()
            backupRecordModelList2.addAll(backupRecordModelList)
            backupRecordModelList2.add(backupItemRecordModel)

            val recordFileId = driveHelper.uploadRecords(ArrayList(backupRecordModelList2))
            if (recordFileId.isNullOrEmpty().not()) {
                // Every diary that was read is stamped, including the ones skipped above. In the
                // mode without records, a type 3 diary is then skipped until its lastUpdateTime
                // passes this new stamp.
                runBlocking {
                    diaryDbModel.diaryList!!.map {
                        //更新日记的备份时间
                        it.backupTime = System.currentTimeMillis()
                        DiaryDbModel.updateDiary(it)
                    }
                }
                return true
            } else {
                Logger.instance().log("BackupHelper backupDiary recordFileId isNullOrEmpty")
            }
        } else {
            Logger.instance().log("BackupHelper backupDiary fileId isNullOrEmpty")
        }
        // Reached when either the zip upload or the records upload did not return an id.
        return false
    }
}
