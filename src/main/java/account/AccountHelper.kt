/*
 * Creates the app's sync account through the platform AccountManager and holds the sync interval.
 * Both are companion members, so no instance is needed to use them.
 */
package account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Build
import app.evlezo.AppContext

class AccountHelper {

  companion object {
    var instance: AccountHelper? = null

     /**
      * Evaluates to 1800 (60 × 30) on API 24 and above, and to 3600 (60 × 60) on older releases.
      */
     val syncIntervalSeconds = 60L *
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)  30L
      else  60L

    fun addAccount(): Account {
      val accountManager =
        AppContext.context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
      val account = Account(
        "Diary",
        AppContext.context.packageName + ".account"
      )
      // The Boolean result is not checked, so the same Account is returned whether or not it was
      // newly added.
      accountManager.addAccountExplicitly(account, null, null)
      return account
    }
  }
}
