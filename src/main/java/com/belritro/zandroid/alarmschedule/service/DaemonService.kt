package com.belritro.zandroid.alarmschedule.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder

class DaemonService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The service is started in the foreground so it is less likely to be killed; START_STICKY
        // asks the system to recreate it after that.
        startForeground(this.hashCode(), Notification())
        startService(Intent(this, DaemonInnerService::class.java))
        return START_STICKY
    }

    inner class DaemonInnerService : Service() {
        override fun onBind(intent: Intent?): IBinder? {
            return null
        }

        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            //模拟服务崩溃，模拟服务崩溃，模拟服务崩溃
            throw NullPointerException()
        }
    }
}
