/*
 * Shows the backup files stored on the device and lets the user create a new backup, pick a backup
 * file with the system file picker, or open a help dialog. initViews connects the adapter to the
 * view model's backupFiles LiveData. Below API 33 it requests storage permission when that
 * permission is missing; otherwise it loads the files at once. It also passes any backup file URI
 * carried by the launching intent to BackupFileUriHandler. Button clicks are routed through
 * onClick, and a back-press callback decides whether MainActivity has to be opened before this
 * screen finishes.
 */
package com.belritro.diarybook.main.ui.backupAndRestore

import app.diary.listeners.DiaryAdapter
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.backup2.BackupActivityCallbacks
import app.backup2.BackupFileMenuClickListener
import app.backup2.BackupFileUriHandler
import app.backup2.BackupViewModel
import app.backup2.CreateBackupFileJob
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.BackupFilesBinding
import com.belritro.diarybook.main.databinding.BackupItemBinding
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.diarybook.main.ui.more.pin.PinLockActivity
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import com.belritro.zandroid.projectcore.util.blankj.PermissionRequest
import app.core.TaggedHolder
import density.DensityUtils
import dialogs.ConfirmListener
import dispatch.ActionHandler
import app.lifecycle3.IntentExtras
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.ui.listeners.SettingsClickListener
import diary.model.BackupFileItem
import app.stats.EventTracker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Vector

