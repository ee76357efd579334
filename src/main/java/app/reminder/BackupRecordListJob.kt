/*
 * Reads the saved backup record list from a JSON file under the app's files directory and parses
 * it into a list of BackupRecordModel.
 */
package app.reminder

import app.evlezo.AppContext
import app.backup.BackupRecordModel
import java.io.File
import util.FileIo
import json.JsonUtils

class BackupRecordListJob() {
    fun execute(): List<BackupRecordModel>? {
        val rootPath = "${AppContext.context.getFilesDir().path}${File.separator}diary${File.separator}backup"
        val backupDir = File(rootPath)
        // Ensures the diary/backup directory exists before the file is read.
        if (!backupDir.exists()) backupDir.mkdirs()
        val lastBackupRecordJson = FileIo.readFileToString(File(backupDir.path, "last_backup_record_list.json"), null)
        return JsonUtils.fromJson(lastBackupRecordJson, JsonUtils.getListType(BackupRecordModel::class.java))
    }
}
