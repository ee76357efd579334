/*
 * Drives a Google Drive backup screen: it signs the user in, shows the account, and starts backups
 * and restores either through a bound BackupService or through coroutines in this activity. The
 * login callback fills driveService and backupManager once Drive is ready. Click handlers pass
 * backupManager to the service binder before starting work. progressUpdater then polls the binder
 * on the main-thread handler and redraws the progress labels. The Runnable stops itself when the
 * screen drops below STARTED, and onResume starts it again. onDestroy either only unbinds or also
 * stops the service, depending on whether work is still running.
 */
package com.belritro.diarybook.main.ui.backupAndRestore

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.activity.v_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import am.ImageRequestBuilder
import density.DensityUtils
import b0.ToolbarMenuClickListener
import c0.SignInSuccessListener

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.services.drive.Drive
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.BackupSettingsBinding
import com.belritro.diarybook.main.service.BackupService
import com.belritro.diarybook.main.service.BackupServiceHelper
import com.belritro.diarybook.main.ui.dialog.BackupReminderIntervalDialog
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport

import fe.RestoreFileTask

import app.backup.BackupHelper

import app.datastore.DataStoreCore

import app.drivebackup.DriveHolder
import login.GoogleLoginManager

import je.Logger

import app.scopes.ScopeProvider as CoroutineScopes

import coroutines.CoroutineLauncher as CoroutineBuilders

import app.dispatch2.CallbackAdapter
import app.dispatch2.MenuItemClickListener

import com.belritro.zandroid.projectcore.util.ProgressHelper as EventTracker

import app.backup2.BackupAutoLayoutUpdater
import app.observer.StateViewModel

/**
 * Also the click listener for the login, logout, backup, restore, reminder and export rows. Every
 * click is routed through onClick by view id.
 */
