/*
 * Offers a choice between a local backup and a Google Drive backup. initViews sets the toolbar
 * title and registers both rows with this activity. onClick opens the matching screen by view id
 * and logs an entry event for it.
 */
package com.belritro.diarybook.main.ui.backupAndRestore

import android.os.Bundle
import android.view.View
import app.observer.StateViewModel
import app.stats.EventTracker
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.BackupTypeBinding

class BackupActivity : DiaryBaseActivity<BackupTypeBinding, StateViewModel>(),
    View.OnClickListener {

    override fun isToolbarVisible(): Boolean {
        return true
    }

    fun isOptionsMenuEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.a6
    }

    override fun initViews(savedInstanceState: Bundle?) {
        toolbar.setTitle(R.string.j7)
        getBinding().rlNativeBackup.setOnClickListener(this)
        getBinding().rlGoogleDriverBackup.setOnClickListener(this)
    }

    /**
     * Each branch opens its screen first and then logs its event. A click from any other view id
     * does nothing.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.a0k) {
            openActivity(NativeBackupFileActivity::class.java)
            EventTracker.getInstance().logSimpleEvent("backup_native_enter");
        } else if (id == R.id.a0j) {
            openActivity(GoogleDriverBackupActivity::class.java)
            EventTracker.getInstance().logSimpleEvent("backup_drive_enter");
        }
    }
}
