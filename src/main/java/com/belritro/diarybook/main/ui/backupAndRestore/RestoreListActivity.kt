/*
 * Lists restorable backup files from RestoreViewModel and keeps a binding to the backup service
 * while the screen is alive. When the service connects, its binder is stored, and a
 * RestoreBackupJob is constructed in a MainScope coroutine with the view model and that binder.
 * Each restoreFiles emission refills the adapter. Toolbar menu clicks go to ActionHandler with
 * code 12 and item clicks go to TaskFactory with code 11. onDestroy unbinds the connection made in
 * initViews.
 */
package com.belritro.diarybook.main.ui.backupAndRestore

import android.os.Bundle
import androidx.lifecycle.Observer
import backup.RestoreBackupJob
import app.backup2.ItemSpacingDecoration as RestoreItemDecoration
import app.backup2.RestoreListAdapter
import backup.RestoreViewModel
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.RecyclerBinding
import com.belritro.diarybook.main.service.BackupService
import com.belritro.diarybook.main.service.BackupServiceHelper
import dispatch.ActionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tasks.TaskFactory

class RestoreListActivity :DiaryBaseActivity<RecyclerBinding,RestoreViewModel>(){
    companion object{
        const val defaultCode = 0
    }

    override fun isToolbarVisible(): Boolean {
        return true
    }

    override fun shouldUseStatusBarStyle(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.ao
    }

    var backupService: BackupService.BackupBinder? = null
     var serviceConnection: BackupServiceHelper.BackupServiceConnection? = null
    lateinit var mAdapter:RestoreListAdapter
    override fun initViews(savedInstanceState: Bundle?) {
        toolbar.setTitle(R.string.p2)
        toolbar.inflateMenu(R.menu.h)
        toolbar.setOnMenuItemClickListener(
            ActionHandler(
                this,
                12
            )
        )
        mAdapter = RestoreListAdapter(this)
        binding.recyclerView.addItemDecoration(RestoreItemDecoration())
        val recyclerView = binding.recyclerView
        recyclerView.adapter = mAdapter
        mAdapter.itemClickListener= TaskFactory(this,11)
        serviceConnection = BackupServiceHelper.bind(
            this,
            object : BackupServiceHelper.Callback {
                override fun onDisconnected() {
                    // backupService is cleared on disconnect, so any code that reads it afterwards
                    // must handle null.
                    backupService = null
                }

                override fun onConnected(service: BackupService.BackupBinder) {
                    backupService = service
                    val viewModel = viewModel
                    val binder = backupService!!
                    MainScope().launch { RestoreBackupJob(viewModel, binder) }
                }
            })
        // The adapter data is cleared before addData, so each emission replaces the shown rows
        // instead of appending duplicates.
        viewModel.restoreFiles.observe(this,
            Observer { list ->
                mAdapter.data.clear()
                mAdapter.addData(list)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the connection stored by initViews so that the service binding does not outlive
        // the activity.
        BackupServiceHelper.unbind(serviceConnection)
    }
}