class GoogleDriverBackupActivity : DiaryBaseActivity<BackupSettingsBinding, StateViewModel>(),
    View.OnClickListener {
    /**
     * Assigned in initViews and read by later handlers, so nothing may touch it before initViews
     * has run.
     */
    lateinit var mGoogleLoginManager: GoogleLoginManager
    /**
     * Null until onDriveReady supplies a Drive, and set back to null on logout. The backup and
     * restore branches fall back to coroutines only when this is non-null.
     */
    @JvmField var driveService: DriveHolder? = null
    /**
     * Built from driveService and handed to the service binder before each service-run backup or
     * restore. It is cleared together with driveService on logout.
     */
    @JvmField var backupManager: BackupHelper? = null
    /**
     * Bound to the main looper, so progressUpdater runs on the UI thread and may touch binding
     * views directly.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Every read below checks for null first. When it is null, polling stops and the click
     * handlers fall back to coroutines.
     */
    @JvmField var backupServiceBinder: BackupService.BackupBinder? = null
    /**
     * Kept so onDestroy can release this exact binding.
     */
    var backupServiceToken: BackupServiceHelper.ServiceToken? = null


    override fun isToolbarVisible(): Boolean {
        return true
    }

    override fun shouldUseStatusBarStyle(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.a5
    }


    /**
     * The callback is set before login(false) is called, so any result that call delivers finds it
     * in place.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        toolbar.setTitle(R.string.j7)
        toolbar.inflateMenu(R.menu.i)
        toolbar.setOnMenuItemClickListener(MenuItemClickListener(this, 15))
        mGoogleLoginManager = GoogleLoginManager.getInstance(this)
        mGoogleLoginManager.callback = object : GoogleLoginManager.LoginCallback {
            override fun onAccountLoaded(photoUrl: String?, name: String?, email: String?) {
                // The callback can arrive after the screen has closed. Each method therefore
                // returns early instead of touching views of a finishing or destroyed activity.
                if (this@GoogleDriverBackupActivity.isFinishing || this@GoogleDriverBackupActivity.isDestroyed
                ) {
                    return
                }
                dismissLoading()
                // With no photo URL, loginCover keeps its current image.
                if (!photoUrl.isNullOrEmpty()) {
                    ImageRequestBuilder().context(
                        this@GoogleDriverBackupActivity
                    ).url(photoUrl).into(binding.loginCover)
                }
                binding.backupAccountName.text = name
                binding.backupAccountEmail.text = email

                binding.logoutBtn.setVisibility(View.VISIBLE)
                // A null email leaves any stored address and the log untouched.
                if (email != null) {
                    DataStoreCore.getInstance().putString("user_google_email", email)

                    Logger.getInstance().log("user_email", email)
                }
            }

            override fun onDriveReady(driveService: Drive?) {
                if (this@GoogleDriverBackupActivity.isFinishing || this@GoogleDriverBackupActivity.isDestroyed
                ) {
                    return
                }
                // A null Drive keeps whatever holder was set before. backupManager is then rebuilt
                // from that older holder if one exists.
                if (driveService != null) {
                    this@GoogleDriverBackupActivity.driveService =
                        DriveHolder(driveService)
                }
                if (this@GoogleDriverBackupActivity.driveService != null) {
                    backupManager =
                        BackupHelper(this@GoogleDriverBackupActivity.driveService!!)
                }
                // Starts polling so a service job that is already running shows its progress as
                // soon as Drive is ready.
                handler.postDelayed(progressUpdater, 100)
            }

            override fun onError() {
                if (this@GoogleDriverBackupActivity.isFinishing || this@GoogleDriverBackupActivity.isDestroyed
                ) {
                    return
                }
                dismissLoading()
            }

            override fun onCancel() {
            }
        }
        mGoogleLoginManager.login(false)
        binding.loginInfoLayout.setOnClickListener(this@GoogleDriverBackupActivity)
        binding.logoutBtn.setOnClickListener(this@GoogleDriverBackupActivity)
        binding.backupLayout.setOnClickListener(this@GoogleDriverBackupActivity)
        binding.restoreLayout.setOnClickListener(this@GoogleDriverBackupActivity)
        binding.backupReminderLayout.setOnClickListener(this@GoogleDriverBackupActivity)
        binding.diaryBackupToPhoneLayout.setOnClickListener(this@GoogleDriverBackupActivity)

        // The time is shown only for a stored value above 0. The default of 0 means no backup has
        // been recorded, and the label keeps its layout visibility.
        val lastBackupTime: Long = DataStoreCore.getInstance().getLong("pre_backup_time", 0L)
        if (lastBackupTime > 0) {
            try {
                binding.backupTime.visibility = View.VISIBLE
                binding.backupTime.text = String.format(
                    getString(R.string.at),
                    v_2.l(lastBackupTime)
                )
            } catch (e: Exception) {
                // If formatting fails, the error is reported and the label is hidden rather than
                // left with stale text.
                ExceptionReport.reportException(e)
                e.printStackTrace()
                binding.backupTime.visibility = View.GONE
            }
        }
        binding.backupAutoLayout.visibility = View.VISIBLE
        binding.backupAutoTopLine.visibility = View.VISIBLE
        // The auto-backup row is updated through the coroutine launcher rather than inline in this
        // call.
        CoroutineBuilders.launch(
            CoroutineScopes.getScope(),
            null,
            0,
            { BackupAutoLayoutUpdater(3, this@GoogleDriverBackupActivity).update() },
            3
        )
        updateReminderIntervalText()
        // Binds to the backup service as the last setup step. The returned token is what onDestroy
        // passes to unbind.
        backupServiceToken = BackupServiceHelper.bind(this, BackupConnectionHandler(this))
    }

    /**
     * Shows the explanation dialog before Drive sign-in. Confirming hides the loading indicator
     * and starts the Drive sign-in intent with request code 4096, which onActivityResult answers.
     */
    fun showConfirmDialog() {
        val dialog = CommonTitleMessageDialog()
        dialog.titleText = getString(R.string.hq)
        val tipText = getString(R.string.ho)
        val highlightText = getString(R.string.hp)
        val fullText = tipText + "\n\n" + highlightText
        val spannableString: SpannableString = SpannableString(fullText)
        val fullStr = spannableString.toString()
        // indexOf returns the first match. If tipText itself contains highlightText, the colour
        // and size spans land inside tipText instead of the last paragraph.
        val startIndex = fullStr.indexOf(highlightText)
        if (startIndex != -1) {
            val endIndex = startIndex + highlightText.length
            spannableString.setSpan(
                ForegroundColorSpan(v_2.k(R.color.dc)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Both spans cover the same range [startIndex, endIndex). EXCLUSIVE_EXCLUSIVE keeps
            // them from growing if text is inserted at either edge.
            spannableString.setSpan(
                AbsoluteSizeSpan(DensityUtils.toPx(14f)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        dialog.messageText = spannableString
        dialog.cancelTextRes = R.string.bh
        dialog.cancelListener =
            View.OnClickListener { _: View? -> dialog.dismiss() }
        dialog.confirmTextRes = R.string.hr
        dialog.confirmListener = View.OnClickListener { _: View? ->
            dismissLoading()
            val intent =
                mGoogleLoginManager.driveSignInClient.signInIntent
            this@GoogleDriverBackupActivity.startActivityForResult(
                intent,
                4096
            )
        }
        dialog.showDialog(supportFragmentManager)
    }


    /**
     * Picks the label from the stored interval, or 3 when none is stored: 0 gives string ax, 1
     * gives av, and any other count fills kf. For example, a stored 7 formats kf with 7. The store
     * is read again for each comparison.
     */
    fun updateReminderIntervalText() {
        binding.backupReminderIntervalsDays.setText(
            if (DataStoreCore.getInstance()
                    .getInt(
                        REMINDER_INTERVAL_DEFAULT,
                        "backup_reminder_intervals_days"
                    ) == 0
            ) getString(R.string.ax) else if (DataStoreCore.getInstance().getInt(
                    REMINDER_INTERVAL_DEFAULT,
                    "backup_reminder_intervals_days"
                ) == 1
            ) getString(R.string.av) else String.format(
                getString(R.string.kf),
                DataStoreCore.getInstance()
                    .getInt(REMINDER_INTERVAL_DEFAULT, "backup_reminder_intervals_days")
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val loginManager = mGoogleLoginManager
        // Result of the Google sign-in started from the confirm dialog
        if (requestCode == 4096) {
            // Reading task.result on a failed sign-in throws. The catch then reports the error and
            // calls the callback's onError, which hides the loading indicator.
            try {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                val googleSignInAccount = task.result
                // The restore task gets only the account's idToken. It runs on the login manager's
                // executor, with success and failure listeners built around loginManager.
                var restoreTask = RestoreFileTask(googleSignInAccount.idToken, null)
                loginManager.executor.execute(restoreTask)
                    .addOnSuccessListener(
                        ToolbarMenuClickListener(
                            loginManager,
                            9
                        )
                    ).addOnFailureListener(
                        CallbackAdapter(
                            loginManager,
                            11
                        )
                    )
                // These listeners go on the sign-in task itself, in addition to those on the
                // restore task above.
                task.addOnSuccessListener(SignInSuccessListener(loginManager, 10))
                task.addOnFailureListener(CallbackAdapter(loginManager, 10))
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                e.printStackTrace()
                if (loginManager.callback != null) loginManager.callback!!.onError()
            }
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        // This branch opens the sign-in confirm dialog only while the login manager reports Drive
        // as not ready. Otherwise the click does nothing.
        if (id == R.id.sm) {
            if (!mGoogleLoginManager.isDriveReady) {
                showConfirmDialog()
            }
        } else if (id == R.id.sn) {
            val dialog = CommonTitleMessageDialog()
            dialog.messageText = getString(R.string.qu)
            dialog.confirmTextRes = R.string.c_
            // Logging out clears driveService and backupManager, so later backup or restore clicks
            // find neither the service path's manager nor a coroutine fallback. It also stores a
            // blank email and resets the account views.
            dialog.confirmListener =
                View.OnClickListener { _: View? ->
                    mGoogleLoginManager.logout();
                    driveService = null
                    backupManager = null
                    binding.backupAccountEmail.setText("")
                    binding.backupAccountName.setText("")
                    binding.loginCover.setImageResource(R.mipmap.a1)
                    DataStoreCore.getInstance().putString("user_google_email", "")
                    binding.logoutBtn.setVisibility(View.GONE)
                    binding.backupTime.visibility = View.GONE
                    dialog.dismiss()
                }
            dialog.cancelTextRes = R.string.bh
            dialog.cancelListener =
                View.OnClickListener { _: View? -> dialog.dismiss() }
            dialog.showDialog(supportFragmentManager)
        } else if (id == R.id.ds) {
            val dialog = CommonTitleMessageDialog()
            dialog.messageText = getString(R.string.az)
            dialog.confirmTextRes = R.string.c_
            // Backup confirm path. It first starts BackupService as a started service, and any
            // failure there is swallowed. It then prefers the bound service and falls back to a
            // coroutine backup only when a Drive holder exists. With neither, the dialog stays
            // open and nothing runs.
            dialog.confirmListener =
                View.OnClickListener { _: View? ->
                    dismissLoading()
                    try {
                        val intent = Intent(this@GoogleDriverBackupActivity,
                            BackupService::class.java)
                        startService(intent)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    // The binder holds its service by a reference that can be empty. Both the
                    // binder and its service must be present before the service path is taken.
                    if (backupServiceBinder != null && backupServiceBinder!!.backupService.get() != null) {
                        dialog.dismiss()
                        // The service works with the activity's Drive connection.
                        backupManager?.let { backupServiceBinder!!.setBackupManager(it) }
                        backupServiceBinder!!.backupService.get()!!.startDelayed()
                        // Removing before posting leaves a single pending progress loop instead of
                        // two running side by side.
                        handler.removeCallbacks(progressUpdater)
                        handler.postDelayed(progressUpdater, 100)
                    } else {
                        // This fallback runs backupDiary in lifecycleScope, tied to the activity's
                        // lifecycle.
                        if (driveService != null) {
                            lifecycleScope
                                .launchWhenCreated {
                                    backupDiary()
                                }
                        }
                    }
                }
            dialog.cancelTextRes = R.string.bh
            dialog.cancelListener =
                View.OnClickListener { _: View? -> dialog.dismiss() }
            dialog.showDialog(supportFragmentManager)
        } else if (id == R.id.a0d) {
            val dialog = CommonTitleMessageDialog()
            dialog.messageText = getString(R.string.p7)
            dialog.confirmTextRes = R.string.c_
            // Restore confirm path, shaped like the backup one but without starting the service
            // first. Any throwable from it is printed and dropped.
            dialog.confirmListener = View.OnClickListener { _: View? ->
                try {
                    dialog.dismiss()
                    // When the service path is taken, it restores with the same backupManager
                    // handoff and restarts polling.
                    if (backupServiceBinder != null && backupServiceBinder!!.backupService.get() != null) {
                        dialog.dismiss()
                        backupManager?.let { backupServiceBinder!!.setBackupManager(it) }
                        backupServiceBinder!!.backupService.get()!!.startDelayedRestore()
                        handler.removeCallbacks(progressUpdater)
                        handler.postDelayed(progressUpdater, 100)
                    } else {
                        if (driveService != null) {
                            lifecycleScope
                                .launchWhenCreated {
                                    driveRestoreDiary()
                                }
                        }
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
            dialog.cancelTextRes = R.string.bh
            dialog.cancelListener =
                View.OnClickListener { _: View? -> dialog.dismiss() }
            dialog.showDialog(supportFragmentManager)
        } else if (id == R.id.du) {
            // The dialog opens preselected on the stored interval, or 3 when none is stored.
            val dialog = BackupReminderIntervalDialog()
            dialog.selectedInterval = DataStoreCore.getInstance()
                .getInt(REMINDER_INTERVAL_DEFAULT, "backup_reminder_intervals_days")
            dialog.listener = object : BackupReminderIntervalDialog.IntervalSelectListener {
                // Saving the choice and then refreshing keeps the row text in step with what is
                // stored.
                override fun onIntervalSelected(days: Int) {
                    DataStoreCore.getInstance()
                        .putInt(days, "backup_reminder_intervals_days")
                    updateReminderIntervalText()
                }
            }
            dialog.showDialog(supportFragmentManager)
        } else if (id == R.id.diaryBackupToPhoneLayout) { // 日记本导出到手机
            openActivity(NativeBackupFileActivity::class.java)
        }
    }


    /**
     * Polls the service binder while work runs. It reposts itself every 150 ms only while the
     * backup or restore progress is below 100. For example, a backup at 42 shows string ak
     * followed by 42% and reposts, while 100 restores the idle title and the last backup time and
     * then stops.
     */
    val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            // Below STARTED the loop ends without reposting. onResume is what starts it again.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
            if (backupServiceBinder == null) {
                return
            }
            // When neither job is active, the idle labels are restored and no repost happens.
            // Polling only continues while a job reports itself active.
            if (!backupServiceBinder!!.isBackingUp && !backupServiceBinder!!.isRestoring) {
                binding.backupTitle.setText(getString(R.string.ap))
                var lastBackupTime: Long = DataStoreCore.getInstance().getLong("pre_backup_time", 0L)
                if (lastBackupTime > 0) {
                    try {
                        binding.backupTime.visibility = View.VISIBLE
                        binding.backupTime.text = String.format(
                            getString(R.string.at),
                            v_2.l(lastBackupTime)
                        )
                    } catch (e: java.lang.Exception) {
                        ExceptionReport.reportException(e)
                        e.printStackTrace()
                        binding.backupTime.visibility = View.GONE
                    }
                } else {
                    binding.backupTime.visibility = View.GONE
                }
                binding.restoreLayout.setText(getString(R.string.p2))
                return
            }
            // Reaching this point means a backup or restore is active, so any loading indicator
            // still shown is hidden.
            dismissLoading()
            // A missing service reads as 0 progress, which keeps the loop reposting while the
            // binder still reports work.
            val progress: Int = backupServiceBinder!!.backupService.get()?.progress ?: 0
            // Backup is checked first. If both flags were set, only backup progress would be
            // drawn.
            if (backupServiceBinder!!.isBackingUp) {
                binding.backupTitle.setText(
                    getString(R.string.ak) + " " +
                            progress + "%"
                )
                binding.backupTime.visibility = View.GONE
                if (progress < 100) {
                    handler.postDelayed(this, 150)
                } else {
                    binding.backupTitle.setText(getString(R.string.ap))
                    var lastBackupTime: Long =
                        DataStoreCore.getInstance().getLong("pre_backup_time", 0L)
                    if (lastBackupTime > 0) {
                        try {
                            binding.backupTime.visibility = View.VISIBLE
                            binding.backupTime.text = String.format(
                                getString(R.string.at),
                                v_2.l(lastBackupTime)
                            )
                        } catch (e: java.lang.Exception) {
                            ExceptionReport.reportException(e)
                            e.printStackTrace()
                            binding.backupTime.visibility = View.GONE
                        }
                    } else {
                        binding.backupTime.visibility = View.GONE
                    }
                }
            } else if (backupServiceBinder!!.isRestoring) {
                // Restore progress is written into restoreLayout as its label text followed by a
                // percentage.
                binding.restoreLayout.setText(
                    getString(R.string.p9) + " " + progress + "%"
                )
                if (progress < 100) {
                    handler.postDelayed(this, 150)
                } else {
                    binding.restoreLayout.setText(getString(R.string.p2))
                }
            }
        }
    }

    /**
     * Stops polling before deciding what to do with the service.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(progressUpdater)
        // While a backup or restore is running, only the binding is released and the service
        // itself is left alone. Otherwise the service is stopped outright.
        if ((backupServiceBinder != null && backupServiceBinder!!.isBackingUp)
            || (backupServiceBinder != null && backupServiceBinder!!.isRestoring)
        ) {
            BackupServiceHelper.unbind(backupServiceToken)
        } else {
            stopService(Intent(this@GoogleDriverBackupActivity, BackupService::class.java))
        }
    }

    /**
     * Restarts the poll after returning to the screen, since the loop ends itself whenever the
     * lifecycle is below STARTED.
     */
    override fun onResume() {
        super.onResume()
        handler.removeCallbacks(progressUpdater)
        handler.postDelayed(progressUpdater, 100)
    }

    companion object {
        /**
         * Default interval in days, used whenever no reminder interval has been stored.
         */
        const val REMINDER_INTERVAL_DEFAULT: Int = 3
        /**
         * Hides the shared loading indicator through ProgressHelper, which is imported here as
         * EventTracker.
         */
        private fun dismissLoading() {
            EventTracker.hideLoading()
        }
    }
}
