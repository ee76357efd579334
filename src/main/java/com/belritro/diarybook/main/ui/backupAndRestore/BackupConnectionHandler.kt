package com.belritro.diarybook.main.ui.backupAndRestore

import com.belritro.diarybook.main.service.BackupService
import com.belritro.diarybook.main.service.BackupServiceHelper

/**
 * 备份服务连接处理器，处理与 BackupService 的连接和断开操作
 */
class BackupConnectionHandler(private val activity: GoogleDriverBackupActivity) :
    BackupServiceHelper.BackupCallback {

    /**
     * 当备份服务断开连接时调用
     */
    override fun onDisconnected() {
        // 清空备份服务绑定对象，释放资源
        activity.backupServiceBinder = null
    }

    /**
     * 当备份服务连接成功时调用
     * @param service 备份服务的 Binder 对象
     */
    override fun onConnected(service: BackupService.BackupBinder) {
        // 将备份服务的 Binder 对象赋值给 Activity 的成员变量
        activity.backupServiceBinder = service
        // 检查 Google driver 是否已连接
        if (activity.driveService != null) {
            // 设置备份服务的备份管理器
            service.setBackupManager(activity.backupManager!!)
            // 若服务正在恢复或备份，启动进度更新
            if (activity.backupServiceBinder?.isRestoring == true ||
                activity.backupServiceBinder?.isBackingUp == true
            ) {
                // Polling resumes only for a restore or backup already running when the service
                // bound. Without a Drive service, neither the backup manager is set nor polling
                // started.
                activity.handler.postDelayed(activity.progressUpdater, 100)
            }
        }
    }
}