class NativeBackupFileActivity : DiaryBaseActivity<BackupFilesBinding,BackupViewModel>() ,View.OnClickListener{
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
        return R.layout.a4
    }

    lateinit var mBackupFileListAdapter: BackupFileAdapter
    /**
     * Registering in a field initializer happens before the activity is started, which the
     * Activity Result API requires. Picker results are delivered to ActionHandler with code 11.
     */
    val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActionHandler(this, 11)
        )
    override fun initViews(savedInstanceState: Bundle?) {
        toolbar.setTitle(R.string.ar)
        toolbar.setNavigationOnClickListener(
            SettingsClickListener(this, 3)
        )
        mBackupFileListAdapter = BackupFileAdapter()
        val recyclerView = binding.backupFilesRecyclerView
        recyclerView.adapter = mBackupFileListAdapter
        // Every row gets 12dp of top spacing, and only the last adapter position also gets 12dp at
        // the bottom. For example, with three files only position 2 gets the extra bottom margin.
        binding.backupFilesRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                outRect.top = DensityUtils.dpToPx(12f)
                if (pos == mBackupFileListAdapter.itemCount - 1) {
                    outRect.bottom = DensityUtils.dpToPx(12f)
                }
            }
        })
        // The adapter's data is replaced by the new list, so each emission replaces
        // the shown files instead of appending duplicates.
        viewModel.backupFiles.observe(this, Observer { list ->
            mBackupFileListAdapter.setList(list)
        })
        binding.createBackupFileBtn.setOnClickListener(this)
        binding.selectBackupFileBtn.setOnClickListener(this)
        binding.howImportBackupTitle.setOnClickListener(this)
        // The storage permission matters only below API 33. When it is granted, or on API 33 and
        // later, the files load immediately. Otherwise the request result goes to
        // BackupActivityCallbacks, and no load happens here.
        if (!PermissionRequest.isGranted("android.permission.WRITE_EXTERNAL_STORAGE") && android.os.Build.VERSION.SDK_INT < 33) {
            val request = PermissionRequest(
                "STORAGE"
            )
            request.callback = BackupActivityCallbacks(this)
            request.request()
        } else {
            viewModel.loadBackupFiles()
        }
        var uri: Uri? = null
        // intent.data takes priority, and EXTRA_STREAM is read only when no data URI is set. This
        // way both an opened file and a shared file reach the same handler, and a null result
        // skips handling entirely.
        uri = if (intent.data == null)
            IntentExtras.getParcelable(
                intent,
                Intent.EXTRA_STREAM, Uri::class.java
            )
        else intent.data
        uri?.let {
            // handBackupFileUri is a suspend call, so it is launched in a MainScope coroutine that
            // runs on the main dispatcher.
            MainScope().launch {
                BackupFileUriHandler(
                    this@NativeBackupFileActivity,
                    it
                ).handBackupFileUri()
            }
        }
        val backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // stays true unless a MainActivity that is not finishing is on the stack
                var needOpenMain = true
                val taggedHolder = TaggedHolder.getInstance()
                if (taggedHolder.value != null) {
                    // The TaggedHolder value is cast to a Vector of FragmentActivity and walked
                    // from its last element backwards, so the last MainActivity found decides.
                    // MainActivity is opened only when that instance is finishing, or when none is
                    // found.
                    for (i in (taggedHolder.value as Vector<*>).indices
                        .reversed()) {
                        val targetActivity = MainActivity::class.java
                        val existActivity = (taggedHolder
                            .value as Vector<*>).elementAt(i) as FragmentActivity
                        if (targetActivity == existActivity.javaClass) {
                            needOpenMain = existActivity.isFinishing
                            break
                        }
                    }
                }
                // Both branches finish this activity; needOpenMain only decides whether
                // MainActivity is navigated to first.
                if (needOpenMain) {
                    navigateTo(MainActivity::class.java)
                    finish()
                }else{
                    finish()
                }
            }
        }
        onBackPressedDispatcher.addCallback(backPressCallback)
    }

    /**
     * Logs the click event, then runs the suspend createBackupFile on the main dispatcher with the
     * activity's current view model.
     */
    private fun createBackupFileJob() {
        val viewModel = viewModel
        EventTracker.getInstance().logSimpleEvent("backup_native_click")
        MainScope().launch {
            CreateBackupFileJob(
                viewModel
            ).createBackupFile()
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.gt->{
                // Applies the same permission rule as initViews, but here a grant starts the
                // backup job and a denial closes the activity.
                if (!PermissionRequest.isGranted("android.permission.WRITE_EXTERNAL_STORAGE") && Build.VERSION.SDK_INT < 33) {
                    val request = PermissionRequest(
                        "STORAGE"
                    )
                    request.callback = object: PermissionRequest.Callback {
                        override fun onGranted() {
                            createBackupFileJob()
                        }

                        override fun onDenied() {
                            finish()
                        }
                    }
                    request.request()
                } else {
                    createBackupFileJob()
                }

            }
            R.id.a1v->{
                // 读取
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                "application/*".let { intent.type = it }
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                filePickerLauncher.launch(intent)
                PinLockActivity.skipLockOnce = true
            }
            R.id.ov->{
                //帮助
                val commonTitleMessageDialog = CommonTitleMessageDialog()
                commonTitleMessageDialog.titleText=getString(R.string.p4)
                commonTitleMessageDialog.messageText =getString(R.string.p3)
                val confirmListener =  ConfirmListener(
                    commonTitleMessageDialog,
                    2
                )
                commonTitleMessageDialog.confirmTextRes= R.string.rn
                commonTitleMessageDialog.confirmListener=confirmListener
                commonTitleMessageDialog.cancelVisible=false
                commonTitleMessageDialog.showDialog(this.supportFragmentManager)
            }
        }
    }

    /**
     * Binds each BackupFileItem row. It reuses the data binding already attached to the row view,
     * or creates one on first bind, and skips the row when neither is available.
     */
    inner class BackupFileAdapter() : DiaryAdapter(R.layout.da, null) {
        override fun convert(holder: BaseViewHolder, item: Any) {
            val backupFileItem = item as BackupFileItem
            val itemBinding = DataBindingUtil.getBinding<BackupItemBinding>(holder.itemView)
                ?: DataBindingUtil.bind<BackupItemBinding>(holder.itemView)
            itemBinding?.let {
                // The millisecond timestamp is formatted as day/month/year with 24-hour time,
                // using the device's default locale and time zone.
                it.backupDate.text = SimpleDateFormat("dd/MM/yyyy HH:mm:ss").run {
                    val timestamp = backupFileItem.timestamp
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = timestamp
                    this.format(Date(calendar.timeInMillis))
                }
                it.backupFileName.text = backupFileItem.fileName
                it.backupFileInfo.text = getString(
                    R.string.g0,
                    (backupFileItem.size / 1024f).let {
                        if (it < 1024) {
                            "%.1f".format(it) + "KB"
                        } else {
                            "%.1f".format((it / 1024)) + "M"
                        }
                    }
                )
                // A row click passes the adapter, the row binding, the activity and the clicked
                // item to BackupFileMenuClickListener.
                it.root.setOnClickListener(
                    BackupFileMenuClickListener(this, it, this@NativeBackupFileActivity, backupFileItem))
            }
        }
    }
}
