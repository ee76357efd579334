/*
 * Reacts to a sign-in or sign-out on the Drive backup screen. A still-signed-in account is
 * reloaded through the activity's login manager. A sign-out clears the activity's Drive handles,
 * its account views and the stored email.
 */
package drive

import android.view.View
import app.datastore.DataStoreCore
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity

/** Brings the Drive backup screen in line with the Google account state. */
object DriveHelper {
    /**
     * After a sign-out ([signedOut] true) the Drive connection is dropped and the account views
     * show the signed-out state, as the logout button does; otherwise the signed-in account and its
     * Drive are loaded again.
     */
    @JvmStatic
    fun refresh(activity: GoogleDriverBackupActivity, signedOut: Boolean) {
        // A finishing or destroyed activity no longer shows its views, so neither branch runs for
        // it.
        if (activity.isFinishing || activity.isDestroyed) return
        if (!signedOut) {
            activity.mGoogleLoginManager.login(false)
            return
        }
        // Both Drive handles are cleared along with the views, so the activity keeps no state from
        // the signed-out account.
        activity.driveService = null
        activity.backupManager = null
        val binding = activity.binding
        binding.backupAccountEmail.text = ""
        binding.backupAccountName.text = ""
        binding.loginCover.setImageResource(R.mipmap.a1)
        // The stored email is overwritten with an empty string rather than removed.
        DataStoreCore.getInstance().putString("user_google_email", "")
        binding.logoutBtn.visibility = View.GONE
        binding.backupTime.visibility = View.GONE
    }
}
