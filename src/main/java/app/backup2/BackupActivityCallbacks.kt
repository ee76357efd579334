/*
 * Routes the outcome of a permission request to the backup file screen, so loading the backup list
 * waits on permission and refusal closes the screen.
 */
package app.backup2

import com.belritro.diarybook.main.ui.backupAndRestore.NativeBackupFileActivity
import com.belritro.zandroid.projectcore.util.blankj.PermissionRequest

/**
 * 权限申请回调：授权后加载备份列表，拒绝则关闭页面。
 */
internal class BackupActivityCallbacks(
  private val activity: NativeBackupFileActivity
) : PermissionRequest.SimpleCallback {

  override fun onGranted() {
    activity.viewModel.loadBackupFiles()
  }

  override fun onDenied() {
    activity.finish()
  }

}
