package app.backup

/**
 * 备份记录数据模型
 */
data class BackupRecordModel(
    val lastDiaryId: Long,      //本次备份的开始日记id
    val backupFileId: String,   //本次备份云端的file id
    val backupTime: Long,       //备份时间
    val backupDiaryCount: Int,  //本次备份日记数量
    val backupFileLength: Long, //备份文件zip大小
    val backupStartTime: Long,  //备份开始的日记日期
    val backupEndTime: Long,    //备份结束的日记日期
    var isChecked: Boolean = false,
    var diaryInfoList: List<BackupItemDiaryInfo>?

)
