/*
 * Builds an AccountAuthenticator when the service is created and returns its binder to each client
 * that binds to the service.
 */
package com.belritro.diarybook.main.sync.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import auth.AccountAuthenticator

class AuthenticatorService : Service() {

    lateinit var mAuthenticator: AccountAuthenticator

    override fun onCreate() {
        mAuthenticator = AccountAuthenticator(this)
    }

    override fun onBind(intent: Intent?): IBinder {
        return mAuthenticator.iBinder
    }
}
